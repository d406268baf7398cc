package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The phone's location (2/201). */
public class LocationMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, float longitude, float latitude, float altitude, float speed, float bear, float accuracy, float continueTime, float satellites, int networkType) {
        builder.startTable(9);
        builder.addFloat(0, longitude, 0f);
        builder.addFloat(1, latitude, 0f);
        builder.addFloat(2, altitude, 0f);
        builder.addFloat(3, speed, 0f);
        builder.addFloat(4, bear, 0f);
        builder.addFloat(5, accuracy, 0f);
        builder.addFloat(6, continueTime, 0f);
        builder.addFloat(7, satellites, 0f);
        builder.addInt(8, networkType, 0);
        return builder.endTable();
    }
}
