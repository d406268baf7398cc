package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The request for the phone's offer (0/9): message id, session id and WebRTC status. */
public class ShakeOffer extends FlatTable {
    public static int createShakeOffer(FlatBufferBuilder builder, int messageId, int sessionId, int webRtcStatus) {
        builder.startTable(3);
        builder.addInt(0, messageId, 0);
        builder.addInt(1, sessionId, 0);
        builder.addInt(2, webRtcStatus, 0);
        return builder.endTable();
    }
}
