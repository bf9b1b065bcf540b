/*
 * Checks how Home and the paper-2 and paper-3 lists refresh a signed-in account's subscription
 * state when they start, and how Home signs out an account bound to another device. Each test
 * seeds an account with signUp and, where needed, subscription entries under
 * users/<uid>/subscriptions. It then starts a screen and reads the userSubsInfo preferences
 * through subsInfo and the status in the database. Status 1 is expected for a subscription still
 * running and 0 for an ended one, and the entry pushed last decides which.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The subscription refresh when Home or a paper list starts, and one device per account. */
public class SubscriptionTest extends AppTest {
    /**
     * End periods that have already passed and that are still ahead when the tests run.
     */
    private static final String PAST = "2020-01-01 00:00:00";
    private static final String FUTURE = "2099-01-01 00:00:00";

    /** A signed-in account on this device whose subscriptions end at these times, oldest first. */
    private static String subscriber(String... endPeriods) {
        // The seeded status 5 is neither 0 nor 1, so the database assertion in refresh can only
        // pass once the screen's check has rewritten it.
        String uid = signUp(Map.of("androidID", DEVICE, "status", 5));
        for (String end : endPeriods) {
            // push() keys sort in the order they were pushed, so the entries keep the order of the
            // arguments.
            FirebaseDatabase.getInstance().getReference("users").child(uid).child("subscriptions").push().setValue(Map.of("end_period", end));
        }
        return uid;
    }

    /** Starts the screen and waits until the background check has written the status. */
    private static void refresh(Class<? extends Activity> screen, String uid, int status) throws Exception {
        Robolectric.buildActivity(screen).setup();
        // userStatus is absent until the check finishes, so its presence marks the write as done;
        // reading at once could see the old state.
        assertTrue(poll(() -> subsInfo().contains("userStatus")));
        assertEquals(status, subsInfo().getInt("userStatus", -1));
        assertEquals(Integer.valueOf(status), read("users/" + uid + "/status").getValue(Integer.class));
    }

    @Test
    public void homeTakesTheNewestSubscription() throws Exception {
        String uid = subscriber(PAST, FUTURE);
        refresh(HomeActivity.class, uid, 1);
        assertEquals(FUTURE, subsInfo().getString("userEndPeriod", null));
    }

    @Test
    public void thePaperListsRefreshTooAndAnEndedOneIsZero() throws Exception {
        // With FUTURE pushed before PAST the result is 0, so it is the last pushed entry that
        // counts, not the latest end time.
        refresh(CSC_paper_2.class, subscriber(FUTURE, PAST), 0);
        // Clearing removes userStatus, so the next poll waits for a fresh write instead of seeing
        // this test's first result.
        subsInfo().edit().clear().commit();
        refresh(CSC_paper_3.class, subscriber(FUTURE), 1);
    }

    @Test
    public void aPaperListEndsTheStoredSubscriptionWhenSignedOut() {
        // Nobody is signed in and the stored end period has passed, so the list must turn status 1
        // into 0 during setup, with no wait.
        subsInfo().edit().putInt("userStatus", 1).putString("userEndPeriod", PAST).commit();
        Robolectric.buildActivity(CSC_paper_2.class).setup();
        assertEquals(0, subsInfo().getInt("userStatus", -1));
    }

    @Test
    public void anAccountOnAnotherDeviceIsSignedOutAndHomeRebuilt() {
        signUp(Map.of("androidID", "another-device", "status", 1));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        // The first instance is kept so that, after idle, a different instance in the controller
        // shows that Home was recreated.
        HomeActivity first = home.get();
        home.setup();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotSame(first, home.get());
        assertEquals("another-device", RuntimeEnvironment.getApplication()
                .getSharedPreferences("userInfo", 0).getString("db_androidID", null));
    }

    @Test
    public void aSignInCachedForAnotherDeviceIsSignedOut() {
        signUp();
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putInt("online_status", 1).putString("db_androidID", "another-device").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
