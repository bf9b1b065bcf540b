// Stand-in for a payment gateway's answer (billing): paid or not, with the transaction id and status.
package payment;

public class PaymentResult {
    public final boolean paid;
    public final String transactionId;
    public final String status;

    public PaymentResult(boolean paid, String transactionId, String status) {
        this.paid = paid;
        this.transactionId = transactionId;
        this.status = status;
    }
}
