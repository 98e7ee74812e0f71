/*
 * A deferred favourite toggle: it captures an adapter, a section, the favourite state before the
 * change, a channel and a FavoriteView, and invoke passes all of them to
 * ChannelAdapter.toggleFavorite. FavoriteAnimationAction builds one and hands it to the listener
 * of the star animation.
 */
package app.channel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import expandable.ChannelSection;

import com.evnozo.core.repository.entity.Channel;
import com.welbeno.plex.widget.FavoriteView;

import kotlin.Unit;

public final class FavoriteAnimationFunction extends FunctionReferenceImpl implements Function0 {
    public final ChannelAdapter adapter;
    public final ChannelSection section;
    public final boolean expanded;
    public final Channel channel;
    public final FavoriteView favoriteView;

    public FavoriteAnimationFunction(ChannelAdapter adapter, ChannelSection section, boolean expanded, Channel channel, FavoriteView favoriteView) {
        // The arity 0 matches Function0; invoke below reads only the captured fields, not the name
        // or signature strings given here.
        super(0, ChannelAdapter.class, "invoke", "favorite$invoke(Lcom/welbeno/plex/ui/channel/ChannelsAdapter;Lcom/welbeno/plex/ui/channel/expandable/Section;ZLcom/evnozo/core/repository/entity/Channel;Lcom/welbeno/plex/widget/FavoriteView;)V", 0);
        this.adapter = adapter;
        this.section = section;
        this.expanded = expanded;
        this.channel = channel;
        this.favoriteView = favoriteView;
    }

    @Override
    public final Object invoke() {
        ChannelAdapter.toggleFavorite(this.adapter, this.section, this.expanded, this.channel, this.favoriteView);
        return Unit.INSTANCE;
    }
}
