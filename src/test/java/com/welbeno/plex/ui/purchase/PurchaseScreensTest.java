/*
 * Runs the plans, checkout, card, web-pay and subscription activities under Robolectric against a
 * backend started for each test, reaching the app's repositories through the Application's Koin.
 * Setup starts the server, marks the network online, sets the buyer account's password and logs in
 * with it, so every test begins as the same freshly logged-in user; teardown puts back the static
 * payment hooks (PayTask.user, BillingClient.owned and buyer) that tests overwrite. Tests drive
 * the screens, have the server mark orders or tokens paid at the chosen moment, and judge the
 * outcome by dialogs, toasts and the user's expiry fetched again from the server. Results between
 * separately built activities are handed over by hand with receiveResult.
 */
package com.welbeno.plex.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.entity.OrderInfo;
import com.evnozo.core.repository.entity.PlanDetail;
import com.evnozo.core.repository.entity.UserInfo;
import com.stripe.android.view.CardInputWidget;
import com.welbeno.plex.ConnectionControlsTest;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/**
 * The purchase screens from the Application's start (its Koin and repositories) against the stand-in backend, logged
 * in as a new (trial) account: plans and the checks of checkOut(), checkout with Alipay left unpaid and paid, with
 * Stripe's card screen and with a web-pay page, a Play purchase and a Play restore with nothing owned, the Play
 * tutorial, and cancelling a subscription's renewal; from checkout with renewal: Google Play, a paid PayPal renewal's page
 * and an unpaid Stripe subscription; the subscription screen without a subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    private BackendServer server;
    /**
     * The running Koin, taken after the server start; get() resolves repositories from it.
     */
    private Koin koin;

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        koin = GlobalContext.INSTANCE.get();
        ConnectionControlsTest.online(RuntimeEnvironment.getApplication());
        // The password is set first so that the login just after it can use it.
        await(c -> get(AccountRepository.class).resetPassword("buyer@b.io", "secret-1", "", c));
        await(c -> get(LoginRepository.class).loginWithCode("buyer@b.io", "secret-1", c));
    }

    @After
    public void stop() {
        // These hooks are static, so whatever a test assigns would carry into the next test unless
        // it is reset here.
        PayTask.user = orderString -> "6001";
        BillingClient.owned.clear();
        BillingClient.buyer = product -> null;
        server.stop();
    }

    /**
     * Looks up a Koin definition by Java class, converted to the KClass that Koin's API takes,
     * with no qualifier and no parameters.
     */
    private <T> T get(Class<T> type) {
        return koin.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /**
     * Same blocking bridge as in the password tests: a suspend call runs to its result on the
     * calling thread, with an unchecked cast to T.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /**
     * At most 500 rounds of 10 ms, so about five seconds. Each round also moves the looper's clock
     * forward by 10 ms, so delayed posts come due. Unlike waitFor in the password tests, there is
     * no final drain, and the assertion carries no message.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the main looper's clock moves on with the test's
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Buys plan [id] on the server as the test's own payment (an order marked paid). */
    private void buy(int id, boolean subscription) throws InterruptedException {
        OrderRepository orders = get(OrderRepository.class);
        Resource<OrderInfo> order = subscription
                ? await(c -> orders.createCouponOrder(id, "stripe", null, "card", c))
                : await(c -> orders.createPlanOrder(id, "alipay_global", "alipay", c));
        server.markPaid(order.getData().getOrderId());
        await(c -> get(UserRepository.class).fetchUser(c)); // the app's stored user as the server has it now
    }

    /**
     * Fetched from the server on every call, so a value taken before an action and one taken after
     * compare the server's state.
     */
    private long expiry() throws InterruptedException {
        Resource<UserInfo> user = await(c -> get(UserRepository.class).fetchUser(c));
        return user.getData().getExpireAt();
    }

    /**
     * The recycler gets an exact 1080 by 2000 measure and layout so that it binds its rows;
     * getChildAt counts laid-out rows only, and returns null past the last one.
     */
    private static View child(RecyclerView recycler, int index) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 2000);
        return recycler.getChildAt(index);
    }

    /**
     * Assumes the latest dialog exists and has a message view; otherwise it throws rather than
     * returning null.
     */
    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * True only for a showing CommonDialog other than [before]. With null any showing CommonDialog
     * counts; passing the previous result dialog waits for a new one.
     */
    private static boolean resultShown(Dialog before) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != before && dialog instanceof CommonDialog && dialog.isShowing();
    }

    /** The screen [activity] started for its result, once it started it. */
    private static Intent startedForResult(CheckoutActivity activity) throws InterruptedException {
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Opens the plans screen, waits for its plans and taps the first plan of [count] devices. */
    private PlansActivity tapPlan(int count) throws InterruptedException {
        PlansActivity activity = Robolectric.buildActivity(PlansActivity.class).setup().get();
        RecyclerView counts = activity.findViewById(R.id.recycler_count), plans = activity.findViewById(R.id.recycler_plan);
        runUntil(() -> counts.getAdapter().getItemCount() == 3);
        child(counts, ((PlansActivity.DeviceCountAdapter) counts.getAdapter()).getCounts().indexOf(count)).findViewById(R.id.tv_device_count_selection).performClick();
        runUntil(() -> plans.getAdapter().getItemCount() > 0);
        child(plans, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void plansFromTheServerAndTheChecksOfCheckOut() throws Exception {
        // a trial user (one device): the plan for one device goes to checkout with it
        PlansActivity activity = tapPlan(1);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_count)).getAdapter().getItemCount());
        // The tap started CheckoutActivity with the chosen plan as a parcelable extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((PlanDetail) next.getParcelableExtra("extra-plan")).getPlanId());

        // after buying the three-device plan, a one-device plan is refused
        buy(2, false);
        activity = tapPlan(1);
        assertEquals(activity.getString(R.string.plan_device_count_less), alertText());
        // A refused plan starts no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // an SVIP account may only take SVIP plans
        buy(3, false);
        activity = tapPlan(3);
        assertEquals(activity.getString(R.string.plan_svip_plan_vip), alertText());
    }

    private CheckoutActivity payWith(String methodId) throws InterruptedException {
        return payWith(methodId, false);
    }

    /** Checks out plan 1 with [methodId]; [renew]: the plan can also subscribe ("Renew automatically" ticked). */
    private CheckoutActivity payWith(String methodId, boolean renew) throws InterruptedException {
        PlanDetail plan = new PlanDetail();
        plan.setPlanId(1);
        plan.setDeviceCount(1);
        plan.setCanTopUp(true);
        plan.setCanSubscribe(renew);
        plan.setCanSubscribeMethod(List.of("stripe", "paypal", "google_play"));
        plan.setPrice(9.99f);
        plan.setCurrencySymbol("$");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("extra-plan", plan);
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // a one-off plan: the methods that can only subscribe (Google Play here) are not offered
        runUntil(() -> activity.paymentAdapter.getMethods().size() == (renew ? 4 : 3));
        int method = 0;
        while (!activity.paymentAdapter.getMethods().get(method).getId().equals(methodId)) method++;
        child(activity.findViewById(R.id.recycler), method + 1).performClick();
        activity.findViewById(R.id.btn_purchase).performClick();
        return activity;
    }

    @Test
    public void checkoutWithAlipayUnpaidThenPaid() throws Exception {
        // Taken before checkout so that an unpaid order can be shown to leave the expiry
        // unchanged.
        long before = expiry();
        // the stand-in Alipay user cancels: the order stays unpaid and the screen says so
        CheckoutActivity activity = payWith("alipay_global");
        runUntil(() -> activity.getString(R.string.payment_canceled).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, expiry());

        // the test pays the order: the success dialog shows and the expiry moves on
        PayTask.user = orderString -> {
            server.markPaid(orderString.substring("out_trade_no=".length()));
            return "9000";
        };
        CheckoutActivity paid = payWith("alipay_global");
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(paid.getString(R.string.payment_success_title), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(expiry() > before);
    }

    @Test
    public void playRestoreWithNothingOwnedSaysSo() throws Exception {
        // No purchase is owned, so the restore finds nothing.
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        activity.findViewById(R.id.btn_recovery).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The message may come in a CommonDialog's tv_message or in an alert's message view;
        // either is accepted.
        String shown = ShadowDialog.getLatestDialog() instanceof CommonDialog
                ? ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString() : alertText();
        assertEquals(activity.getString(R.string.play_billing_error_item_not_owned), shown);
    }

    @Test
    public void cancellingTheRenewalShowsTheSubscriptionInactive() throws Exception {
        // A paid subscription order, so that the info screen shows it active.
        buy(1, true);
        SubscriptionInfoActivity info = Robolectric.buildActivity(SubscriptionInfoActivity.class).setup().get();
        TextView state = info.findViewById(R.id.tv_state);
        runUntil(() -> info.getString(R.string.subscription_state_active).equals(state.getText().toString()));
        // The latest order supplies the subscription id that the manager screen takes as its
        // extra.
        Resource<OrderInfo> latest = await(c -> get(OrderRepository.class).fetchLatestOrder(c));
        OrderInfo order = latest.getData();

        Intent intent = new Intent(info, SubscriptionManagerActivity.class).putExtra("extra-id", ((OrderInfo) order).getSubscriptionId());
        SubscriptionManagerActivity manager = Robolectric.buildActivity(SubscriptionManagerActivity.class, intent).setup().get();
        // A reason is chosen, then continue is tapped twice. Between the taps both the looper's
        // clock and real time move past 500 ms, so the second tap is accepted whichever clock the
        // debounce reads.
        manager.findViewById(R.id.rb_expensive).performClick();
        manager.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510)); // the button drops taps within 500 ms
        Thread.sleep(510);
        manager.findViewById(R.id.btn_continue).performClick();
        runUntil(manager::isFinishing);
        OrderInfo cancelled = shadowOf(manager).getResultIntent().getParcelableExtra("extra-order");
        assertNotNull(cancelled);

        // A new info screen loads the state again and shows it inactive after the cancellation.
        SubscriptionInfoActivity after = Robolectric.buildActivity(SubscriptionInfoActivity.class).setup().get();
        TextView afterState = after.findViewById(R.id.tv_state);
        runUntil(() -> after.getString(R.string.subscription_state_inactive).equals(afterState.getText().toString()));
    }

    @Test
    public void checkoutWithStripePaysTheOrderWithTheCard() throws Exception {
        long before = expiry();
        CheckoutActivity activity = payWith("stripe");
        Intent card = startedForResult(activity);
        StripeActivity stripe = Robolectric.buildActivity(StripeActivity.class, card).setup().get();
        // The pay button shows only once the card screen is ready to take a card.
        runUntil(() -> stripe.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        ((CardInputWidget) stripe.findViewById(R.id.input)).number.setText("4242424242424242");
        // Marked paid before the tap, so the server treats the charge with this card's token as
        // paid.
        server.markPaid("tok_4242424242424242"); // the test pays with this card
        stripe.findViewById(R.id.btn_pay).performClick();
        runUntil(() -> resultShown(null));
        assertEquals(stripe.getString(R.string.payment_success_title), dialogTitle());
        Dialog cardResult = ShadowDialog.getLatestDialog();
        // btn_first closes the card screen's success dialog and finishes it.
        cardResult.findViewById(R.id.btn_first).performClick();
        assertTrue(stripe.isFinishing());
        // back in the checkout, the order is checked and shown paid
        shadowOf(activity).receiveResult(card, shadowOf(stripe).getResultCode(), shadowOf(stripe).getResultIntent());
        // The checkout's own result dialog has to be a new one, not the card screen's.
        runUntil(() -> resultShown(cardResult));
        assertEquals(activity.getString(R.string.payment_success_title), dialogTitle());
        assertTrue(expiry() > before);
    }

    /**
     * Checks out plan 1 with PayPal ([renew]: as a subscription), opens the order's page, pays it (the test's call),
     * follows the page's link back to the app ([back] of the order) and sees the success titled [title] and the new plan.
     */
    private void payOnThePage(boolean renew, BiConsumer<WebPayActivity, OrderInfo> back, int title) throws Exception {
        long before = expiry();
        CheckoutActivity activity = payWith("paypal", renew);
        Intent page = startedForResult(activity);
        assertEquals(renew, page.getBooleanExtra("extra-subscription", false));
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, page).setup().get();
        WebView web = pay.findViewById(R.id.webView);
        OrderInfo order = page.getParcelableExtra("extra-order");
        assertEquals(server.url() + "/pay/" + order.getOrderId(), shadowOf(web).getLastLoadedUrl());
        server.markPaid(order.getOrderId());
        back.accept(pay, order);
        runUntil(pay::isFinishing);
        shadowOf(activity).receiveResult(page, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        runUntil(() -> resultShown(null));
        assertEquals(activity.getString(title), dialogTitle());
        assertTrue(expiry() > before);
    }

    @Test
    public void checkoutWithWebPayOpensThePageAndChecksTheOrderOnReturn() throws Exception {
        // The return goes through the order's notify URL.
        payOnThePage(false, backTo(OrderInfo::getNotifyUrl), R.string.payment_success_title);
    }

    /** The page going on to the address [url] gives. */
    private static BiConsumer<WebPayActivity, OrderInfo> backTo(Function<OrderInfo, String> url) {
        return (pay, order) -> {
            WebView web = pay.findViewById(R.id.webView);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url.apply(order));
        };
    }

    @Test
    public void aPayPalPageReportingSuccessThroughItsScriptChecksTheOrder() throws Exception {
        // the page's script calls the bridge on the WebView's own thread, not the main one
        payOnThePage(false, (pay, order) -> CompletableFuture.runAsync(() -> pay.new WebPayJsBridge().getResult("success")).join(),
                R.string.payment_success_title);
    }

    /**
     * A Play purchase JSON with purchaseState 1 and the given token. The checked JSONException is
     * wrapped so the method can be used inside lambdas.
     */
    private static Purchase purchase(String productId, String token) {
        try {
            return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "signature");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void playPurchaseVerifiedByTheServer() throws Exception {
        long before = expiry();
        // the Play user buys the product offered; the test's call pays its token on the server
        BillingClient.buyer = product -> purchase(product.getProductId(), "play-token-1");
        server.markPaid("play-token-1");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.recycler);
        runUntil(() -> plans.getAdapter().getItemCount() > 0);
        child(plans, 0).performClick(); // the one-device plan (vip_month_1)
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_purchase).performClick();
        runUntil(() -> resultShown(null));
        assertEquals(activity.getString(R.string.subscription_succeed), dialogTitle());
        assertTrue(expiry() > before);
        // The owned purchase is acknowledged only after the server has accepted it.
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
    }

    @Test
    public void playPurchaseFromCheckoutAppliedOncePaid() throws Exception {
        long before = expiry();
        // the Play user buys the plan's product (checkout names it by the plan's id); the test's call pays its token
        BillingClient.buyer = product -> purchase(product.getProductId(), "play-token-2");
        server.markPaid("play-token-2");
        // The Google Play method appears only when renewal is allowed, so renew must be true here.
        CheckoutActivity activity = payWith("google_play", true);
        runUntil(() -> resultShown(null));
        assertEquals(activity.getString(R.string.subscription_succeed), dialogTitle());
        assertTrue(expiry() > before);
    }

    @Test
    public void aPaidPayPalRenewalComesBackFromItsPage() throws Exception {
        // The page returns by the server's dashboard URL instead of the notify URL, and the title
        // is the subscription one.
        payOnThePage(true, backTo(order -> server.url() + "/dashboard"), R.string.subscription_succeed);
    }

    @Test
    public void anUnpaidStripeSubscriptionIsRefused() throws Exception {
        long before = expiry();
        CheckoutActivity activity = payWith("stripe", true);
        StripeActivity stripe = Robolectric.buildActivity(StripeActivity.class, startedForResult(activity)).setup().get();
        runUntil(() -> stripe.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        ((CardInputWidget) stripe.findViewById(R.id.input)).number.setText("4242424242424242"); // a card nobody paid with
        stripe.findViewById(R.id.btn_pay).performClick();
        // No token was marked paid, so the result is an AlertDialog rather than a CommonDialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(stripe.getString(R.string.subscription_failed), alertText());
        assertEquals(before, expiry());
    }

    @Test
    public void subscriptionInfoWithoutASubscriptionSaysSo() throws Exception {
        SubscriptionInfoActivity info = Robolectric.buildActivity(SubscriptionInfoActivity.class).setup().get();
        // With no subscription, tv_nothing shows and the subscription section is gone.
        runUntil(() -> info.findViewById(R.id.tv_nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.linear_subscription).getVisibility());
    }

    @Test
    public void thePlayTutorialFromTheSubscriptionScreen() throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        activity.findViewById(R.id.tv_tutorial).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionTutorialActivity.class.getName(), next.getComponent().getClassName());
        // The tutorial is built from the intent the tap started, and its labels are checked
        // against the string resources.
        SubscriptionTutorialActivity tutorial = Robolectric.buildActivity(SubscriptionTutorialActivity.class, next).setup().get();
        assertEquals(tutorial.getString(R.string.tutorial_info_1), ((TextView) tutorial.findViewById(R.id.info1_label)).getText().toString());
        assertEquals(tutorial.getString(R.string.tutorial_step_3), ((TextView) tutorial.findViewById(R.id.step3_label)).getText().toString());
    }
}
