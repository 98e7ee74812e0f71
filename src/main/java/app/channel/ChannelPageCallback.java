/*
 * Enables the channel screen's refreshLayout only while page 0, the AllFragment page, is selected,
 * so a refresh cannot start from any other page.
 */
package app.channel;

import androidx.viewpager2.widget.ViewPager2;

import com.welbeno.plex.ui.channel.ChannelsActivity;
import databinding.ChannelBinding;

public final class ChannelPageCallback extends ViewPager2.OnPageChangeCallback {

    public final ChannelsActivity activity;

    public ChannelPageCallback(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        ((ChannelBinding) this.activity.getBinding()).refreshLayout.setEnabled(position == 0);

    }
}
