package standin.player;

/*
 * Stand-in for the cloud phone's control socket, which the WebRTC transport signals to: a
 * WebSocket server on this machine speaking the app's framing ([type][subType][int32 LE length]
 * [flatbuffer]), directly in binary frames or, for a client that opens a Janus session, Base64 in
 * the streaming plugin's "rmsg" messages. It keeps, in order, every message the app sends; it
 * answers the online handshake (0/0) with its result (0/1, code 0), the offer of its screen's
 * stream (0/10) and the phone's ICE candidate (0/13), and echoes each heartbeat (1/2); to Janus it
 * answers create, attach, keepalive and the screen request (the stream's status "starting", then
 * "started" with the offer); it keeps the answer the app sends back (0/11, or the jsep of Janus's
 * start request); and it pushes the phone's messages to the app. The offer is a plain SDP with one
 * video line that states the screen's size; no media flows from it.
 */

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PhoneSocket extends WebSocketServer {
    /** Each message from the app: "type/subType" and its flatbuffer. */
    public final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());
    private final CountDownLatch started = new CountDownLatch(1);
    /** The connections that opened a Janus session, and its session and handle ids. */
    private final Set<WebSocket> janusClients = Collections.synchronizedSet(new java.util.HashSet<WebSocket>());
    private static final long SESSION_ID = 7001;
    private static final long HANDLE_ID = 7002;
    /** The pad's screen, which its stream carries. */
    public static final int SCREEN_WIDTH = 720;
    public static final int SCREEN_HEIGHT = 1280;
    /** The answer the app sent to the offer, or null. */
    public volatile String answer;

    public static class Message {
        public final int type;
        public final int subType;
        public final ByteBuffer body;

        Message(int type, int subType, ByteBuffer body) {
            this.type = type;
            this.subType = subType;
            this.body = body;
        }

        /** Where the table's field at the given vtable slot lies, or 0 when it is left out. */
        private int field(int slot) {
            int table = body.getInt(0);
            int vtable = table - body.getInt(table);
            int offset = slot < body.getShort(vtable) ? body.getShort(vtable + slot) : 0;
            return offset == 0 ? 0 : table + offset;
        }

        /** The int in the table's field at the given vtable slot, or 0 when it is left out. */
        public int intField(int slot) {
            int field = field(slot);
            return field == 0 ? 0 : body.getInt(field);
        }

        /** The string in the table's field at the given vtable slot, or null when it is left out. */
        public String stringField(int slot) {
            int field = field(slot);
            if (field == 0) {
                return null;
            }
            int string = field + body.getInt(field);
            return new String(body.array(), string + 4, body.getInt(string), java.nio.charset.StandardCharsets.UTF_8);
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

    /** The offer of the screen's stream: one H.264 video line, sent only, at the screen's size. */
    public static String offer() {
        return "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 100\r\nc=IN IP4 127.0.0.1\r\na=mid:0\r\na=setup:actpass\r\n"
                + "a=sendonly\r\na=rtpmap:100 H264/90000\r\na=framesize:100 " + SCREEN_WIDTH + "-" + SCREEN_HEIGHT + "\r\n";
    }

    /** One message in the app's framing. */
    public static byte[] frame(int type, int subType, FlatBufferBuilder body) {
        return frame(type, subType, body.sizedByteArray());
    }

    private static byte[] frame(int type, int subType, byte[] table) {
        ByteBuffer frame = ByteBuffer.allocate(6 + table.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) type).put((byte) subType).putInt(table.length).put(table);
        return frame.array();
    }

    /** Sends the phone's message to every app connected. */
    public void push(int type, int subType, FlatBufferBuilder body) {
        pushFrame(frame(type, subType, body));
    }

    /** Sends a framed message as it is, binary or in a Janus "rmsg" event as each client speaks. */
    public void pushFrame(byte[] frame) {
        for (WebSocket conn : getConnections()) {
            send(conn, frame);
        }
    }

    private void send(WebSocket conn, byte[] frame) {
        if (!janusClients.contains(conn)) {
            conn.send(frame);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("rmsg", Base64.getEncoder().encodeToString(frame));
        sendPluginEvent(conn, null, data, null);
    }

    private static void sendPluginEvent(WebSocket conn, String transaction, JsonObject data, JsonObject jsep) {
        JsonObject pluginData = new JsonObject();
        pluginData.addProperty("plugin", "janus.plugin.streaming");
        pluginData.add("data", data);
        JsonObject event = new JsonObject();
        event.addProperty("janus", "event");
        if (transaction != null) {
            event.addProperty("transaction", transaction);
        }
        event.addProperty("session_id", SESSION_ID);
        event.addProperty("sender", HANDLE_ID);
        event.add("plugindata", pluginData);
        if (jsep != null) {
            event.add("jsep", jsep);
        }
        conn.send(event.toString());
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
        onFrame(conn, frame);
    }

    private void onFrame(WebSocket conn, ByteBuffer frame) {
        frame.order(ByteOrder.LITTLE_ENDIAN);
        int type = frame.get(0) & 0xff;
        int subType = frame.get(1) & 0xff;
        int length = frame.getInt(2);
        byte[] table = new byte[Math.max(0, Math.min(length, frame.limit() - 6))];
        frame.position(6);
        frame.get(table);
        Message message = new Message(type, subType, ByteBuffer.wrap(table).order(ByteOrder.LITTLE_ENDIAN));
        received.add(message);
        if (type == 0 && subType == 0) {
            // online: code 0, then the phone's candidate
            FlatBufferBuilder result = new FlatBufferBuilder(64);
            result.startTable(1);
            result.addInt(0, 0, 0);
            result.finish(result.endTable());
            send(conn, frame(0, 1, result));
            FlatBufferBuilder offer = new FlatBufferBuilder(512);
            int sdpOffset = offer.createString(offer());
            offer.startTable(2);
            offer.addOffset(1, sdpOffset, 0);
            offer.finish(offer.endTable());
            send(conn, frame(0, 10, offer));
            FlatBufferBuilder candidate = new FlatBufferBuilder(256);
            int mid = candidate.createString("0");
            int sdp = candidate.createString("candidate:1 1 udp 2122260223 127.0.0.1 " + getPort() + " typ host");
            candidate.startTable(4);
            candidate.addInt(1, 0, 0);
            candidate.addOffset(2, mid, 0);
            candidate.addOffset(3, sdp, 0);
            candidate.finish(candidate.endTable());
            send(conn, frame(0, 13, candidate));
        } else if (type == 0 && subType == 11) {
            // the answer: the SDP string of its first field
            answer = message.stringField(4);
        } else if (type == 1 && subType == 2) {
            // heartbeat: the ack carries the app's own time back
            send(conn, frame(1, 2, table));
        }
    }

    /** A streaming plugin's event data: the stream's status. */
    private static JsonObject status(String status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    /** The Janus session's requests; the app's framed messages come Base64 in "rmsg" requests. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String janus = request.has("janus") ? request.get("janus").getAsString() : "";
        String transaction = request.has("transaction") ? request.get("transaction").getAsString() : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("transaction", transaction);
        switch (janus) {
            case "create":
            case "attach": {
                janusClients.add(conn);
                JsonObject data = new JsonObject();
                data.addProperty("id", "create".equals(janus) ? SESSION_ID : HANDLE_ID);
                reply.addProperty("janus", "success");
                reply.addProperty("session_id", SESSION_ID);
                reply.add("data", data);
                conn.send(reply.toString());
                break;
            }
            case "keepalive":
                reply.addProperty("janus", "keepalive");
                conn.send(reply.toString());
                break;
            case "message": {
                JsonObject body = request.getAsJsonObject("body");
                if (body != null && body.has("data")) {
                    onFrame(conn, ByteBuffer.wrap(Base64.getDecoder().decode(body.get("data").getAsString())));
                    break;
                }
                reply.addProperty("janus", "ack");
                conn.send(reply.toString());
                if (request.has("jsep")) {
                    answer = request.getAsJsonObject("jsep").get("sdp").getAsString();
                    break;
                }
                sendPluginEvent(conn, null, status("starting"), null);
                JsonObject jsep = new JsonObject();
                jsep.addProperty("type", "offer");
                jsep.addProperty("sdp", offer());
                sendPluginEvent(conn, transaction, status("started"), jsep);
                break;
            }
            default:
                reply.addProperty("janus", "ack");
                conn.send(reply.toString());
                break;
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        janusClients.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
