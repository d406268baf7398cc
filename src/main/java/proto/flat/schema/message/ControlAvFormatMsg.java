package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The audio and video format (1/7), asked for and answered. */
public class ControlAvFormatMsg extends FlatTable {
    public int afmt() {
        int offset = fieldOffset(6);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int achannel() {
        int offset = fieldOffset(8);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int asmprate() {
        int offset = fieldOffset(10);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int abitrate() {
        int offset = fieldOffset(12);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int vfmt() {
        int offset = fieldOffset(14);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int vwidth() {
        int offset = fieldOffset(18);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int vheight() {
        int offset = fieldOffset(20);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int vfps() {
        int offset = fieldOffset(22);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public long vbitrate() {
        int offset = fieldOffset(24);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) & 0xFFFFFFFFL : 0;
    }

    public static int create(FlatBufferBuilder builder, int code, int afmt, int achannel, int asmprate, int abitrate, int vfmt, int vprofile, int vwidth, int vheight, int vfps, int vbitrate, int maxidr, int minidr, int vbitmode, int level) {
        builder.startTable(15);
        builder.addInt(0, code, 0);
        builder.addInt(1, afmt, 0);
        builder.addInt(2, achannel, 0);
        builder.addInt(3, asmprate, 0);
        builder.addInt(4, abitrate, 0);
        builder.addInt(5, vfmt, 0);
        builder.addInt(6, vprofile, 0);
        builder.addInt(7, vwidth, 0);
        builder.addInt(8, vheight, 0);
        builder.addInt(9, vfps, 0);
        builder.addInt(10, vbitrate, 0);
        builder.addInt(11, maxidr, 0);
        builder.addInt(12, minidr, 0);
        builder.addInt(13, vbitmode, 0);
        builder.addInt(14, level, 0);
        return builder.endTable();
    }
}
