/*
 * Checks the order of events for a binder made by newBinder. Loading turns on, the work block runs
 * while the BaseViewModel reports loading, and the observer gets the result. Then loading turns
 * off and the cleared callback runs. A list records each event, and the owner's lifecycle observer
 * count must come back to its value from before binding.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;
import app.model.async.NewBinderContinuation5Kt;
import com.evnozo.core.app.model.base.ModelBinder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    static class Model extends BaseViewModel {
    }

    @Test
    public void binderShowsLoadingDeliversTheResultAndDetaches() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        int observers = lifecycle.getObserverCount();
        Model model = new Model();
        List<String> seen = new ArrayList<>();
        ModelBinder<String> binder = NewBinderContinuation5Kt.<String>newBinder(model, b -> {
            b.onLoading = on -> { seen.add("loading " + on); return Unit.INSTANCE; };
            b.setOnCleared(() -> { seen.add("detached"); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        }, true, (scope, b, continuation) -> {
            seen.add("model busy " + model.getLoading());
            b.notifySuccess("result");
            return Unit.INSTANCE;
        });

        binder.observe(owner, data -> { seen.add("got " + data); return Unit.INSTANCE; });
        // Drains the main looper so all posted work has run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loading true", "model busy true", "got result", "loading false", "detached"), seen);
        assertEquals(false, model.getLoading());
        // Detached: the binder no longer observes the owner.
        assertEquals(observers, lifecycle.getObserverCount());
    }
}
