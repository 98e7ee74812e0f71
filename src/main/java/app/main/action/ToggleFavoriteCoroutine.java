/*
 * Toggles the current channel's favorite flag as a coroutine body that completes in one call. It
 * first resets the favorite model, flips the channel flag and redraws the icon at once. It then
 * asks the model to store the new value for the channel's tag id. FavoriteBinder configures the
 * returned binder so that a Resource delivered to onResult is handled by FavoriteChannelUpdate,
 * which reverses the flip. The channel, the requested value and the fragment flow from this body
 * into FavoriteBinder and then into FavoriteChannelUpdate.
 */
package app.main.action;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.CoroutineUtils;
import kotlin.Unit;
import app.model.async.FavoriteSuspendLambdaKt;
import app.model.async.SettingRepoViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import com.welbeno.plex.databinding.FragmentMainBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initView$6", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class ToggleFavoriteCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public ToggleFavoriteCoroutine(MainFragment mainFragment, Continuation<? super ToggleFavoriteCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    // Flips the flag and icon right away, then sends the change to the server.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        MainFragment mainFragment = this.fragment;
        // The model is reset before the new request is bound to it.
        mainFragment.favoriteModel().reset();
        final Channel channel = MainFragment.getChannelRepository(mainFragment).getCurrentChannel();
        // Example: a channel that is not a favorite gives favorite = true; the icon turns checked,
        // and the request sends true.
        final boolean favorite = !channel.isFavorite();
        channel.setFavorite(favorite);
        FragmentMainBinding mainFragmentBinding = mainFragment.getBinding();
        // The view binding must exist here; if the view has been destroyed, this throws before any
        // request is sent.
        Intrinsics.checkNotNull(mainFragmentBinding);
        mainFragmentBinding.favoriteIcon.setImageResource(channel.isFavorite() ? R.drawable.ic_channel_favorite_checked : R.drawable.ic_channel_favorite_normal);
        SettingRepoViewModel settingRepoViewModel = mainFragment.favoriteModel();
        int tagId = channel.getTagId();
        // The same requested value goes to the binder, so a later rollback can negate it exactly.
        FavoriteBinder favoriteBinder = new FavoriteBinder(mainFragment, channel, favorite);
        // Sends the tag id and the new flag; favorite calls FavoriteBinder with the ModelBinder it
        // sets up.
        FavoriteSuspendLambdaKt.favorite(settingRepoViewModel, tagId, favorite, favoriteBinder);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is copied over; the channel is read again on each run.
        return (Continuation<Unit>) (Continuation) new ToggleFavoriteCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs a fresh copy right away with Unit as the resumed value.
        return ((ToggleFavoriteCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs as the configuration block for the favorite request's ModelBinder. It assigns onResult
    // to a FavoriteChannelUpdate carrying the fragment, the channel and the requested flag. It
    // then observes with the fragment as owner, using a listener that only returns Unit, so the
    // optimistic update from the toggle is the only visible change.
    public static final class FavoriteBinder extends Lambda implements Function1 {
        public final MainFragment fragment;
        public final Channel $channel;
        public final boolean $favorite;

        public FavoriteBinder(MainFragment mainFragment, Channel channel, boolean favorite) {
            super(1);
            this.fragment = mainFragment;
            this.$channel = channel;
            this.$favorite = favorite;
        }

        @Override
        public final Object invoke(Object obj) {
            ModelBinder modelBinder = (ModelBinder) obj;
            Intrinsics.checkNotNullParameter(modelBinder, "$this$favorite");
            modelBinder.onResult = new FavoriteChannelUpdate(this.fragment, this.$channel, this.$favorite);
            modelBinder.observe(this.fragment, it -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }
    }
}
