package app.channel;

import android.view.View;

import java.util.Objects;

import cg.c0_2;
import cg.n_2;

import app.expandable.ChannelSection;
import app.expandable.ExpandableSectionAdapter;

public final class SectionClickListener implements View.OnClickListener {

    public final c0_2 throttle;
    public final ChannelAdapter adapter;
    public final ChannelSection section;

    public SectionClickListener(c0_2 throttle, ChannelAdapter adapter, ChannelSection section) {
        this.throttle = throttle;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        c0_2 throttle = this.throttle;
        // Ignore clicks within 300 ms of the last handled one.
        if (currentTime - throttle.a >= 300L) {
            throttle.a = currentTime;
            ExpandableSectionAdapter sectionAdapter = this.adapter;
            ChannelSection section = this.section;
            Objects.requireNonNull(sectionAdapter);
            n_2.f(section, "section");
            // The tap toggles the section: collapse if expanded, otherwise expand; the two calls
            // pass different flags.
            if (section.expanded) {
                sectionAdapter.collapse(section, true);
            } else {
                sectionAdapter.expand(section, false);
            }
        }
    }
}
