/*
 * Base class for the app's Robolectric tests. reset runs before each test to set the device id,
 * sign out, clear user records, force light mode and reinstall the default payment gateway. The
 * static helpers run the main looper, build activities, follow started intents, press views and
 * menu items, walk view trees by text, create signed-in users and read the database. Nearly every
 * helper idles the main looper after acting, so posted work finishes before a test asserts; poll
 * waits for work that comes back from other threads.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payment.PaymentGateway;

/** Resets the stand-ins' shared state before each test, and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The ANDROID_ID installed before each test; tests compare the device ids that screens store
     * against it.
     */
    static final String DEVICE = "9774d56d682e549c";
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Set before any activity starts, so screens that read Settings.Secure.ANDROID_ID get
        // DEVICE.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        FirebaseAuth.getInstance().signOut();
        // Writing null to "users" removes every user record, so no record from an earlier test can
        // decide access.
        FirebaseDatabase.getInstance().getReference("users").setValue(null);
        h4.c_2.a = null;
        // 1 is AppCompatDelegate.MODE_NIGHT_NO, so each test starts in light mode whatever the
        // night-mode test left behind.
        AppCompatDelegate.setDefaultNightMode(1);
        // Replaces any gateway subclass a test installed, such as PaymentTest's PayingGateway,
        // with a fresh default one.
        PaymentGateway.instance = new PaymentGateway();
    }

    /** The payment record and subscription state the app keeps. */
    static SharedPreferences subsInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userSubsInfo", 0);
    }

    static void idle() {
        // idle runs only the tasks already due on the paused main looper; delayed ones need pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pass(Duration time) {
        // Moves the looper's clock forward by the given time and runs the delayed tasks that fall
        // due, such as the 1 s splash.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start and resume, and idle then runs what those callbacks posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** The screen `from` last asked for. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent is consumed on reading, so asking twice for the same start fails here
        // with "nothing started".
        assertNotNull("nothing started", intent);
        return intent;
    }

    static String startedScreen(Activity from) {
        return started(from).getComponent().getClassName();
    }

    /** Starts the screen `from` last asked for, as the system does. */
    static Activity follow(Activity from) throws Exception {
        Intent intent = started(from);
        // The intent is handed to buildActivity so the new screen sees its extras. asSubclass
        // throws if the named class is not an Activity.
        Activity next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return next;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The options menu shown: Home's toolbar's, else the one the window built. */
    static Menu menu(Activity activity) throws Exception {
        // A platform android.widget.Toolbar under R.id.toolbar holds its own menu; any other
        // screen falls through to the window's options panel.
        if (activity.findViewById(R.id.toolbar) instanceof android.widget.Toolbar toolbar) {
            return toolbar.getMenu();
        }
        // getPanelState is reached by reflection on the window's own class. Feature 0 is
        // Window.FEATURE_OPTIONS_PANEL, and false asks it not to create the panel, so the menu has
        // to exist already; its private "menu" field is the built Menu.
        Object window = activity.getWindow();
        Method panel = window.getClass().getDeclaredMethod("getPanelState", int.class, boolean.class);
        panel.setAccessible(true);
        Object state = panel.invoke(window, 0, false);
        Field menu = state.getClass().getDeclaredField("menu");
        menu.setAccessible(true);
        return (Menu) menu.get(state);
    }

    static void select(Activity activity, int item) throws Exception {
        // Runs the item as if it were tapped, which reaches the activity's item handling; idle
        // then lets any started dialog or screen settle.
        menu(activity).performIdentifierAction(item, 0);
        idle();
    }

    /** The texts of the shown TextViews under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // The output is depth-first, each parent before its children. Only views whose own
        // visibility is VISIBLE count, and an invisible or gone view hides its whole subtree.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.add(((TextView) root).getText().toString());
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the shown TextView under root that reads text. */
    static void clickText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        // The search keeps going after a match, so every visible TextView reading the text is
        // clicked, not only the first; idle runs after each visited view.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
        idle();
    }

    /** Signs a new account in; returns its uid. */
    static String signUp() {
        // Each call uses a random address, so it makes a new account; creating it also signs that
        // account in and replaces any earlier user. getResult needs the task to be finished
        // already.
        return FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(UUID.randomUUID() + "@mail.example", "pw").getResult().getUid();
    }

    /** Signs a new account in with this user record; returns its uid. */
    static String signUp(Map<String, Object> record) {
        String uid = signUp();
        // The record goes under users/<uid>, the node that reset clears, and it is written without
        // waiting for completion.
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(record);
        return uid;
    }

    static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot out. It stays null if
        // the listener is cancelled or not called during idle.
        DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                snapshot[0] = s;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return snapshot[0];
    }

    /** Idles the main looper until the condition holds (work from other threads posts back), 5 s at most. */
    static boolean poll(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time because the other threads run in real time while the
        // main looper is paused. The 10 ms sleep lets them progress between checks, and the method
        // returns false after 5 s.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
