/*
 * Binds ChannelFragment.favoriteChannel as a two-argument function, but forwards the call to the
 * fragment's host activity when that activity implements ChannelAdapterCallbacks, returning its
 * result. If the fragment has no activity, or the activity does not implement the interface,
 * invoke returns false and does nothing else.
 */
package com.welbeno.plex.ui.channel.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.channel.ChannelAdapterCallbacks;

import expandable.ChannelSection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteChannelReference extends FunctionReferenceImpl implements Function2 {
    public FavoriteChannelReference(ChannelFragment channelFragment) {
        super(2, channelFragment, ChannelFragment.class, "favoriteChannel", "favoriteChannel(Lcom/welbeno/plex/ui/channel/expandable/Section;Z)Z", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object channelSection, Object bool) {
        ChannelSection channelSection2 = (ChannelSection) channelSection;
        // Unboxing throws NullPointerException on a null flag, and this happens before the
        // section's null check.
        boolean booleanValue = ((Boolean) bool).booleanValue();
        Intrinsics.checkNotNullParameter(channelSection2, "p0");
        Fragment fragment = (ChannelFragment) this.receiver;
        // getActivity() returns null when the fragment is not attached. instanceof is false for
        // null, so that case also ends with callbacks set to null.
        FragmentActivity activity = fragment.getActivity();
        ChannelAdapterCallbacks callbacks;
        if (activity instanceof ChannelAdapterCallbacks) {
            callbacks = (ChannelAdapterCallbacks) activity;
        } else {
            callbacks = null;
        }
        // The literal false is autoboxed to Boolean.FALSE to fit the Object return type.
        return callbacks != null ? callbacks.favoriteChannel(channelSection2, booleanValue) : false;
    }
}
