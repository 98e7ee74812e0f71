/*
 * Runs once the user confirms a favourite change. If the channel is not yet a favourite, it plays
 * a short star animation on the item's FavoriteView and gives the listener a
 * FavoriteAnimationFunction that calls ChannelAdapter.toggleFavorite. If the channel is already a
 * favourite, toggleFavorite runs at once with no animation. In both cases, any animation still
 * running on the view is stopped first.
 */
package app.channel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import expandable.ChannelSection;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.widget.FavoriteView;

import app.feedback.ui.ChainedAnimatorListener;
import app.feedback.ui.FavoriteHideListener;
import app.feedback.ui.FavoriteShowListener;

import kotlin.Unit;

import app.ui.binding.ChannelItemBinding;

public final class FavoriteAnimationAction extends Lambda implements Function0 {

    public final ChannelAdapter adapter;
    public final ChannelItemBinding bind;
    public final ChannelSection section;
    public final Channel channel;

    public FavoriteAnimationAction(Channel channel, ChannelItemBinding bind, ChannelAdapter adapter, ChannelSection section) {
        super(0);
        this.adapter = adapter;
        this.bind = bind;
        this.section = section;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        ChannelAdapter adapter = this.adapter;
        FavoriteView favoriteView = this.bind.favoriteView;
        Intrinsics.checkNotNullExpressionValue(favoriteView, "bind.favoriteView");
        ChannelSection section = this.section;
        Channel channel = this.channel;
        // getClass() on a null adapter throws NullPointerException, so a missing adapter fails
        // before the view is touched.
        adapter.getClass();
        // Holds the favourite state before the change; both branches pass it to toggleFavorite
        // unchanged.
        final boolean expanded = channel.isFavorite();
        // Listeners are removed before end() because end() notifies them; without this, ending the
        // old set would call its listeners, including a ChainedAnimatorListener from an earlier
        // run.
        favoriteView.animatorSet.removeAllListeners();
        favoriteView.animatorSet.end();
        if (!expanded) {
            FavoriteAnimationFunction favorite = new FavoriteAnimationFunction(adapter, section, expanded, channel, favoriteView);
            favoriteView.animatorSet.removeAllListeners();
            favoriteView.animatorSet.end();
            final float star_scale_increase_ratio = 0.2f;
            final float mirror_scale_decrease_ratio = 0.5f;
            final int star_scale_increase_time = 100;
            final int mirror_scale_decrease_time = 50;
            final int workerDelay = 50 - 10;
            final int worker_time = 30;
            final int rotation_time = 200;
            final float rotation_star_angle = 50.0f;
            final float rotation_right_angle = -22.0f;
            final int bubble_time = 350;
            final int animationUnit = 1;
            // The scale goes from 1.0 down to 0.8 and back over 100 ms; animationUnit is 1, so
            // every duration and delay below is in plain milliseconds.
            ObjectAnimator scaleFinal = ObjectAnimator.ofFloat(favoriteView, "scale", 1.0F, 1.0F - star_scale_increase_ratio, 1.0F);
            scaleFinal.setDuration(star_scale_increase_time * animationUnit);

            final ObjectAnimator mirrorAlpha = ObjectAnimator.ofFloat(favoriteView.mirrorView, "alpha", new float[] { 1.0F, mirror_scale_decrease_ratio});
            mirrorAlpha.setDuration(mirror_scale_decrease_time * animationUnit);
            mirrorAlpha.addListener(new FavoriteHideListener(favoriteView));

            // The icon fades in from 0.5 to 1.0 after a 40 ms delay (50 - 10) and takes 30 ms, so
            // it ends at 70 ms, after the 50 ms mirror fade.
            final ObjectAnimator favoriteAlpha = ObjectAnimator.ofFloat(favoriteView.iconView, "alpha", new float[] { mirror_scale_decrease_ratio, 1.0F });
            Intrinsics.checkNotNullExpressionValue(favoriteAlpha, "favoriteAlpha");
            favoriteAlpha.addListener(new FavoriteShowListener(favoriteView));
            favoriteAlpha.setStartDelay(workerDelay * animationUnit);
            favoriteAlpha.setDuration(worker_time * animationUnit);

            // The rotation goes to -22, then 50, then -22, and ends at 0 degrees over 200 ms after
            // a 50 ms delay, finishing at 250 ms.
            ObjectAnimator rotationFinal = ObjectAnimator.ofFloat(favoriteView.iconView, "rotation", new float[] { rotation_right_angle, rotation_star_angle, rotation_right_angle, 0.0F});
            rotationFinal.setStartDelay(mirror_scale_decrease_time * animationUnit);
            rotationFinal.setDuration(rotation_time * animationUnit);

            // The bubble moves from 0 to the view's bubbleDistance over 350 ms; this is the latest
            // end of the five animators, so the whole set takes 350 ms.
            final ObjectAnimator bubbleLocation = ObjectAnimator.ofFloat(favoriteView, "bubbleLocation", new float[] { 0.0F, favoriteView.bubbleDistance});
            bubbleLocation.setDuration(bubble_time * animationUnit);

            final AnimatorSet animation = new AnimatorSet();
            animation.setInterpolator(new LinearInterpolator());
            // Storing the set on the view before it starts lets the next call's removeAllListeners
            // and end stop this run.
            favoriteView.animatorSet = animation;
            animation.playTogether(scaleFinal, mirrorAlpha, favoriteAlpha, rotationFinal, bubbleLocation);

            AnimatorSet set = animation;
            set.addListener(new ChainedAnimatorListener(animation, favorite));
            animation.start();
        } else {
            // Removing a favourite skips the animation and toggles right away.
            ChannelAdapter.toggleFavorite(adapter, section, expanded, channel, favoriteView);
        }

        return Unit.INSTANCE;
    }

}
