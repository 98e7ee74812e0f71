package app.evtenor;

import app.feedback.FeedbackAction;

import bg.Function0;

import cg.Lambda;

import of.Unit;

/**
 * Zero-argument wrapper that runs the stored action and discards its result.
 */
public final class RunAction extends Lambda implements Function0 {
    public final Function0<Unit> action;

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.a;
    }

    public RunAction( FeedbackAction action ) {
        super(0);
        this.action = action;
    }
}
