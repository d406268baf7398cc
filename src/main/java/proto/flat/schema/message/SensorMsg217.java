package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** A three-axis sensor reading (2/217). */
public class SensorMsg217 extends FlatTable {
    public static int create(FlatBufferBuilder builder, float x, float y, float z) {
        builder.startTable(3);
        builder.addFloat(0, x, 0f);
        builder.addFloat(1, y, 0f);
        builder.addFloat(2, z, 0f);
        return builder.endTable();
    }
}
