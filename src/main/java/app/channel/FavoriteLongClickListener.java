/*
 * Handles a long press on a channel item by opening a dialog that asks the user to add the channel
 * as a favourite or remove it. The dialog's title and message follow the channel's current state.
 * Yes runs FavoriteAnimationAction and No runs CommonDialog.emptyAction.
 */
package app.channel;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import expandable.ChannelSection;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;

import app.ui.binding.ChannelItemBinding;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final Channel channel;
    public final ChannelItemBinding bind;
    public final ChannelSection section;

    public FavoriteLongClickListener(Channel channel, ChannelItemBinding bind, ChannelAdapter adapter, ChannelSection section) {
        this.channel = channel;
        this.adapter = adapter;
        this.bind = bind;
        this.section = section;
    }

    @Override
    public final boolean onLongClick(View view) {
        Channel channel = this.channel;
        ChannelAdapter adapter = this.adapter;
        ChannelItemBinding bind = this.bind;
        ChannelSection section = this.section;
        // All four captured values must be non-null; a null one throws here before any dialog is
        // built.
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bind, "$bind");
        Intrinsics.checkNotNullParameter(section, "$section");
        // Example: a channel that is already a favourite gets the channel_delete_favorite title
        // and message, and any other channel gets the channel_favorite pair.
        final boolean expanded = channel.isFavorite();
        int titleId = expanded ? R.string.channel_delete_favorite_title : R.string.channel_favorite_title;
        int occurId = expanded ? R.string.channel_delete_favorite_message : R.string.channel_favorite_message;

        // The dialog is built from the context of the pressed view.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        CommonDialog builder = new CommonDialog(context);
        CommonDialog.setTitle(builder, titleId, "");
        CommonDialog.setMessage(builder, occurId, "");
        builder.setFirstButton(R.string.yes, new FavoriteAnimationAction(channel, bind, adapter, section));
        builder.setSecondButton(R.string.no, CommonDialog.emptyAction);
        builder.show();
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for it.
        return true;
    }
}
