/*
 * Drives a JSON signalling session with a media server's streaming plugin over a shared WebSocket,
 * and turns the server's replies into named events for the listener. When the socket opens, onOpen
 * sends a create request. Its success reply stores the session id and triggers attach, whose reply
 * stores the handle id, so later trickle and message requests depend on both ids being set in that
 * order. Each outgoing request gets a random transaction id, mapped in transactions to an action
 * name, and onMessage dispatches each incoming message by its janus type to a handler that looks
 * that name up. Candidates, server SDP, plugin status, relayed messages, kicks and keepalive
 * round-trip times all reach the listener through handleEvent.
 */
package janus;

import app.socket.WebSocketManager;
import sdk.client.callback.JanusCallback;
import com.baidu.armvm.webrtcsdk.socket.ProtocolListener;
import org.java_websocket.handshake.ServerHandshake;

import android.text.TextUtils;
import android.util.Log;

import app.playback.webrtc.PlayManagerImpl;

import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.nortetec.base.util.CommonUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener event is delivered by casting listener to PlayManagerImpl, so a JanusCallback of
 * any other type would make the first event throw ClassCastException.
 */
public class JanusClient implements ProtocolListener {
    private static final String LOG_TAG = "a";
    private static final String KEEPALIVE_PREFIX = "keepalive";
    /**
     * Set from the create reply's data.id and stays -1 until then; attach is only sent once it is
     * positive.
     */
    public long sessionId = -1;
    /**
     * Set from the attach reply's data.id. Trickle and message requests send it alongside
     * sessionId, so before attach succeeds they carry -1.
     */
    public long handleId = -1;
    /**
     * Taken from a positive sender field in trickle messages or pRequestScreening events; webrtcup
     * is reported only when its sender equals this value.
     */
    public long peerId = -1;
    /**
     * Holds each trickled candidate object as JSON text, in arrival order, and is replayed to the
     * listener when a completed trickle arrives.
     */
    public ArrayList<String> candidates = new ArrayList<>();
    /**
     * Maps a transaction id to the action name recorded when the request was sent. A reply whose
     * id is absent here gets no action name, and the handlers then drop it.
     */
    public ConcurrentHashMap<String, Object> transactions;
    public JanusCallback listener;
    public boolean connected;
    public String opaqueId;
    private static final String STREAMING_PLUGIN = "janus.plugin.streaming";

    public JanusClient(JanusCallback listener) {
        this.listener = listener;
        transactions = new ConcurrentHashMap<>();
        // Registers this instance as the protocol listener on the shared socket manager, so socket
        // callbacks arrive here from construction on.
        WebSocketManager.getInstance().setListener(this);
    }

