/*
 * Runs the whole app under Robolectric as a scripted session and prints what each screen shows
 * instead of asserting. It starts a BackendServer for the app's hosts, marks the app online and
 * logs a user in through the app's own Koin repositories. It then launches the launcher activity
 * and steps the main looper in 100 ms slices. Each step compares the screen's signature and texts
 * with what was last printed, taps the guide's button once and ends 3 s after the main fragment
 * shows; the final decor view is written out as a PNG.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import com.welbeno.plex.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.BackendServer;
import shadows.ShadowGifInfoHandle;
import shadows.ShadowGifLibraryLoader;

/**
 * The README's start command (not a test: surefire's patterns don't match its name; run it with
 * {@code mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}). It starts the stand-in backend where the
 * app's hosts point, lets Robolectric start the manifest's Application, launches the launcher activity with the launcher's
 * intent and runs the main looper; each time another screen shows (activity and visible fragments) it prints the texts
 * on it. A user with an account on the stand-in server taps the guide's button when it shows. At the end it writes
 * target/start-screenshot.png of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {ShadowGifLibraryLoader.class, ShadowGifInfoHandle.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        // Stopped in finally, so a failure during the session doesn't leave its port bound.
        BackendServer server = BackendServer.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== Application: " + app.getClass().getName() + ", backend " + server.url());
            com.welbeno.plex.ConnectionControlsTest.online(app);
            logInDemoUser();

            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The activity class comes from the launcher intent's component, so the activity a
            // device launcher would open is the one built. setup() takes it through create, start
            // and resume before the loop.
            Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

            String shown = "";
            List<String> printed = new ArrayList<>();
            boolean guideConfirmed = false;
            // The step at which the main fragment was first seen, or -1 until then.
            int mainSince = -1;
            // Each step gives 100 ms of looper time, and the 20 ms sleep gives background threads
            // real time to post results; 200 steps cover about 20 s of app time.
            for (int step = 0; step < 200; step++) { // up to about 20 s of app time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                String screen = screen(activity);
                List<String> texts = texts(activity.getWindow().getDecorView());
                // a new screen, or the same screen whose texts settled after its data came
                if (!screen.equals(shown) || (step % 10 == 0 && !texts.equals(printed))) {
                    System.out.println("== Screen: " + screen + (screen.equals(shown) ? " (updated)" : ""));
                    for (String text : texts) System.out.println("   " + text);
                    shown = screen;
                    printed = texts;
                }
                Fragment guide = fragment(activity, "guide");
                if (!guideConfirmed && guide != null && guide.isResumed()) {
                    // The guide gets one more second of looper time before its confirm button is
                    // clicked; the flag keeps the tap to a single time.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    guide.requireView().findViewById(R.id.btnConfirm).performClick();
                    guideConfirmed = true;
                    System.out.println("== (the user taps the guide's button)");
                }
                Fragment mainScreen = fragment(activity, "main");
                // The main screen counts once the fragment tagged "main" is visible and no
                // "splash" fragment remains; 30 steps later, about 3 s, the loop ends.
                if (mainSince < 0 && mainScreen != null && mainScreen.isVisible() && fragment(activity, "splash") == null) mainSince = step;
                if (mainSince >= 0 && step > mainSince + 30) break; // the main screen, 3 s after it showed
            }
            File png = new File("target/start-screenshot.png");
            screenshot(activity.getWindow().getDecorView(), png);
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** A user who has an account on the stand-in server and logged in earlier. */
    private static void logInDemoUser() throws InterruptedException {
        Koin koin = GlobalContext.INSTANCE.get();
        // Takes the repositories from the app's global Koin, with no qualifier or parameters, so
        // the login goes through the same objects the app uses.
        AccountRepository accounts = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null);
        LoginRepository login = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null);
        // Sets the password before logging in with it, as the repository tests do.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> accounts.resetPassword("demo@example.com", "demo-pass-1", "", c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> login.loginWithCode("demo@example.com", "demo-pass-1", c));
    }

    private static Fragment fragment(Activity activity, String tag) {
        // Gives null when the activity is not a FragmentActivity.
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) : null;
    }

    /** The activity and its visible fragments (by tag, else class). */
    private static String screen(Activity activity) {
        StringBuilder s = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) s.append(" / ").append(f.getTag() != null ? f.getTag() : f.getClass().getSimpleName());
            }
        }
        // Notes an activity the current one has asked to start but Robolectric has not launched.
        // peek leaves it queued, so the signature keeps showing it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) s.append(" -> started ").append(next.getComponent().getShortClassName());
        return s.toString();
    }

    /** The texts of the visible TextViews (buttons included), in layout order, each once. */
    private static List<String> texts(View root) {
        // LinkedHashSet keeps the order of first appearance and drops repeated texts.
        Set<String> out = new LinkedHashSet<>();
        collect(root, out);
        return new ArrayList<>(out);
    }

    private static void collect(View view, Set<String> out) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            // Newlines become spaces so each text prints on one line.
            if (!t.isEmpty()) out.add(t.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        // Falls back to 320 by 470 when the view has no size yet, since a bitmap needs positive
        // dimensions.
        int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if missing, so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
