/*
 * Runs when a favorite change completes. It notifies each ChannelFragment currently added to the
 * activity that the captured channel's tag changed favorite state in the captured section. It then
 * hands the Resource to the shared error handler. The channel, section and flag are fixed at
 * construction, so each instance reports one change.
 */
package com.welbeno.plex.ui.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.ui.channel.fragment.ChannelFragment;

import com.evnozo.core.repository.common.Resource;

import expandable.ChannelSection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelsFavoriteObserver extends Lambda implements Function1 {
    public final ChannelsActivity activity;
    /**
     * Held as Object and cast to Channel only inside invoke; a value of any other type throws
     * ClassCastException there.
     */
    public final Object channel;
    public final boolean isFavorite;
    public final ChannelSection section;

    public ChannelsFavoriteObserver(ChannelsActivity channelsActivity, Object obj, ChannelSection channelSection, boolean z) {
        super(1);
        this.activity = channelsActivity;
        this.channel = obj;
        this.section = channelSection;
        this.isFavorite = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        Resource resource = (Resource) t;
        Intrinsics.checkNotNullParameter(resource, "it");
        FragmentActivity fragmentActivity = this.activity;
        Object obj = this.channel;
        ChannelSection channelSection = this.section;
        boolean z = this.isFavorite;
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        // Two filtering passes: the first keeps only ChannelFragment instances, and the second
        // keeps only those whose isAdded() is true. Fragments not attached to an activity are
        // therefore skipped.
        ArrayList<Fragment> arrayList = new ArrayList();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ChannelFragment) {
                arrayList.add(fragment);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Fragment candidate : arrayList) {
            if (((ChannelFragment) candidate).isAdded()) {
                arrayList2.add(candidate);
            }
        }
        ArrayList<ChannelFragment> arrayList3 = arrayList2;
        for (ChannelFragment channelFragment : arrayList3) {
            // Fragments receive the inverse of the captured flag, so a captured true arrives as
            // false.
            channelFragment.onFavoriteChanged(((Channel) obj).getTagId(), channelSection, !z);
        }
        // Fragments are updated before the resource is handled, so the update runs whatever the
        // resource holds.
        PlexWrapper.DefaultImpls.handleError(this.activity, resource);
        return Unit.INSTANCE;
    }
}
