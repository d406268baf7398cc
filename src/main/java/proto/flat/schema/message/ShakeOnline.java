package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The online handshake (0/0): user, cloud pc, app, app type, version, flags and time. */
public class ShakeOnline extends FlatTable {
    public static int createShakeOnline(FlatBufferBuilder builder, int userId, int cloudPcId, int appId, int appType, int version, int flag, long time) {
        builder.startTable(7);
        builder.addOffset(0, userId, 0);
        builder.addOffset(1, cloudPcId, 0);
        builder.addOffset(2, appId, 0);
        builder.addOffset(3, appType, 0);
        builder.addInt(4, version, 0);
        builder.addInt(5, flag, 0);
        builder.addLong(6, time, 0L);
        return builder.endTable();
    }
}
