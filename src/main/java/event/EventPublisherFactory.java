/*
 * Supplier lambda for the EventPublisher. Each invoke builds a new publisher, so a single shared
 * instance depends on the Lazy that wraps this lambda.
 */
package event;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EventPublisherFactory extends Lambda implements Function0 {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final EventPublisherFactory instance = new EventPublisherFactory();

    public EventPublisherFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EventPublisher();
    }
}
