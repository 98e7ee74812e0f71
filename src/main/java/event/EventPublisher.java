package event;

import eventbus.EventBus;

public final class EventPublisher {

    public final EventBus bus;

    public EventPublisher() {
        // Creates the shared bus instance on first use with double-checked locking.
        EventBus instance = EventBus.instance;
        // The first check skips the lock once the bus exists; the second, under the lock, keeps
        // two threads from each creating one.
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = EventBus.instance;
                if (instance == null) {
                    instance = new EventBus();
                    EventBus.instance = instance;
                }
            }
        }
        bus = instance;
    }

    public final void post(Object event) {
        bus.post(event);
    }
}
