/*
 * Tests subscription payment and the record it leaves behind. SubscriptionActivity pays through
 * PaymentGateway.instance, stores the result in "userSubsInfo" and starts FirebaseDatabaseService
 * with the transaction id and end period. The service writes the record under
 * users/<uid>/subscriptions, and HomeActivity later resends a stored complete record, counting the
 * sends in uploadCounter. The default gateway from reset does not complete payments, so the tests
 * that need a paid result install PayingGateway.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.snapshot.NamedNode;

import java.util.Iterator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentCallback;
import payment.PaymentGateway;
import payment.PaymentResult;

/** Paying, storing and sending the payment record. */
public class PaymentTest extends AppTest {

    /** A gateway that takes the payment. */
    static class PayingGateway extends PaymentGateway {
        @Override
        public void pay(Activity activity, String amount, String currency, String description, PaymentCallback callback) {
            // Reports success at once, on the calling thread, with T-42 and PAID, whatever the
            // amount or currency.
            callback.onResult(new PaymentResult(true, "T-42", "PAID"));
        }
    }

    private Activity pressSubscribe() {
        Activity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Returns the screen so the caller can check whether a paid subscription finished it.
        screen.findViewById(R.id.subscribeBtn).performClick();
        idle();
        return screen;
    }

    @Test
    public void theStandInDoesNotPayAndNothingIsStored() {
        signUp();
        pressSubscribe();
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast());
        // A payment that is not completed stores nothing and starts no service.
        assertTrue(subsInfo().getAll().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aPaidSubscriptionIsStoredAndSent() {
        signUp();
        PaymentGateway.instance = new PayingGateway();
        assertTrue(pressSubscribe().isFinishing());
        assertEquals("T-42", subsInfo().getString("transID", null));
        // The count is 0 after the screen's own first send; Home's resends raise it, for example
        // from 3 to 4.
        assertEquals(0, subsInfo().getInt("uploadCounter", -1));
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseDatabaseService.class.getName(), sent.getComponent().getClassName());
        assertEquals("T-42", sent.getStringExtra("transaction_id"));
        // The end period sent matches the stored one, whatever date the screen worked out.
        assertEquals(subsInfo().getString("userEndPeriod", null), sent.getStringExtra("end_period"));
    }

    @Test
    public void theServiceWritesTheRecordUnderTheUsersSubscriptions() {
        String uid = signUp();
        Intent record = new Intent(app, FirebaseDatabaseService.class)
                .putExtra("transaction_id", "T-7").putExtra("end_period", "2099-01-01 00:00:00");
        FirebaseDatabaseService service = Robolectric.buildService(FirebaseDatabaseService.class, record)
                .create().startCommand(0, 1).get();
        // The service stops itself after handling its one command.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The same intent is sent again while signed out; the single child found below shows this
        // second start wrote nothing.
        FirebaseAuth.getInstance().signOut();
        Robolectric.buildService(FirebaseDatabaseService.class, record).create().startCommand(0, 1);

        DataSnapshot stored = read("users/" + uid + "/subscriptions");
        // The first child's key is the name the record was stored under, and no second child may
        // follow it.
        Iterator<NamedNode> records = stored.getChildren().nodes;
        String key = records.next().name.key;
        assertFalse(records.hasNext());
        assertEquals("T-7", stored.child(key + "/transaction_id").getValue(String.class));
        assertEquals("2099-01-01 00:00:00", stored.child(key + "/end_period").getValue(String.class));
    }

    /** A complete record as SubscriptionActivity stores it, sent this many times already. */
    private void storeRecord(int uploads) {
        // This is a complete record; dropping any field, as the next test does with currency,
        // makes Home skip it.
        subsInfo().edit().putString("transID", "T-9").putString("gateway", "stand-in").putString("currency", "LKR")
                .putString("transAmt", "1000.00").putString("userEndPeriod", "2099-01-01 00:00:00")
                .putInt("uploadCounter", uploads).commit();
    }

    @Test
    public void homeResendsAStoredRecordAndCountsIt() throws Exception {
        signUp();
        storeRecord(3);
        // The resend finishes through work posted back from another thread, so poll waits until
        // both the service start and the count of 4 are seen.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent[] sent = new Intent[1];
        assertTrue(poll(() -> (sent[0] = shadowOf(app).getNextStartedService()) != null
                && subsInfo().getInt("uploadCounter", 0) == 4));
        assertEquals("T-9", sent[0].getStringExtra("transaction_id"));
        assertEquals("1000.00", sent[0].getStringExtra("amount"));
        assertEquals("2099-01-01 00:00:00", sent[0].getStringExtra("end_period"));
    }

    @Test
    public void homeSendsNothingPastFourUploadsIncompleteSignedOutOrOffline() throws Exception {
        signUp();
        // Four cases must send nothing: the count is already 4, currency is missing, the user is
        // signed out, or there is no network. Each case gets its own Home.
        storeRecord(4);
        Robolectric.buildActivity(HomeActivity.class).setup();
        storeRecord(0);
        subsInfo().edit().remove("currency").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        storeRecord(0);
        FirebaseAuth.getInstance().signOut();
        Robolectric.buildActivity(HomeActivity.class).setup();
        signUp();
        // A null active network makes the app see no connection; signUp just before restores a
        // signed-in user, so only the network is missing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The sleep and idle give any late send time to arrive before the check that nothing was
        // started.
        Thread.sleep(200);
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anUnpaidDonationIsSaid() {
        Activity donate = Robolectric.buildActivity(DonationActivity.class).setup().get();
        donate.findViewById(R.id.donateBtn).performClick();
        // An empty amount is refused before any payment; with 500, the default gateway's failure
        // shows a toast and keeps the donation screen open.
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        ((EditText) donate.findViewById(R.id.amountInput)).setText("500");
        donate.findViewById(R.id.donateBtn).performClick();
        idle();
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(donate.isFinishing());
    }
}
