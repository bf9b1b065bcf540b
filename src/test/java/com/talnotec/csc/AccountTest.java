/*
 * Tests sign-in, registration and the profile screen by filling a screen's EditTexts, clicking its
 * button and reading which activity it starts. After each action it checks the FirebaseAuth user,
 * the record under users/<uid> and the "userInfo" preferences. Every test uses its own random
 * email, and AppTest.reset signs out and clears "users" first, so accounts and records from one
 * test do not reach another.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in, registering and the profile. */
public class AccountTest extends AppTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh address and
     * registers its own account.
     */
    private final String email = UUID.randomUUID() + "@mail.example";

    /**
     * These are the preferences where the login and register screens keep online_status and
     * db_androidID, so the tests read them to see what a screen stored.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
    }

    /** Fills the fields in, presses the button and returns the screen opened next. */
    private static String submit(Activity screen, int button, int[] fields, String... texts) {
        // Fields and texts are paired by index, so texts needs at least fields.length entries and
        // any extra ones are ignored. The texts must be set before the click because the button's
        // handler reads them.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        screen.findViewById(button).performClick();
        // Runs whatever the click posted to the main looper, so the screen's reaction is finished
        // before the started activity is read.
        idle();
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        // A null result means the screen stayed put, as after refused input; otherwise it is the
        // started class's name, such as HomeActivity's.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String login(String email, String password) {
        // setup takes a fresh LoginActivity through create, start and resume, so its views and
        // click listeners exist before submit uses them.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return submit(login, R.id.loginBtn, new int[] {R.id.emailInput, R.id.passwordInput}, email, password);
    }

    @Test
    public void signingInRecordsThisDeviceAndOpensHome() {
        // getResult is read at once, and the Task API allows that only on a finished task, so
        // account creation completes synchronously here. signOut then leaves the actual sign-in to
        // the login screen.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").getResult().getUid();
        FirebaseAuth.getInstance().signOut();
        assertEquals(HomeActivity.class.getName(), login(email, "secret1"));
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Sign-in writes DEVICE, the ANDROID_ID set in reset, under users/<uid>/androidID and also
        // keeps it locally as db_androidID, alongside online_status 1.
        assertEquals(DEVICE, read("users/" + uid + "/androidID").getValue(String.class));
        assertEquals(1, userInfo().getInt("online_status", 0));
        assertEquals(DEVICE, userInfo().getString("db_androidID", null));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        // An empty password is refused with the screen's own toast, while the wrong password
        // secret2 shows the auth error's message; neither attempt starts a screen.
        assertNull(login(email, ""));
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        assertNull(login(email, "secret2"));
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Neither refusal leaves a signed-in user or writes anything to userInfo.
        assertTrue(userInfo().getAll().isEmpty());
    }

    @Test
    public void registeringCreatesTheAccountAndItsRecord() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] fields = {R.id.nameInput, R.id.emailInput, R.id.passwordInput};
        // Registering both signs the new user in and writes name, email, this device and status 0
        // under users/<uid>.
        assertEquals(HomeActivity.class.getName(), submit(register, R.id.registerBtn, fields, "Ama", email, "secret1"));
        DataSnapshot record = read("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Ama", record.child("name").getValue(String.class));
        assertEquals(email, record.child("email").getValue(String.class));
        assertEquals(DEVICE, record.child("androidID").getValue(String.class));
        assertEquals(Integer.valueOf(0), record.child("status").getValue(Integer.class));
        assertEquals(1, userInfo().getInt("online_status", 0));

        // A second registration with the same email, even under another name, starts nothing and
        // shows the auth error as a toast.
        FirebaseAuth.getInstance().signOut();
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNull(submit(again, R.id.registerBtn, fields, "Kofi", email, "secret2"));
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileShowsTheSubscriptionAndLogsOut() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        // Sets the state a signed-in, subscribed user has: online_status 1, plus userStatus 1 with
        // an end period in 2099, which the profile shows as "Subscription: Active".
        userInfo().edit().putInt("online_status", 1).commit();
        subsInfo().edit()
                .putInt("userStatus", 1).putString("userEndPeriod", "2099-01-01 00:00:00").commit();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals(email, ((TextView) profile.findViewById(R.id.emailText)).getText().toString());
        assertEquals("Subscription: Active", ((TextView) profile.findViewById(R.id.statusText)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.endPeriodText)).getText().toString().contains("2099-01-01 00:00:00"));

        // Nothing is idled after the click, so signing out, resetting online_status to 0, emptying
        // userSubsInfo and starting Home all have to happen inside the click itself.
        profile.findViewById(R.id.logoutBtn).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, userInfo().getInt("online_status", 1));
        assertTrue(subsInfo().getAll().isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
