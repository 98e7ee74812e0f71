/*
 * Handles a Resource from the favorite request that ToggleFavoriteCoroutine.FavoriteBinder
 * registers as onResult. It passes the Resource to handleError, then inverts the requested flag on
 * the captured channel and redraws the icon.
 */
package app.main.action;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import com.welbeno.plex.databinding.FragmentMainBinding;

public final class FavoriteChannelUpdate extends Lambda implements Function1 {
    public final Channel $channel;
    /**
     * The value the toggle just requested, not the value it replaced.
     */
    public final boolean $favorite;
    public final MainFragment fragment;

    public FavoriteChannelUpdate(MainFragment mainFragment, Channel channel, boolean favorite) {
        super(1);
        this.fragment = mainFragment;
        this.$channel = channel;
        this.$favorite = favorite;
    }

    // On failure the favorite flag is rolled back and the icon redrawn.
    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        this.fragment.handleError(resource);
        // Negating the requested value restores the previous state: a request for true sets false
        // here.
        this.$channel.setFavorite(!this.$favorite);
        FragmentMainBinding mainFragmentBinding = this.fragment.getBinding();
        // The view binding must still exist; if the view is gone, this line throws.
        Intrinsics.checkNotNull(mainFragmentBinding);
        // The icon is chosen from the flag as stored after the reset, with the same rule the
        // toggle uses.
        mainFragmentBinding.favoriteIcon.setImageResource(this.$channel.isFavorite() ? R.drawable.ic_channel_favorite_checked : R.drawable.ic_channel_favorite_normal);
        return Unit.INSTANCE;
    }
}
