package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The screenshot mode (2/254). */
public class ScreenShotModeMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int mode) {
        builder.startTable(1);
        builder.addInt(0, mode, 0);
        return builder.endTable();
    }
}
