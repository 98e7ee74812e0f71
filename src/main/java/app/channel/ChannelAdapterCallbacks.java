package app.channel;

import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;

import java.util.List;

import app.expandable.ChannelSection;

/**
 * Callbacks the channel adapter uses to read groups, report a selection and change section
 * expansion.
 */
public interface ChannelAdapterCallbacks {
    List<ChannelGroup> getChannelGroups();

    void onChannelSelected(Channel channel, int index);

    boolean setSectionExpanded(ChannelSection section, boolean expanded);
}
