package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The phone's request for a sensor, the microphone or the camera (1/24): type, state, width, height, samples. */
public class ControlMsg24 extends FlatTable {
    public int type() {
        int offset = fieldOffset(4);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int state() {
        int offset = fieldOffset(6);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int width() {
        int offset = fieldOffset(8);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }

    public int height() {
        int offset = fieldOffset(10);
        return offset != 0 ? byteBuffer.getInt(offset + tablePos) : 0;
    }
}
