/*
 * Supplies the pages of the channel screen: an AllFragment at position 0 and, while showFavorites
 * is true, a FavoriteFragment at position 1.
 */
package app.channel;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.ui.channel.ChannelsActivity;
import com.welbeno.plex.ui.channel.fragment.AllFragment;
import com.welbeno.plex.ui.channel.fragment.FavoriteFragment;
import androidx.fragment.app.Fragment;

public final class ChannelPagerAdapter extends FragmentStateAdapter {
    /**
     * Starts out true; when it is false getItemCount returns 1, so only the AllFragment page
     * exists.
     */
    public boolean showFavorites;

    public ChannelPagerAdapter(ChannelsActivity fragmentActivity) {
        super(fragmentActivity);
        this.showFavorites = true;
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public final int getItemCount() {
        return this.showFavorites ? 2 : 1;
    }

    /** Page 0 is the All tab, page 1 the Favorites tab. */
    @Override
    public final Fragment createFragment(int position) {
        // Builds a new fragment on every call; any position other than 0 gets a FavoriteFragment.
        return position == 0 ? new AllFragment() : new FavoriteFragment();
    }
}
