/*
 * Ends the search screen with the chosen channel as its result. The channel goes into a new Intent
 * under the key extra-channel, the activity sets RESULT_OK with that intent, and then it finishes.
 */
package com.welbeno.plex.ui.channel;

import android.app.Activity;
import android.content.Intent;

import com.evnozo.core.repository.entity.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelSelectResult extends Lambda implements Function1 {
    public final SearchActivity activity;

    public ChannelSelectResult(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        Channel channel = (Channel) t;
        Intrinsics.checkNotNullParameter(channel, "it");
        Intent intent = new Intent();
        // Whoever reads the result must use the same extra-channel key. This putExtra overload
        // compiles only because Channel is Parcelable or Serializable.
        intent.putExtra("extra-channel", channel);
        // The result is set before finish so that it is the one delivered when the activity
        // closes.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
