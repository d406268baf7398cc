package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The clipboard's text: sent to the phone (2/10) and the phone's arriving (3/5). */
public class SetClipperMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int clipper) {
        builder.startTable(1);
        builder.addOffset(0, clipper, 0);
        return builder.endTable();
    }
}
