/*
 * Drives the reset-password activity under Robolectric against a backend started for each test,
 * creating accounts through the ApiService from Koin and reading the codes and captchas it issued
 * back from the server. The helpers run suspend API calls to completion, drain the main looper
 * until a condition holds, click debounced buttons and read the message of the latest dialog. Each
 * test types into fields, clicks, waits for the next view or dialog, and checks the outcome either
 * by logging in through the API or by the form that appears. The server is started before
 * ApiService is fetched and is stopped after every test.
 */
package com.welbeno.plex.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import api.ApiService;
import app.settings.SettingsStore;
import com.evnozo.core.repository.common.ApiResult;
import com.welbeno.plex.R;
import com.welbeno.plex.databinding.DialogImageCodeBinding;
import com.welbeno.plex.ui.dialog.ImageCodeDialog;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Response;
import server.BackendServer;

/**
 * The reset-password screens (forgot password) against the stand-in backend, on the Application's Koin: by
 * e-mail (code, new password twice, log in with it) and by phone (the captcha typed goes with the SMS request, a wrong
 * code gives the field back for the right one).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    /**
     * One server per test; the tests read the issued e-mail codes, SMS codes and captchas from it.
     */
    private BackendServer server;
    private ApiService api;

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        api = KoinJavaComponent.get(ApiService.class);
        // the app's requests go out only on a network with internet access
        com.welbeno.plex.ConnectionControlsTest.online(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs a suspend function, written in Java as a lambda that takes the Continuation, inside
     * runBlocking on the calling thread. The result is cast without a check, so the caller's T
     * must match what the suspend function returns.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /**
     * Returns the result code from the response body; the test treats 0 as an accepted login. A
     * response with no body would throw here.
     */
    private int logIn(String email, String password) throws InterruptedException {
        Response<ApiResult<com.evnozo.core.repository.entity.UserInfo>> response = call(c -> api.login(email, password, c));
        return response.body().getCode();
    }

    /**
     * Polls at most 1000 times, draining the main looper and then sleeping 10 ms each round, so
     * about ten seconds at most; the responses to background requests are posted to the main
     * thread and only show after the drain. It drains once more after the loop and fails with
     * "timed out" if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks a debounced button (500 ms between accepted clicks). */
    public static void click(Activity activity, int id) throws InterruptedException {
        // Sleeping 510 ms clears the 500 ms debounce window, so the click is accepted even right
        // after an earlier one; the idle then runs whatever the click posted.
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null when there is no dialog, when it is no longer showing, or when it has no
     * android.R.id.message view, as with custom dialogs. A waitFor comparing it with equals
     * therefore just keeps waiting.
     */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetByEmailCodeThenLogInWithTheNewPassword() throws Exception {
        // The account is created with the old password before the screen opens, so that the final
        // logins can tell the two passwords apart.
        call(c -> api.register("a@b.io", "secret-1", "", c));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();

        // An unknown address comes first: the server refuses it, and the dialog is dismissed so
        // that the next dialogText reads the next dialog.
        type(reset, R.id.edit_text, "nobody@b.io");
        click(reset, R.id.btn_send);
        waitFor(() -> "no account with this address".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();

        type(reset, R.id.edit_text, "a@b.io");
        click(reset, R.id.btn_send);
        // tv_retry exists only once the screen has moved on to the code step.
        waitFor(() -> reset.findViewById(R.id.tv_retry) != null);
        assertEquals(reset.getString(R.string.email_send), dialogText());
        // No button is clicked here; the screen moves on to the password form from the typed code
        // alone.
        type(reset, R.id.edit_text, server.code("a@b.io"));
        waitFor(() -> reset.findViewById(R.id.et_pwd) != null);

        type(reset, R.id.et_pwd, "secret-2");
        // The confirmation differs, so the screen refuses it with password_differ. This is
        // asserted straight after the click, with no waitFor.
        type(reset, R.id.et_check_pwd, "secret-3");
        click(reset, R.id.btn_ensure);
        assertEquals(reset.getString(R.string.password_differ), dialogText());
        type(reset, R.id.et_check_pwd, "secret-2");
        click(reset, R.id.btn_ensure);
        waitFor(() -> reset.findViewById(R.id.tv_success).getVisibility() == View.VISIBLE);
        // After the success view shows, the same button finishes the screen with RESULT_OK.
        click(reset, R.id.btn_ensure);
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // The new password logs in with code 0 and the old one no longer does, which shows the
        // server stored the change.
        assertEquals(0, logIn("a@b.io", "secret-2"));
        assertTrue(logIn("a@b.io", "secret-1") != 0);
    }

    @Test
    public void recreatedResetScreenHoldsOneForm() {
        // recreate() after setup rebuilds the activity from its saved state; exactly one fragment
        // afterwards means the form fragment is not added a second time on restore.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reset.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void resetByPhoneSendsTheCaptchaTyped() throws Exception {
        // The phone account is created through the API: a registration code is requested, read
        // from the server under the area code and number joined by a space, and used to register.
        call(c -> api.sendPhoneVerification("86", "13800000000", "", "register", c));
        String registered = server.code("86 13800000000");
        call(c -> api.registerByPhone("86", "13800000000", "secret-1", registered, "", c));
        // The server keys captchas by this device id, which is how the test reads the captcha that
        // was shown.
        String device = KoinJavaComponent.<SettingsStore>get(SettingsStore.class).getDeviceId();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // tv_switch turns the form to phone entry; et_area_code exists only after that.
        click(reset, R.id.tv_switch);
        waitFor(() -> reset.findViewById(R.id.et_area_code) != null);
        type(reset, R.id.et_area_code, "86");
        type(reset, R.id.edit_text, "13800000000");

        // a wrong captcha is refused by the server: the request carries the text typed
        for (boolean right : new boolean[] {false, true}) {
            click(reset, R.id.btn_send);
            // Both conditions are awaited because the dialog and the server's captcha record can
            // appear in either order.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog && server.captcha(device) != null);
            ImageCodeDialog captcha = (ImageCodeDialog) ShadowDialog.getLatestDialog();
            DialogImageCodeBinding bind = (DialogImageCodeBinding) captcha.getBinding();
            String shown = server.captcha(device);
            // The wrong value is "0000", or "1111" when the issued captcha itself is "0000", so it
            // always differs.
            bind.editText.setText(right ? shown : shown.equals("0000") ? "1111" : "0000");
            bind.btnSend.performClick();
            // Only the wrong pass raises the error dialog; it is dismissed so the second pass's
            // dialog becomes the latest one.
            if (!right) {
                waitFor(() -> "wrong captcha".equals(dialogText()));
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        // After the right captcha the SMS code is sent and the code step shows; the code is read
        // under the same key used at registration.
        waitFor(() -> reset.findViewById(R.id.tv_retry) != null);
        String code = server.code("86 13800000000");
        assertNotNull(code);

        // a wrong code is refused and gives the field back for the right one
        type(reset, R.id.edit_text, code.equals("00000") ? "11111" : "00000");
        waitFor(() -> "wrong verification code".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        type(reset, R.id.edit_text, code);
        waitFor(() -> reset.findViewById(R.id.et_pwd) != null);
    }
}
