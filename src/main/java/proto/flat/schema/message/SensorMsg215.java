package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** A one-value sensor reading (2/215). */
public class SensorMsg215 extends FlatTable {
    public static int create(FlatBufferBuilder builder, float value) {
        builder.startTable(1);
        builder.addFloat(0, value, 0f);
        return builder.endTable();
    }
}
