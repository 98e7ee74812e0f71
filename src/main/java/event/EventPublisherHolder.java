package event;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class EventPublisherHolder {

    /**
     * Creates the publisher once, on first getValue, through the factory singleton.
     */
    public static final Lazy publisherLazy = LazyKt.lazy(EventPublisherFactory.instance);

    /**
     * Every caller gets the same publisher instance.
     */
    public static final EventPublisher getPublisher() {
        return (EventPublisher) publisherLazy.getValue();
    }

    /**
     * The publisher, for callers that read it as a field.
     */
    public static final EventPublisher publisher = getPublisher();

    public static EventPublisher get() {
        return getPublisher();
    }
}
