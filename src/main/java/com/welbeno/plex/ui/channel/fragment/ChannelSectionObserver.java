/*
 * Keeps the fragment's header selection in step with the adapter. For a section with no parent,
 * the header is selected when the adapter is not expanded and unselected when it is. Sections with
 * a parent leave the header untouched.
 */
package com.welbeno.plex.ui.channel.fragment;

import androidx.viewbinding.ViewBinding;

import app.channel.ChannelAdapter;

import com.welbeno.plex.databinding.FragmentChannelsBinding;

import expandable.ChannelSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelSectionObserver extends Lambda implements Function1 {
    public final ChannelFragment fragment;
    public final ChannelAdapter holder;

    public ChannelSectionObserver(ChannelFragment channelFragment, ChannelAdapter channelAdapter) {
        super(1);
        this.fragment = channelFragment;
        this.holder = channelAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        ChannelSection channelSection = (ChannelSection) t;
        Intrinsics.checkNotNullParameter(channelSection, "section");
        // Only root sections affect the header. Because selected is the inverse of isExpanded, an
        // expanded adapter gives false.
        if (channelSection.parent == null) {
            ViewBinding bindingHolder = this.fragment.getBinding();
            // checkNotNull throws if the fragment's binding is null at the moment the section is
            // emitted.
            Intrinsics.checkNotNull(bindingHolder);
            ((FragmentChannelsBinding) bindingHolder).header.setSelected(!this.holder.isExpanded());
        }
        return Unit.INSTANCE;
    }
}
