/*
 * Reacts to each new list of channel groups on the channels screen. It shows or hides the refresh
 * control, stores the list on the activity, and looks for the group with id -2 to decide two
 * things: whether the tab strip is shown, and whether the pager holds an extra page at position 1.
 * Page refresh is posted to the container, so it runs after this callback returns and after the
 * adapter has been told of any insert or remove.
 */
package com.welbeno.plex.ui.channel;

import android.view.View;

import com.welbeno.plex.ui.channel.ChannelScreensKt;

import app.channel.ChannelPagerAdapter;

import com.evnozo.core.repository.entity.ChannelGroup;

import databinding.ChannelBinding;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelGroupsObserver extends Lambda implements Function1 {
    public final ChannelsActivity activity;

    public ChannelGroupsObserver(ChannelsActivity channelsActivity) {
        super(1);
        this.activity = channelsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        List list = (List) t;
        Intrinsics.checkNotNullParameter(list, "groups");
        ChannelBinding bind = (ChannelBinding) this.activity.getBind();
        View refresh = bind.refresh;
        Intrinsics.checkNotNullExpressionValue(refresh, "bind.refresh");
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty list hides the refresh control and
        // frees its layout space.
        refresh.setVisibility(!list.isEmpty() ? 0 : 8);
        this.activity.groups = list;
        // Linear search for the first group whose id is -2. If no group matches, the loop ends
        // with group set to null.
        Iterator it = list.iterator();
        Object group;
        while (true) {
            if (!it.hasNext()) {
                group = null;
                break;
            }
            group = it.next();
            if (((ChannelGroup) group).getGroupId() == -2) {
                break;
            }
        }
        // The flag becomes true only when that group exists and its sub-server collection is
        // non-null and non-empty. A missing group, a null collection or an empty one all give
        // false.
        Collection collection = ((ChannelGroup) group) == null ? null : ((ChannelGroup) group).getSubServers();
        boolean z = false;
        if (!(collection == null || collection.isEmpty())) {
            z = true;
        }
        ChannelBinding bind2 = (ChannelBinding) this.activity.getBind();
        View tabLayout = bind2.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "bind.tabLayout");
        tabLayout.setVisibility(z ? 0 : 8);
        ChannelPagerAdapter value = (ChannelPagerAdapter) this.activity.pagerAdapter.getValue();
        // The adapter is notified only when the flag actually changes, so repeated emissions with
        // the same state never insert or remove position 1 twice. Turning on inserts the page at
        // position 1 and turning off removes it.
        if (value.showFavorites != z) {
            value.showFavorites = z;
            if (z) value.notifyItemInserted(1); else value.notifyItemRemoved(1);
        }
        ChannelBinding bind3 = (ChannelBinding) this.activity.getBind();
        // Posting defers refreshPages to a later pass of the main thread's queue, after the insert
        // or remove above has been queued.
        bind3.container.post(() -> ChannelScreensKt.refreshPages(this.activity));
        return Unit.INSTANCE;
    }
}
