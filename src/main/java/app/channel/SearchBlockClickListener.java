/*
 * Handles clicks on a search result: it drops repeated taps, then passes the channel to the result
 * adapter's onItemClick callback.
 */
package app.channel;

import android.view.View;

import bg.l_2;

import cg.c0_2;
import cg.n_2;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.ui.channel.SearchActivity;

public final class SearchBlockClickListener implements View.OnClickListener {

    public final c0_2 throttle;
    public final SearchActivity.ResultAdapter blockHolder;
    public final Channel channel;

    public SearchBlockClickListener(c0_2 throttle, SearchActivity.ResultAdapter blockHolder, Channel channel) {
        this.throttle = throttle;
        this.blockHolder = blockHolder;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        c0_2 throttle = this.throttle;
        // Ignore clicks within 300 ms of the last handled one.
        if (currentTime - throttle.a >= 300L) {
            // Example: after a click accepted at 5000 ms, a tap at 5200 ms is ignored and a tap at
            // 5300 ms passes and resets the mark.
            throttle.a = currentTime;
            l_2 function1 = this.blockHolder.onItemClick;
            // With no onItemClick set, n_2.m is called with "block" and the throw ends the method,
            // so the channel is never passed on.
            if (function1 == null) {
                n_2.m("block");
                throw null;
            }
            function1.invoke(this.channel);
        }
    }
}
