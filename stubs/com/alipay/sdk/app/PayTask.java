// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which would open the Alipay app and block until
// the user comes back. No payment is made here: payV2 answers with what `user` does with the order string, by
// default "6001" (the user cancelled). Only a test sets `user` (e.g. to mark the order paid on the stand-in server
// and answer "9000", Alipay's "paid").
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** What the Alipay user does with an order string: the resultStatus it ends with. */
    public static volatile Function<String, String> user = orderString -> "6001";

    public PayTask(Activity activity) {}

    /**
     * showPayLoading is ignored; the Alipay SDK shows a loading view when it is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = user.apply(orderInfo);
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "cancelled");
        result.put("result", "");
        return result;
    }
}
