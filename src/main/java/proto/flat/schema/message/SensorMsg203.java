package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** A two-value sensor reading (2/203). */
public class SensorMsg203 extends FlatTable {
    public static int create(FlatBufferBuilder builder, float x, float y) {
        builder.startTable(2);
        builder.addFloat(0, x, 0f);
        builder.addFloat(1, y, 0f);
        return builder.endTable();
    }
}
