package event;

import org.greenrobot.eventbus.EventBus;

public final class EventPublisher {

    public final EventBus eventBus;

    /**
     * The names callers reach the publisher by.
     */
    public final EventPublisher bus = this;
    public final EventPublisher events = this;
    public final EventPublisher publisher = this;

    public EventPublisher() {
        // The shared default bus, which the subscribers register with.
        eventBus = EventBus.getDefault();
    }

    public final void post(Object event) {
        eventBus.post(event);
    }

    public final void publish(Object event) {
        post(event);
    }
}
