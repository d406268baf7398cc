package standin.player;

/*
 * Stand-in for the cloud phone's control socket, which the WebRTC transport signals to: a
 * WebSocket server on this machine speaking the app's framing ([type][subType][int32 LE length]
 * [flatbuffer]). It keeps, in order, every message the app sends; it answers the online handshake
 * (0/0) with its result (0/1, code 0) and the phone's ICE candidate (0/13), and echoes each
 * heartbeat (1/2); and it pushes the phone's messages to the app. No media flows from it.
 */

import com.google.flatbuffers.FlatBufferBuilder;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PhoneSocket extends WebSocketServer {
    /** Each message from the app: "type/subType" and its flatbuffer. */
    public final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());
    private final CountDownLatch started = new CountDownLatch(1);

    public static class Message {
        public final int type;
        public final int subType;
        public final ByteBuffer body;

        Message(int type, int subType, ByteBuffer body) {
            this.type = type;
            this.subType = subType;
            this.body = body;
        }

        /** The int in the table's field at the given vtable slot, or 0 when it is left out. */
        public int intField(int slot) {
            int table = body.getInt(0);
            int vtable = table - body.getInt(table);
            int offset = slot < body.getShort(vtable) ? body.getShort(vtable + slot) : 0;
            return offset == 0 ? 0 : body.getInt(table + offset);
        }

        @Override
        public String toString() {
            return type + "/" + subType;
        }
    }

    public PhoneSocket() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    public static PhoneSocket begin() throws InterruptedException {
        PhoneSocket socket = new PhoneSocket();
        socket.start();
        socket.started.await(5, TimeUnit.SECONDS);
        return socket;
    }

    public void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The messages received of one kind, in order. */
    public List<Message> received(int type, int subType) {
        List<Message> found = new ArrayList<>();
        synchronized (received) {
            for (Message m : received) {
                if (m.type == type && m.subType == subType) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    /** One message in the app's framing. */
    public static byte[] frame(int type, int subType, FlatBufferBuilder body) {
        byte[] table = body.sizedByteArray();
        ByteBuffer frame = ByteBuffer.allocate(6 + table.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) type).put((byte) subType).putInt(table.length).put(table);
        return frame.array();
    }

    /** Sends the phone's message to every app connected. */
    public void push(int type, int subType, FlatBufferBuilder body) {
        broadcast(frame(type, subType, body));
    }

    /** A transparent message of the phone (1/25): type, JSON and payload. */
    public void pushTransparent(int messageType, String json, String payload) {
        push(1, 25, transparent(messageType, json, payload));
    }

    public static FlatBufferBuilder transparent(int messageType, String json, String payload) {
        FlatBufferBuilder builder = new FlatBufferBuilder(256);
        int jsonOffset = builder.createString(json);
        int payloadOffset = builder.createString(payload);
        builder.startTable(3);
        builder.addInt(0, messageType, 0);
        builder.addOffset(1, jsonOffset, 0);
        builder.addOffset(2, payloadOffset, 0);
        builder.finish(builder.endTable());
        return builder;
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        frame.order(ByteOrder.LITTLE_ENDIAN);
        int type = frame.get(0) & 0xff;
        int subType = frame.get(1) & 0xff;
        int length = frame.getInt(2);
        byte[] table = new byte[Math.max(0, Math.min(length, frame.limit() - 6))];
        frame.position(6);
        frame.get(table);
        received.add(new Message(type, subType, ByteBuffer.wrap(table).order(ByteOrder.LITTLE_ENDIAN)));
        if (type == 0 && subType == 0) {
            // online: code 0, then the phone's candidate
            FlatBufferBuilder result = new FlatBufferBuilder(64);
            result.startTable(1);
            result.addInt(0, 0, 0);
            result.finish(result.endTable());
            push(0, 1, result);
            FlatBufferBuilder candidate = new FlatBufferBuilder(256);
            int mid = candidate.createString("0");
            int sdp = candidate.createString("candidate:1 1 udp 2122260223 127.0.0.1 " + getPort() + " typ host");
            candidate.startTable(4);
            candidate.addInt(1, 0, 0);
            candidate.addOffset(2, mid, 0);
            candidate.addOffset(3, sdp, 0);
            candidate.finish(candidate.endTable());
            push(0, 13, candidate);
        } else if (type == 1 && subType == 2) {
            // heartbeat: the ack carries the app's own time back
            conn.send(ByteBuffer.allocate(6 + table.length).order(ByteOrder.LITTLE_ENDIAN)
                    .put((byte) 1).put((byte) 2).putInt(table.length).put(table).array());
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
