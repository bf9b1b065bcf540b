// Stand-in for a payment gateway's callback (billing): receives the answer to a payment.
package payment;

public interface PaymentCallback {
    void onResult(PaymentResult result);
}