    /**
     * Asks the server to attach the streaming plugin to the current session; it is called from the
     * pCreate reply once sessionId is positive. The opaque id and the transaction are fresh
     * 11-character random strings, and the transaction is stored as pAttach so the success reply
     * can be matched.
     */
    public void attach() {
        JSONObject root = new JSONObject();
        opaqueId = "streamclient-" + CommonUtils.getRandomString(11);
        String transaction = CommonUtils.getRandomString(11);
        try {
            root.put("janus", "attach");
            root.put("plugin", STREAMING_PLUGIN);
            root.put("opaque_id", opaqueId);
            root.put("transaction", transaction);
            root.put("session_id", sessionId);
            String msg = root.toString();
            // Registered before sending, so a fast reply cannot arrive before its mapping exists.
            putTransaction(transaction, "pAttach");
            Rlog.i(LOG_TAG, "sendMessage: " + msg);
            WebSocketManager.InstanceHolder.INSTANCE.send(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that local candidate gathering is finished by sending a trickle with
     * completed set to true. Its ack is matched under the PandidateAnswerCompleted name in
     * handleCandidateReply.
     */
    public void sendCandidateCompleted() {
        JSONObject root = new JSONObject();
        JSONObject candidate = new JSONObject();
        String transaction = CommonUtils.getRandomString(11);
        try {
            candidate.put("completed", true);
            root.put("janus", "trickle");
            root.put("candidate", candidate);
            root.put("transaction", transaction);
            root.put("session_id", sessionId);
            root.put("handle_id", handleId);
            String msg = root.toString();
            putTransaction(transaction, "PandidateAnswerCompleted");
            Rlog.i(LOG_TAG, "sendMessage: " + msg);
            WebSocketManager.InstanceHolder.INSTANCE.send(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relays an application string to the plugin as an rmsg request on the current handle; null or
     * empty data sends nothing. No transaction is stored for it, so the server's ack finds no
     * action name and is ignored.
     */
    public void sendData(String data) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject root = new JSONObject();
            JSONObject body = new JSONObject();
            String transaction = CommonUtils.getRandomString(11);
            try {
                body.put("request", "rmsg");
                body.put("data", data);
                root.put("janus", "message");
                root.put("body", body);
                root.put("transaction", transaction);
                root.put("session_id", sessionId);
                root.put("handle_id", handleId);
                String msg = root.toString();
                WebSocketManager.InstanceHolder.INSTANCE.send(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles success replies for create and attach, matched by transaction. For pCreate, data.id
     * becomes sessionId and, when positive, attach is sent before the listener is told; for
     * example, id 42 stores 42 and sends an attach carrying session_id 42. For pAttach, the
     * reply's session_id must equal the stored sessionId before data.id becomes handleId.
     */
    public final void handleCreateOrAttachReply(JSONObject root) {
        if (!root.has("transaction")){
            return;
        }
        try {
            String transaction = root.getString("transaction");
            String actionName = getTransaction(transaction);
            if (TextUtils.isEmpty(actionName)) {
                return;
            }
            try {
                switch (actionName) {
                    case "pCreate": {
                        if (root.has("data")) {
                            JSONObject dataObj = root.getJSONObject("data");
                            if (dataObj != null && dataObj.has("id")) {
                                long sessionId = dataObj.getLong("id");
                                this.sessionId = sessionId;
                                // A zero or negative id leaves the client without a usable
                                // session: no attach is sent and the listener hears nothing.
                                if (this.sessionId > 0) {
                                    attach();
                                    if (listener != null) {
                                        ((PlayManagerImpl) listener).handleEvent("pCreate", "create success");
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "pAttach": {
                        if (root.has("session_id")) {
                            long sessionId = root.getLong("session_id");
                            // A reply for another session is ignored, leaving handleId unchanged.
                            if (this.sessionId == sessionId) {
                                if (root.has("data")) {
                                    JSONObject dataObj = root.getJSONObject("data");
                                    if (dataObj != null && dataObj.has("id")) {
                                        long id = dataObj.getLong("id");
                                        this.handleId = id;
                                        if (this.sessionId > 0) {
                                            if (listener != null) {
                                                ((PlayManagerImpl) listener).handleEvent("pAttach", "attach success");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when an inner JSON read failed, because that error is caught above; an
            // exception while reading the transaction itself skips removal.
            removeTransaction(transaction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles ack replies by turning the stored action name into an info text for the listener.
     * pSendTouchEvent sets no info text, so the check below sends no event for it, and unknown
     * names send nothing either.
     */
    public final void handleCandidateReply(JSONObject root) {
        if (!root.has("transaction")){
            return;
        }
        if (!root.has("transaction")) {
            return;
        }
        try {
            String transaction = root.getString("transaction");
            String actionName = getTransaction(transaction);
            if (TextUtils.isEmpty(actionName)) {
                return;
            }
            String action = null;
            String info = null;
            switch (actionName) {
                case "pRequestScreening": {
                    action = "pRequestScreening";
                    info = "request screening success";
                    break;
                }
                case "pAnswerSdp": {
                    action = "pAnswerSdp";
                    info = "request answer sdp success";
                    break;
                }
                case "pCandidateAnswer": {
                    action = "pCandidateAnswer";
                    info = "request answer candidate";
                    break;
                }
                case "PandidateAnswerCompleted": {
                    action = "PandidateAnswerCompleted";
                    info = "request answer candidate completed";
                    break;
                }
                case "pSendTouchEvent": {
                    action = "pSendTouchEvent";
                    break;
                }
            }
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(info) && listener != null) {
                ((PlayManagerImpl) listener).handleEvent(action, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles trickle messages from the server, and a positive sender updates peerId even when no
     * candidate follows. A candidate object holding a candidate field is stored and announced with
     * a fixed text. One holding completed set to true instead sends every stored candidate to the
     * listener as a separate pGCandidate event, in arrival order.
     */
    public final void handleCandidate(JSONObject root) {
        if (!root.has("sender")){
            return;
        }
        try {
            long sender = root.getLong("sender");
            if (sender > 0) {
                this.peerId = sender;
            }
            if (!root.has("candidate")){
                return;
            }
            JSONObject candidate = root.getJSONObject("candidate");
            if (candidate == null) {
                return;
            }
            // Checked first, so an object carrying both candidate and completed is treated only as
            // a candidate.
            if (candidate.has("candidate")) {
                candidates.add(candidate.toString());
                if (listener != null) {
                    ((PlayManagerImpl) listener).handleEvent("pGCandidate", "receive candinate");
                }
                return;
            }
            if (candidate.has("completed")) {
                boolean completed = candidate.getBoolean("completed");
                if (completed) {
                    // once gathering is complete, hand over every collected candidate
                    if (listener != null) {
                        // The list is left intact after the replay, so a later completed trickle
                        // sends the same entries again along with any new ones.
                        for (int i = 0; i < candidates.size(); i++) {
                            String item = candidates.get(i);
                            ((PlayManagerImpl) listener).handleEvent("pGCandidate", item);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles event messages. With a known transaction, pRequestScreening records the sender as
     * peerId, forwards any non-empty jsep.sdp as pRequestScreenCompleted and removes the
     * transaction, while pAnswerSdp passes plugin data on and returns. A transaction id that is
     * present but unknown ends handling. A message with no transaction goes straight to the plugin
     * data check at the end, so unsolicited plugin events still reach the listener.
     */
    public final void handleTransactionReply(JSONObject root) {
        if (root.has("transaction")) {
            try {
                String transaction = root.getString("transaction");
                String actionName = getTransaction(transaction);
                if (TextUtils.isEmpty(actionName)) {
                    return;
                }
                switch (actionName) {
                    case "pRequestScreening": {
                        if (root.has("sender")) {
                            long sender = -1;
                            // A sender that cannot be read as a long stays -1 and leaves peerId
                            // unchanged.
                            try {
                                sender = root.getLong("sender");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (sender > 0) {
                                this.peerId = sender;
                            }
                        }
                        if (root.has("jsep")) {
                            try {
                                JSONObject jsep = root.getJSONObject("jsep");
                                if (jsep != null && jsep.has("sdp")) {
                                    String sdp = jsep.getString("sdp");
                                    if (!TextUtils.isEmpty(sdp)) {
                                        if (listener != null) {
                                            ((PlayManagerImpl) listener).handleEvent("pRequestScreenCompleted", sdp);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        removeTransaction(transaction);
                        break;
                    }
                    case "pAnswerSdp": {
                        if (root.has("plugindata")) {
                            handlePluginData(root);
                            // Returning here keeps the plugin data from being handled a second
                            // time by the check at the end.
                            return;
                        }
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for pRequestScreening, for a pAnswerSdp event without plugindata, for other
        // known action names, and for messages with no transaction. For example, an event with no
        // transaction and plugindata.data.kick set to 3 ends as a kick event with text 3.
        if (root.has("plugindata")) {
            handlePluginData(root);
        }
    }

    /**
     * Reads plugindata from the streaming plugin only, and reports the first of three shapes found
     * in data: result.status as pGState, rmsg as rmsg, or a positive kick count as kick. Data from
     * any other plugin, empty strings and a kick of zero or less send nothing. Any exception, such
     * as result not being an object, is caught and logged.
     */
    public final void handlePluginData(JSONObject root) {
        if (root.has("plugindata")) {
            try {
                JSONObject pluginData = root.getJSONObject("plugindata");
                if (pluginData == null) {
                    return;
                }
                if (!pluginData.has("plugin")) {
                    return;
                }
                String plugin = pluginData.getString("plugin");
                if (STREAMING_PLUGIN.equals(plugin)) {
                    if (pluginData.has("data")) {
                        JSONObject data = pluginData.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        // The branches are exclusive, so data carrying both result and rmsg
                        // reports only the status.
                        if (data.has("result")) {
                            JSONObject result = data.getJSONObject("result");
                            if (result != null) {
                                if (result.has("status")) {
                                    String status = result.getString("status");
                                    if (!TextUtils.isEmpty(status)) {
                                        if (listener != null) {
                                            ((PlayManagerImpl) listener).handleEvent("pGState", status);
                                        }
                                    }
                                }
                            }
                        } else if (data.has("rmsg")) {
                            String rmsg = data.getString("rmsg");
                            if (!TextUtils.isEmpty(rmsg)) {
                                if (listener != null) {
                                    ((PlayManagerImpl) listener).handleEvent("rmsg", rmsg);
                                }
                            }

                        } else if (data.has("kick")) {
                            int kick = data.getInt("kick");
                            if (kick > 0) {
                                if (listener != null) {
                                    ((PlayManagerImpl) listener).handleEvent("kick", String.valueOf(kick));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Measures the round trip of a keepalive whose stored action name is the prefix followed by a
     * send time in milliseconds. For example, an action keepalive5000 answered at 5120 reports
     * pGheartbeat 120. A zero or negative difference reports nothing but still removes the
     * transaction. A suffix that is not a number throws, is caught, and leaves the transaction in
     * place.
     */
    public void handleKeepalive(JSONObject root) {
        if (root.has("transaction")) {
            try {
                String transaction = root.getString("transaction");
                String actionName = getTransaction(transaction);
                // Rejects ids whose action belongs to another request, so the substring below
                // always has the prefix to cut off.
                if (TextUtils.isEmpty(actionName) || !actionName.startsWith(KEEPALIVE_PREFIX)) {
                    return;
                }
                // the stored action carries the send time right after the prefix
                long sendTime = Long.valueOf(actionName.substring(KEEPALIVE_PREFIX.length()));
                long time = System.currentTimeMillis() - sendTime;
                if (time > 0) {
                    if (listener != null) {
                        ((PlayManagerImpl) listener).handleEvent("pGheartbeat", String.valueOf(time));
                    }
                }
                removeTransaction(transaction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the action name stored for the id, or null for an empty id, an unknown id or a
     * non-String value; each handler treats null as a reply it does not handle.
     */
    public final String getTransaction(String transactionId) {
        String transaction = null;
        if (transactions != null && !TextUtils.isEmpty(transactionId)) {
            Object obj = transactions.get(transactionId);
            if (obj != null && obj instanceof String) {
                transaction = (String) obj;
            }
        }
        return transaction;
    }

    /**
     * Ignores empty ids and null values; reusing an id replaces the earlier action.
     */
    public final void putTransaction(String transactionId, Object transaction) {
        if (transactions != null && !TextUtils.isEmpty(transactionId) && transaction != null) {
            transactions.put(transactionId, transaction);
        }
    }

    /**
     * Empty ids are ignored, and removing an unknown id has no effect.
     */
    public final void removeTransaction(String transactionId) {
        if (transactions != null && !TextUtils.isEmpty(transactionId)) {
            transactions.remove(transactionId);
        }
    }

    @Override
    public void onMessage(String message) {
        // Messages containing keepalive anywhere are not logged, though they are still parsed
        // below.
        if (message != null && !message.contains("keepalive")) {
            Rlog.i(LOG_TAG, "onMessage " + message);
        }
        if (!TextUtils.isEmpty(message)) {

            try {
                JSONObject root = new JSONObject(message);
                if (root.has("janus")) {
                    String janus = root.getString("janus");
                    if (!TextUtils.isEmpty(janus)) {
                        // Types other than those listed, and messages without a janus field, are
                        // dropped; malformed JSON is caught and logged.
                        switch (janus) {
                            case "success":
                                handleCreateOrAttachReply(root);
                                break;
                            case "ack":
                                handleCandidateReply(root);
                                break;
                            case "event":
                                handleTransactionReply(root);
                                break;
                            case "trickle":
                                handleCandidate(root);
                                break;
                            case "webrtcup":
                                // A missing or unreadable session_id keeps -1, which matches only
                                // while no session has been created.
                                long sessionId = -1;
                                if (root.has("session_id")) {
                                    try {
                                        sessionId = root.getLong("session_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (sessionId == this.sessionId) {
                                    long sender = -1;
                                    if (root.has("sender")) {
                                        try {
                                            sender = root.getLong("sender");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Media is reported as up only when both the session and the
                                    // sender match the stored ids.
                                    if (sender == this.peerId) {
                                        if (listener != null) {
                                            ((PlayManagerImpl) listener).handleEvent("pGState", "pushAV");
                                        }
                                    }
                                }

                                break;
                            case "keepalive":
                                handleKeepalive(root);
                                break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        // Requests a new session as soon as the socket opens. The listener is told first, then
        // create is sent under a pCreate transaction whose reply starts attach.
        connected = true;
        Rlog.i(LOG_TAG, "onOpen");
        if (listener != null) {
            ((PlayManagerImpl) listener).handleEvent("pOnOpen", "onOpen success");
        }
        String transaction = CommonUtils.getRandomString(11);
        JSONObject root = new JSONObject();
        try {
            root.put("janus", "create");
            root.put("transaction", transaction);
            String msg = root.toString();
            putTransaction(transaction, "pCreate");
            Rlog.i(LOG_TAG, "sendMessage: " + msg);
            WebSocketManager.InstanceHolder.INSTANCE.send(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames are ignored.
     */
    @Override
    public void onMessage(ByteBuffer bytes) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Rlog.d(LOG_TAG, "code:" + code + " onClosed " + reason);
        connected = false;
        if (listener != null) {
            // 1000 is the WebSocket normal closure code and is reported as pOnClosedNormal; any
            // other code is reported as pOnClosed.
            if (code == 1000) {
                ((PlayManagerImpl) listener).handleEvent("pOnClosedNormal", "onClosed reason: " + reason);
            } else {
                ((PlayManagerImpl) listener).handleEvent("pOnClosed", "onClosed reason: " + reason);
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.i(LOG_TAG, "onError " + ex.getMessage());
        // Marks the connection down and reports the exception message to the listener as
        // pOnFailure.
        connected = false;
        if (listener != null) {
            ((PlayManagerImpl) listener).handleEvent("pOnFailure", "onError: " + ex.getMessage());
        }
    }

    @Override
    public void onSendError(Exception ex) {
        // Reports a failed send as pOnSendException without changing connected.
        if (listener != null) {
            ((PlayManagerImpl) listener).handleEvent("pOnSendException", "onSendError： " + ex.getMessage());
        }
    }
}
