package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The video state (1/14): code, profile, width, height, fps and bitrate. */
public class ControlStateMsg extends FlatTable {
    public int code() {
        int offset = fieldOffset(4);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int width() {
        int offset = fieldOffset(10);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int height() {
        int offset = fieldOffset(12);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int fps() {
        int offset = fieldOffset(14);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }
}
