package event;

import lazy.LazyKt;

import lang.Lazy;

public final class EventPublisherHolder {

    /**
     * Creates the publisher once, on first getValue, through the factory singleton.
     */
    public static final Lazy publisherLazy = LazyKt.lazy(3, EventPublisherFactory.instance);

    /**
     * Every caller gets the same publisher instance.
     */
    public static final EventPublisher getPublisher() {
        return (EventPublisher) publisherLazy.getValue();
    }
}
