// Stand-in for androidx.leanback (not served): a small state machine; o(event) fires an event and runs what was registered for it.
package androidx.leanback.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StateMachine {
    public static final class Event {
        public final String name;

        public Event(String name) {
            this.name = name;
        }
    }

    private final Map<Event, List<Runnable>> handlers = new HashMap<>();
    private final List<Event> fired = new ArrayList<>();

    public void addHandler(Event event, Runnable handler) {
        List<Runnable> list = handlers.get(event);
        if (list == null) handlers.put(event, list = new ArrayList<>());
        list.add(handler);
    }

    /** Fires the event (obfuscated fireEvent). */
    public void o(Event event) {
        fired.add(event);
        List<Runnable> list = handlers.get(event);
        if (list != null) for (Runnable r : new ArrayList<>(list)) r.run();
    }
}
