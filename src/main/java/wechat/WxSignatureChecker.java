/*
 * Calls the SDK's non-public signature check through reflection and turns any reflective failure
 * into false.
 */
package wechat;

import android.content.Context;
import android.content.pm.Signature;

import java.lang.reflect.Method;

/**
 * The OpenSDK's check that the installed WeChat is signed by Tencent
 * (WXApiImplComm.validateAppSignature, which the SDK keeps package-private); false when it can't run.
 */
public final class WxSignatureChecker {
    public static boolean checkSignatures(Context context, Signature[] signatures, boolean checkSignature) {
        try {
            Method check = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredMethod("validateAppSignature", Context.class, Signature[].class, boolean.class);
            // The method is not public, so access must be forced before invoke; it is static,
            // hence the null receiver.
            check.setAccessible(true);
            return (Boolean) check.invoke(null, context, signatures, checkSignature);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside the check also ends up as false.
            return false;
        }
    }
}
