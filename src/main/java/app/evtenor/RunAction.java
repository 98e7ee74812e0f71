/*
 * Zero-argument function that runs the stored action and returns Unit, ignoring whatever the
 * action returned.
 */
package app.evtenor;

import app.feedback.FeedbackAction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RunAction extends Lambda implements Function0 {
    public final Function0<Unit> action;

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.a;
    }

    /**
     * The FeedbackAction is stored as a Function0 of Unit.
     */
    public RunAction( FeedbackAction action ) {
        super(0);
        this.action = action;
    }
}
