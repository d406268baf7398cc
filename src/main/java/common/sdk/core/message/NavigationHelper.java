package common.sdk.core.message;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Packs a finished flatbuffer into one message of the pad's protocol: type byte, sub-type byte,
 * the body's length as a little-endian int, then the body.
 */
public class NavigationHelper {
    public static final int HEADER_SIZE = 6;

    public static byte[] buildPacket(FlatBufferBuilder builder, int type, int subType) {
        byte[] body = builder.sizedByteArray();
        ByteBuffer packet = ByteBuffer.allocate(HEADER_SIZE + body.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) type).put((byte) subType).putInt(body.length).put(body);
        return packet.array();
    }
}
