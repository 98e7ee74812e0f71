package app.channel;

import bg.l_2;

import cg.n_2;
import cg.p_2;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.channel.ChannelsActivity;

import of.s_2;

public final class ChannelBinderConfigurer extends p_2 implements l_2 {

    public final ChannelsActivity activity;

    public ChannelBinderConfigurer(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // Installs the progress listener before observing, so loading state is shown from the
        // first load.
        n_2.f(modelBinder, "$this$load");
        modelBinder.onLoading = new ProgressVisibilityListener(this.activity);
        modelBinder.observe(this.activity, new UserInfoLoadedHandler(this.activity));
        return s_2.a;
    }

}
