package app.channel;

import android.view.View;

import bg.l_2;

import cg.n_2;
import cg.p_2;

import com.welbeno.plex.ui.channel.ChannelsActivity;

import of.s_2;

import app.databinding.ChannelBinding;

public final class ProgressVisibilityListener extends p_2 implements l_2 {

    public final ChannelsActivity activity;

    public ProgressVisibilityListener(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean visible = (Boolean) obj;
        View progress = ((ChannelBinding) this.activity.getBinding()).progress;
        n_2.e(progress, "bind.progress");
        // Visible maps to View.VISIBLE (0), hidden to View.GONE (8), so a hidden progress view
        // takes no layout space.
        progress.setVisibility(visible ? 0 : 8);
        return s_2.a;
    }

}
