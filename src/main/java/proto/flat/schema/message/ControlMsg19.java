package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The video level's bitrate (1/19): level, bitrate, gop. */
public class ControlMsg19 extends FlatTable {
    public static int create(FlatBufferBuilder builder, int level, int bitrate, int gop) {
        builder.startTable(3);
        builder.addInt(0, level, 0);
        builder.addInt(1, bitrate, 0);
        builder.addInt(2, gop, 0);
        return builder.endTable();
    }
}
