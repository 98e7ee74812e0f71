/*
 * Handles a tap on one login-method button. A LongRef throttles taps, and then the method id picks
 * the route. For "wechat" it checks that the WeChat package is installed, posts a status event and
 * builds a SendAuth request carrying the device id as state. It then verifies WeChat's signature
 * when the config asks for it and launches WeChat's entry activity with the request bundle.
 * "vkontakte", "facebook" and "twitter" post the same event and open WebOauthActivity with the
 * method as an extra, while any other id is only logged.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evnozo.core.repository.entity.LoginMethod;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.login.WebOauthActivity;

import com.tencent.mm.opensdk.channel.a.b;
import event.EventPublisher;
import event.EventPublisherHolder;
import event.StatusMessage;
import intents.IntentFactory;
import app.logging.Logger2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import util.DialogUtils;
import wechat.WxConfig;
import wechat.WxSignatureChecker;
import android.text.TextUtils;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoginMethodClickListener implements View.OnClickListener {
    /**
     * Holds the time in milliseconds of the last accepted tap; listeners built with the same
     * LongRef share one throttle window.
     */
    public final Ref.LongRef throttle;
    public final LoginActivity activity;
    public final LoginMethod method;

    public LoginMethodClickListener(Ref.LongRef longRef, LoginActivity loginActivity, LoginMethod loginMethod) {
        this.throttle = longRef;
        this.activity = loginActivity;
        this.method = loginMethod;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        long current = System.currentTimeMillis();
        Ref.LongRef lastClick = this.throttle;
        // ignore repeated clicks within 300 ms
        if (current - lastClick.element >= 300L) {
            // The timestamp changes only for accepted taps. With taps at 0, 200 and 350 ms, the
            // second is dropped and the third runs because 350 - 0 >= 300.
            lastClick.element = current;
            LoginActivity loginActivity = this.activity;
            LoginMethod method = this.method;
            int requestCode = LoginActivity.DEFAULT_REQUEST_CODE;
            loginActivity.getClass();
            // Ids are matched exactly and case-sensitively, so "WeChat" falls to the default
            // branch, and a null id would throw.
            switch (method.getId()) {
                case "wechat": {
                    // From API 28 the lookup asks for signing certificates; older releases pass a
                    // plain numeric flag instead.
                    int flags = Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : 64;
                    Object packageInfo;
                    try {
                        packageInfo = loginActivity.getPackageManager().getPackageInfo("com.tencent.mm", flags);
                    } catch (Throwable e) {
                        // Any lookup failure, such as the package not being installed, is wrapped
                        // as a Result.Failure rather than thrown, so the check below can branch on
                        // it.
                        packageInfo = ResultKt.createFailure(e);
                    }
                    // Only a successful lookup continues; otherwise the else branch shows the
                    // uninstalled alert.
                    if (!(packageInfo instanceof Result.Failure)) {
                        EventPublisher publisher = EventPublisherHolder.getPublisher();
                        // Posts a StatusMessage built with 1 on the publisher's bus before the
                        // request is built; the web OAuth branch posts the same.
                        StatusMessage message = new StatusMessage(1);
                        publisher.bus.post(message);
                        // The device id travels as the request's state, and a null id throws at
                        // the check below before anything is sent.
                        String deviceId = loginActivity.getComponent().getRouteRules().getDeviceId();
                        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                        WxConfig wxConfig = DialogUtils.createWxApi(loginActivity);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = deviceId;
                        Context apiContext = wxConfig.context;
                        boolean checkSignature = wxConfig.checkSignature;
                        boolean signatureValid = false;
                        // The labelled block lets a failed package lookup leave with
                        // signatureValid still false, which skips the send.
                        verify:
                        {
                            // When the config turns checking off, validation is skipped and the
                            // request counts as valid.
                            if (!checkSignature) {
                                Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation");
                                signatureValid = true;
                            } else {
                                PackageInfo weChatPackage;
                                try {
                                    // A second lookup through the config's own context reads
                                    // WeChat's signatures for the checker.
                                    weChatPackage = apiContext.getPackageManager().getPackageInfo("com.tencent.mm", 64);
                                } catch (Exception e) {
                                    break verify;
                                }
                                signatureValid = WxSignatureChecker.checkSignatures(apiContext, weChatPackage.signatures, checkSignature);
                            }
                        }
                        // Three gates run in order: signature, then request arguments, then
                        // context. Each failure only logs, and the tap ends with nothing sent.
                        if (!signatureValid) {
                            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
                        } else if (!req.checkArgs()) {
                            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail");
                        } else {
                            Log.i("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = 1");
                            Bundle bundle = new Bundle();
                            req.toBundle(bundle);
                            // The app id is appended to the sendreq URI; the same string is sent
                            // as the content extra and is used for the checksum extra.
                            String value = "weixin://sendreq?appid=" + wxConfig.appId;
                            String targetClassName = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
                            Context context = wxConfig.context;
                            if (context == null) {
                                Log.e("MicroMsg.SDK.MMessageAct", "send fail, invalid argument");
                            } else if (TextUtils.isEmpty("com.tencent.mm")) {
                                Log.e("MicroMsg.SDK.MMessageAct", "send fail, invalid targetPkgName, targetPkgName = " + "com.tencent.mm");
                            } else {
                                if (TextUtils.isEmpty("com.tencent.mm.plugin.base.stub.WXEntryActivity")) {
                                    targetClassName = "com.tencent.mm" + ".wxapi.WXEntryActivity";
                                }
                                Log.d("MicroMsg.SDK.MMessageAct", "send, targetPkgName = com.tencent.mm, targetClassName = " + targetClassName);
                                // Explicit intent aimed at WeChat's entry activity, carrying the
                                // request bundle plus the SDK metadata extras.
                                Intent intent = new Intent();
                                intent.setClassName("com.tencent.mm", targetClassName);
                                intent.putExtras(bundle);
                                String pkgName = context.getPackageName();
                                intent.putExtra("_mmessage_sdkVersion", 637928448);
                                intent.putExtra("_mmessage_appPackage", pkgName);
                                intent.putExtra("_mmessage_content", value);
                                intent.putExtra("_mmessage_checksum", b.a(value, 637928448, pkgName));
                                intent.putExtra("_message_token", (String) null);
                                intent.addFlags(268435456);
                                intent.addFlags(134217728);
                                // A launch failure is logged and the listener returns at once; on
                                // success the full intent is logged.
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e2) {
                                    Log.e("MicroMsg.SDK.MMessageAct", "send fail, ex = " + e2.getMessage());
                                    return;
                                }
                                Log.d("MicroMsg.SDK.MMessageAct", "send mm message, intent=" + intent);
                            }
                        }
                    } else {
                        // Reached when the package lookup failed, so WeChat is never launched.
                        DialogUtils.showAlert(R.string.wechat_uninstalled, loginActivity);
                    }
                    break;
                }
                // The web-based providers share one path, in which the chosen LoginMethod is sent
                // to WebOauthActivity under "extra-method".
                case "vkontakte":
                case "facebook":
                case "twitter":
                    EventPublisher publisher = EventPublisherHolder.getPublisher();
                    StatusMessage message = new StatusMessage(1);
                    publisher.bus.post(message);
                    loginActivity.startActivity(IntentFactory.createIntent(loginActivity, WebOauthActivity.class, new Pair[]{new Pair<>("extra-method", method)}));
                    break;
                default:
                    // Unknown ids are logged under the activity's tag together with the method,
                    // and nothing else happens.
                    Logger2.withTag(loginActivity.getTag()).log("\u672a\u627e\u5230\u767b\u5f55\u65b9\u5f0f method=" + method);
                    break;
            }
        }
    }
}
