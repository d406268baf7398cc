package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The video resolution (1/13): width, height, fps, profile. */
public class ControlMsg13 extends FlatTable {
    public static int create(FlatBufferBuilder builder, int width, int height, int fps, int profile) {
        builder.startTable(4);
        builder.addInt(0, width, 0);
        builder.addInt(1, height, 0);
        builder.addInt(2, fps, 0);
        builder.addInt(3, profile, 0);
        return builder.endTable();
    }
}
