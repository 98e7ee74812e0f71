package app.channel;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import cg.n_2;

import com.welbeno.plex.ui.channel.ChannelsActivity;

public final class ChannelPagerAdapter extends FragmentStateAdapter {
    public boolean showFavorites;

    public ChannelPagerAdapter(ChannelsActivity fragmentActivity) {
        super(fragmentActivity);
        // With favorites shown there are two pages, otherwise one; this starts true.
        this.showFavorites = true;
        n_2.f(fragmentActivity, "fragmentActivity");
    }

    @Override
    public final int getItemCount() {
        // For example, with showFavorites false only a single page exists.
        return this.showFavorites ? 2 : 1;
    }
}
