package app.remote.protocol;

/**
 * What RemoteProtocol hands its WebSocket events to: one event at a time, by name, with its text
 * or its binary payload.
 */
public interface RemoteListener {
    class Event {
        public String name;
        public String data;
        public Object payload;
    }
}
