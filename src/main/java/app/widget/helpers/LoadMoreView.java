/*
 * A 40dp, full-width footer that shows either a centred label or a progress bar, driven by an
 * integer state. updateState is the single path for changes: it sets the label, then on a real
 * state change updates visibility, clickability and which child shows, stores the state and
 * notifies stateChangedListener. A click goes through ClickDispatcher type 0, which calls
 * updateState(4, …) only in state 2, replacing the label with the spinner.
 */
package app.widget.helpers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.DimensionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreView extends FrameLayout {
    public static final int DEFAULT_STATE;
    /**
     * Starts at 1, the state in which the footer is GONE, matching the constructor's final
     * setVisibility.
     */
    public int state = 1;
    public TextView textView;
    public ProgressBar progressBar;
    /**
     * Receives the new state after it has been stored; it defaults to a listener that does
     * nothing.
     */
    public Function1<? super Integer, Unit> stateChangedListener;

    static {
        DEFAULT_STATE = 0;
    }

    public LoadMoreView(Context context) {
        super(context);
        this.stateChangedListener = IntNoopCallback.INSTANCE;

        Intrinsics.checkNotNullParameter(context, "context");
        this.setLayoutParams(new LayoutParams(-1, DimensionUtils.dp(40, (View)this)));
        TextView tv = new TextView(context);
        // Initial label text, kept until updateState first replaces it.
        tv.setText("点击加载更多");
        tv.setTextSize(14.0f);
        tv.setGravity(17);
        tv.setLayoutParams(new LayoutParams(-1, -1));
        this.textView = tv;
        addView(tv);

        ProgressBar pb = new ProgressBar(context);
        int dp1 = DimensionUtils.dp(5, (View)pb);
        pb.setPadding(dp1, dp1, dp1, dp1);
        pb.setLayoutParams(new LayoutParams(-1, -1));
        pb.setVisibility(View.GONE);
        this.progressBar = pb;
        addView(pb);
        // Clicks go to ClickDispatcher type 0, which acts only in state 2.
        setOnClickListener(new ClickDispatcher(this, 0));
        setVisibility(View.GONE);
    }
    
    public final void updateState(int state, int stringResId, String text) {
        TextView textView = this.textView;
        // A positive resource id wins over text; otherwise null text becomes an empty string. The
        // label is set even when the state does not change.
        if (stringResId > 0) {
            text = this.getResources().getString(stringResId);
        } else if (text == null) {
            text = "";
        }
        textView.setText(text);
        // Repeating the current state stops here, so the listener is not told twice about one
        // state.
        if (state == this.state) {
            return;
        }
        // State 1 hides the whole footer; any other state makes it visible.
        this.setVisibility(state == 1 ? View.GONE : 0);
        // Only states with bit 2 or bit 16 set react to clicks.
        this.setClickable((state & 18) > 0);
        // State 4 shows the progress bar in place of the label. For example, state 2 shows the
        // label and is clickable (2 & 18 = 2), while state 4 hides the label and ignores taps (4 &
        // 18 = 0).
        boolean visibility = state == 4;
        this.progressBar.setVisibility(visibility ? 0 : 8);
        this.textView.setVisibility(visibility ? 8 : 0);
        this.state = state;
        this.stateChangedListener.invoke(state);
    }

    public final int getState() {
        return this.state;
    }
    
    public final void setStateChangedListener(Function1<? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.stateChangedListener = callback;
    }

    /**
     * Default listener: unboxes its argument as a Number and returns Unit, so a non-Number
     * argument throws.
     */
    public static final class IntNoopCallback extends Lambda implements Function1 {
        public static final IntNoopCallback INSTANCE = new IntNoopCallback();

        public IntNoopCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            ((Number) obj).intValue();
            return Unit.INSTANCE;
        }
    }
}
