package common.sdk.core.message;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.google.flatbuffers.FlatBufferBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import proto.flat.schema.message.ControlAvFormatMsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Packs a finished flatbuffer into one message of the pad's protocol: type byte, sub-type byte,
 * the body's length as a little-endian int, then the body.
 */
public class NavigationHelper {
    public static final int HEADER_SIZE = 6;
    /** How long a WebRTC session may take to connect, and to show its first frame, in ms. */
    public static final long DEFAULT_TONGQU_TIMEOUT = 10000L;
    public static final long DEFAULT_DELAY = 10000L;
    public static long noVideoDataTimeout = 30 * 1000;

    public static byte[] buildPacket(FlatBufferBuilder builder, int type, int subType) {
        byte[] body = builder.sizedByteArray();
        ByteBuffer packet = ByteBuffer.allocate(HEADER_SIZE + body.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) type).put((byte) subType).putInt(body.length).put(body);
        return packet.array();
    }

    /** A key (2/2): its Android key code, and 0 pressed or 1 released. */
    public static byte[] buildKeyEvent(int keyCode, boolean down) {
        return buildIntPair(keyCode, down ? 0 : 1, 2, 2);
    }

    /** Encoded audio (211) or video (212) of the phone's microphone or camera: its tag and bytes. */
    public static byte[] packAvData(int idct, byte[] data, int type, int subType) {
        FlatBufferBuilder builder = new FlatBufferBuilder(data.length + 64);
        int vector = builder.createByteVector(data);
        builder.startTable(2);
        builder.addInt(0, idct, 0);
        builder.addOffset(1, vector, 0);
        builder.finish(builder.endTable());
        return buildPacket(builder, type, subType);
    }

    /** The audio and video format asked of the phone (1/7). */
    public static byte[] buildAvFormatRequest(int code, int afmt, int achannel, int asmprate, int abitrate, int vfmt,
                                              int vprofile, int vwidth, int vheight, int vfps, int vbitrate,
                                              int maxidr, int minidr, int mode, int level) {
        FlatBufferBuilder builder = new FlatBufferBuilder(128);
        builder.finish(ControlAvFormatMsg.create(builder, code, afmt, achannel, asmprate, abitrate, vfmt, vprofile,
                vwidth, vheight, vfps, vbitrate, maxidr, minidr, mode, level));
        return buildPacket(builder, 1, 7);
    }

    /** Pauses or resumes the phone's audio and video (1/6): 1 resumed, 0 paused. */
    public static byte[] buildAvPauseOrResume(boolean audioResume, boolean videoResume) {
        return buildIntPair(audioResume ? 1 : 0, videoResume ? 1 : 0, 1, 6);
    }

    /** A table of two ints, packed as the given message. */
    private static byte[] buildIntPair(int first, int second, int type, int subType) {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        builder.startTable(2);
        builder.addInt(0, first, 0);
        builder.addInt(1, second, 0);
        builder.finish(builder.endTable());
        return buildPacket(builder, type, subType);
    }

    /** A candidate from the signalling server, as JSON with sdpMid, sdpMLineIndex and candidate. */
    public static IceCandidate parseCandidate(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new IceCandidate(object.optString("sdpMid"), object.optInt("sdpMLineIndex"), object.optString("candidate"));
        } catch (JSONException e) {
            return null;
        }
    }
}
