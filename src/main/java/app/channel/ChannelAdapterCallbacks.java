package app.channel;

import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;

import java.util.List;

import expandable.ChannelSection;

/**
 * Callbacks the channel adapter uses to read groups, report a selection and change section
 * expansion.
 */
public interface ChannelAdapterCallbacks {
    List<ChannelGroup> getChannelGroups();

    void onChannelSelected(Channel channel, int index);

    boolean setSectionExpanded(ChannelSection section, boolean expanded);

    /** The name the tabs' favourite reference calls setSectionExpanded by (it favourites a line). */
    default boolean favoriteChannel(ChannelSection section, boolean favorite) {
        return setSectionExpanded(section, favorite);
    }
}
