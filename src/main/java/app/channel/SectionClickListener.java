/*
 * A tap handler that drops repeated taps and opens or closes a section of the channel adapter. It
 * reads the section's current expanded flag each time and does the opposite.
 */
package app.channel;

import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import expandable.ChannelSection;
import expandable.ExpandableSectionAdapter;

public final class SectionClickListener implements View.OnClickListener {

    public final Ref.LongRef throttle;
    public final ChannelAdapter adapter;
    public final ChannelSection section;

    public SectionClickListener(Ref.LongRef throttle, ChannelAdapter adapter, ChannelSection section) {
        this.throttle = throttle;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        Ref.LongRef throttle = this.throttle;
        // Ignore clicks within 300 ms of the last handled one.
        if (currentTime - throttle.element >= 300L) {
            throttle.element = currentTime;
            // ChannelAdapter is used through its ExpandableSectionAdapter type; requireNonNull and
            // the parameter check throw before any state changes if either value is null.
            ExpandableSectionAdapter sectionAdapter = this.adapter;
            ChannelSection section = this.section;
            Objects.requireNonNull(sectionAdapter);
            Intrinsics.checkNotNullParameter(section, "section");
            // Example: a tap on an expanded section collapses it, and the next accepted tap, at
            // least 300 ms later, expands it again.
            if (section.expanded) {
                sectionAdapter.collapse(section, true);
            } else {
                sectionAdapter.expand(section, false);
            }
        }
    }
}
