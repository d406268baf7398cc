package rtc.base.core.protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The play SDK's events by name (such as "noRenderVideoFrame"), each with the listeners
 * registered for it. One instance serves the process.
 */
public class EventBus {
    public Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    public interface EventListener {
        void onEvent(String type, String message);
    }

    public static class Subscription {
        public final List<EventListener> listeners = new ArrayList<>();
    }

    public static class Holder {
        public static final EventBus INSTANCE = new EventBus();
    }

    public static EventBus getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void register(String type, EventListener listener) {
        if (subscriptions == null) {
            subscriptions = new ConcurrentHashMap<>();
        }
        Subscription subscription = subscriptions.get(type);
        if (subscription == null) {
            subscription = new Subscription();
            subscriptions.put(type, subscription);
        }
        subscription.listeners.add(listener);
    }
}
