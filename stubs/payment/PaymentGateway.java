// Stand-in for a payment gateway (billing): always answers "not paid"; only tests replace instance.
package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PaymentGateway {
    public static PaymentGateway instance = new PaymentGateway();

    public String name() {
        return "stand-in";
    }

    /** Posts the answer to the main thread: not paid. */
    public void pay(Activity activity, String amount, String currency, String description,
                    PaymentCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onResult(new PaymentResult(false, null, "NOT_PAID")));
    }
}
