/*
 * Exercises the account screens against the backend on the Application's own Koin, taking
 * ApiService and SettingsStore from it instead of building a graph. Each test first logs in, by
 * e-mail or by phone, through direct API calls and the app's LoginRepository. It then drives a
 * screen, waits for the server's answer, and checks the dialog text, the activity result, the
 * stored token or what a freshly built overview shows. Verification codes and captchas are read
 * back from the server by their target, web pages are fetched with browse, and helpers other test
 * classes reuse are static.
 */
package com.welbeno.plex.ui.account;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.welbeno.plex.ui.password.PasswordScreensTest.call;
import static com.welbeno.plex.ui.password.PasswordScreensTest.click;
import static com.welbeno.plex.ui.password.PasswordScreensTest.dialogText;
import static com.welbeno.plex.ui.password.PasswordScreensTest.type;
import static com.welbeno.plex.ui.password.PasswordScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import api.ApiService;
import app.settings.SettingsStore;
import com.evnozo.core.repository.LoginRepository;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.databinding.DialogImageCodeBinding;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.dialog.ImageCodeDialog;
import com.welbeno.plex.ui.invite.InvitationBindActivity;
import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * The account screens against the stand-in backend, on the Application's Koin, logged in through the app's
 * repository: bind an e-mail with its code (a wrong code refused), change the password, log out, bind an
 * invitation code; change the phone and the e-mail from the overview's rows, delete the account through the web page
 * the overview opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer server;
    private ApiService api;
    private SettingsStore settings;

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        api = KoinJavaComponent.get(ApiService.class);
        settings = KoinJavaComponent.get(SettingsStore.class);
        com.welbeno.plex.ConnectionControlsTest.online(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Registers a@b.io and logs this app in to it. */
    private void logInByEmail(String password) throws InterruptedException {
        call(c -> api.register("a@b.io", password, "", c));
        LoginRepository login = KoinJavaComponent.get(LoginRepository.class);
        call(c -> login.loginWithCode("a@b.io", password, c));
    }

    /** Registers the phone 86 13800000000 on [server] and logs this app in to it. */
    public static void logInByPhone(BackendServer server) throws InterruptedException {
        ApiService api = KoinJavaComponent.get(ApiService.class);
        call(c -> api.sendPhoneVerification("86", "13800000000", "", "register", c));
        String sms = server.code("86 13800000000");
        call(c -> api.registerByPhone("86", "13800000000", "secret-1", sms, "", c));
        LoginRepository login = KoinJavaComponent.get(LoginRepository.class);
        call(c -> login.loginWithPassword("86", "13800000000", "secret-1", c));
    }

    /** The overview, once its row [row] says [title] in [label], then the screen the row opens. */
    private static Activity openFromOverview(int row, int label, int title, int content) throws InterruptedException {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> account.getString(title).equals(((TextView) account.findViewById(label)).getText().toString()));
        click(account, row);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountModificationActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AccountModificationActivity.class, next).setup().get();
        waitFor(() -> screen.findViewById(content) != null);
        return screen;
    }

    /** Types the code sent to [target] on the code screen, then confirms; the overview then shows [shown]. */
    private void confirmChange(Activity screen, String target, int field, String shown) throws InterruptedException {
        waitFor(() -> screen.findViewById(R.id.tv_retry) != null);
        type(screen, R.id.edit_text, server.code(target));
        waitFor(() -> screen.findViewById(R.id.linear_success).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_ensure);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> shown.equals(((TextView) account.findViewById(field)).getText().toString()));
    }

    /** A browser's request for this page (a form posted when given); the page's text. */
    public static String browse(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    @Test
    public void bindAnEmailWithItsCodeThenTheOverviewShowsIt() throws Exception {
        logInByPhone(server);

        Application app = RuntimeEnvironment.getApplication();
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class,
                AccountBindActivity.IntentFactory.createIntent(app, 2, true, null)).setup().get();
        type(bind, R.id.edit_text, "c@b.io");
        click(bind, R.id.btn_send);
        waitFor(() -> bind.findViewById(R.id.tv_retry) != null);
        String code = server.code("c@b.io");
        // The wrong code can never equal the real one: it is "00000" unless the real code is
        // "00000", in which case it is "11111".
        type(bind, R.id.edit_text, code.equals("00000") ? "11111" : "00000");
        waitFor(() -> "wrong verification code".equals(dialogText()));
        // Closing the error dialog keeps it from remaining the latest dialog while the right code
        // is entered.
        ShadowDialog.getLatestDialog().dismiss();
        type(bind, R.id.edit_text, code);
        waitFor(() -> bind.findViewById(R.id.linear_success).getVisibility() == View.VISIBLE);

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> "c@b.io".equals(((TextView) account.findViewById(R.id.tv_email)).getText().toString()));
    }

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
        logInByEmail("secret-1");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The server must refuse the wrong current password; the new password fields stay filled
        // for the retry below.
        type(modify, R.id.et_pwd, "wrong-1");
        type(modify, R.id.et_new_pwd, "secret-2");
        type(modify, R.id.et_check_new_pwd, "secret-2");
        click(modify, R.id.btn_ensure);
        waitFor(() -> "wrong account or password".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();

        type(modify, R.id.et_pwd, "secret-1");
        click(modify, R.id.btn_ensure);
        waitFor(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // After a password change the stored token is empty, and the new password must log in with
        // code 0.
        assertEquals("", settings.getToken());
        Response<ApiResult<UserInfo>> relogin = call(c -> api.login("a@b.io", "secret-2", c));
        assertEquals(0, relogin.body().getCode());
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogIn() throws Exception {
        logInByEmail("secret-1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> account.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        click(account, R.id.btn_logout);
        // The logout click shows a CommonDialog whose first button confirms.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_first).performClick();
        waitFor(account::isFinishing);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", settings.getToken());
    }

    @Test
    public void bindingAnInvitationCodeShowsTheServersMessage() throws Exception {
        logInByEmail("secret-1");
        InvitationBindActivity invite = Robolectric.buildActivity(InvitationBindActivity.class).setup().get();
        // An invitation code the server does not know must come back as the server's own message
        // in a dialog.
        type(invite, R.id.edit_text, "NOSUCH");
        click(invite, R.id.btn_ensure);
        waitFor(() -> "unknown invitation code".equals(dialogText()));
    }

    @Test
    public void changeTheBoundPhoneWithTheCaptchaAndTheSmsCode() throws Exception {
        logInByPhone(server);
        Activity modify = openFromOverview(R.id.constraint_phone, R.id.tv_bind_phone, R.string.title_phone_modification, R.id.et_area_code);
        type(modify, R.id.et_area_code, "86");
        type(modify, R.id.edit_text, "13900000000");
        click(modify, R.id.btn_send);
        // Captchas are kept per device id, so the lookup uses the store's device id.
        String device = settings.getDeviceId();
        // Both conditions must hold, so the captcha is not typed before the dialog shows or before
        // the server has issued it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog && server.captcha(device) != null);
        ImageCodeDialog captcha = (ImageCodeDialog) ShadowDialog.getLatestDialog();
        DialogImageCodeBinding captchaBind = (DialogImageCodeBinding) captcha.getBinding();
        captchaBind.editText.setText(server.captcha(device));
        captchaBind.btnSend.performClick();
        // The overview masks the new number: of 13900000000's eleven digits it shows the first
        // three and the last two, with six asterisks between, giving "139******00".
        confirmChange(modify, "86 13900000000", R.id.tv_phone, "139******00");
    }

    @Test
    public void changeTheBoundEmailWithItsCode() throws Exception {
        logInByPhone(server);
        call(c -> api.sendEmailVerification("a@b.io", "binding", c));
        String bound = server.code("a@b.io");
        call(c -> api.bindAccount("", "", "a@b.io", bound, "email", c));
        Activity modify = openFromOverview(R.id.constraint_email, R.id.tv_bind_email, R.string.title_email_modification, R.id.edit_text);
        type(modify, R.id.edit_text, "c@b.io");
        click(modify, R.id.btn_send);
        confirmChange(modify, "c@b.io", R.id.tv_email, "c@b.io");
    }

    @Test
    public void deleteTheAccountOnTheWebPageTheOverviewOpens() throws Exception {
        logInByEmail("secret-1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> account.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        click(account, R.id.layout_logout);
        // The web page opens only after an asynchronous step, so the test waits with peek, which
        // leaves the intent in place for getNextStartedActivity.
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent web = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        String url = web.getDataString();
        // Only the prefix with the device id is checked; the token value follows it.
        assertTrue(url, url.startsWith(server.url() + "/delete-account?device_id=" + settings.getDeviceId() + "&token="));

        // The browser's part: the page's form posts the token it holds.
        Matcher token = Pattern.compile("name='token' value='([^']*)'").matcher(browse(url, null));
        assertTrue(token.find());
        assertTrue(browse(url, "token=" + token.group(1)).contains("Your account has been deleted."));
        Response<ApiResult<UserInfo>> relogin = call(c -> api.login("a@b.io", "secret-1", c));
        // After the deletion, logging in with the same credentials returns code 101 instead of 0.
        assertEquals(101, relogin.body().getCode());
    }
}
