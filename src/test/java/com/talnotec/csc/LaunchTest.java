/*
 * Tests LaunchActivity's routing. After a splash of about a second it opens Welcome until
 * gdlineShown is stored, and Home after that. A version_code in "MyAppPrefs" above the installed
 * one sends it straight to UpdateActivity before the splash ends. onVersionInfoReceived is called
 * directly with AppUpdateInfo values to check which ones get stored.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash's routing, the update check and the update screen. */
public class LaunchTest extends AppTest {

    private static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private static void splash() {
        // Advances a full second of looper time; in the first test this comes after 900 ms, so
        // Welcome appears by 1.9 s.
        pass(Duration.ofSeconds(1));
    }

    private SharedPreferences versionPrefs() {
        return app.getSharedPreferences("MyAppPrefs", 0);
    }

    @Test
    public void firstRunOpensWelcomeAfterOneSecondThenHomeOnceTheGuideWasShown() {
        LaunchActivity first = launch();
        // Nothing has started at 900 ms, so the splash delay is longer than 0.9 s.
        pass(Duration.ofMillis(900));
        assertNull(shadowOf(first).getNextStartedActivity());
        splash();
        assertEquals(WelcomeActivity.class.getName(), startedScreen(first));
        assertTrue(first.isFinishing());

        app.getSharedPreferences("gdlineShown", 0).edit().putBoolean("gdlineShown", true).commit();
        LaunchActivity next = launch();
        splash();
        assertEquals(HomeActivity.class.getName(), startedScreen(next));
    }

    @Test
    public void aStoredVersionAboveTheInstalledOneOpensTheUpdateScreenAtOnce() {
        // The test expects a stored 19 to count as newer than the installed version.
        versionPrefs().edit().putInt("version_code", 19).commit();
        LaunchActivity newer = launch();
        assertEquals(UpdateActivity.class.getName(), startedScreen(newer));
        assertTrue(newer.isFinishing());
        // Once the launch has gone to the update screen, the splash timer starts nothing more.
        splash();
        assertNull(shadowOf(newer).getNextStartedActivity());
    }

    @Test
    public void theUpdateCheckStoresOnlyAnAvailableHigherVersion() {
        LaunchActivity launch = launch();
        // Neither 18 with 2 nor 20 with 1 stores anything, while 19 with 2 below stores 19, so
        // storing depends on both values.
        LaunchActivity.onVersionInfoReceived(launch, new AppUpdateInfo(18, 2));
        LaunchActivity.onVersionInfoReceived(launch, new AppUpdateInfo(20, 1));
        assertFalse(versionPrefs().contains("version_code"));

        LaunchActivity.onVersionInfoReceived(launch, new AppUpdateInfo(19, 2));
        assertEquals(19, versionPrefs().getInt("version_code", 0));
        // A fresh launch reads the stored 19 and goes straight to UpdateActivity.
        assertEquals(UpdateActivity.class.getName(), startedScreen(launch()));
    }

    @Test
    public void theUpdateScreensButtonOpensTheStorePage() throws Exception {
        versionPrefs().edit().putInt("version_code", 19).commit();
        // follow starts the UpdateActivity that the launch asked for.
        UpdateActivity update = (UpdateActivity) follow(launch());
        click(update, R.id.updateBtn);
        Intent store = started(update);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talnotec.csc", store.getDataString());
    }
}
