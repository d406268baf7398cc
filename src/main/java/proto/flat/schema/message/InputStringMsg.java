package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** Text typed into the phone (2/0), UTF-8. */
public class InputStringMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int text) {
        builder.startTable(1);
        builder.addOffset(0, text, 0);
        return builder.endTable();
    }
}
