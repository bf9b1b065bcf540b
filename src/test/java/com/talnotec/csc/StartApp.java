package com.talnotec.csc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app the way the launcher does, on a device with an ANDROID_ID, and prints the screen
 * it lands on. It is the README's start command, not a test: the plain test run leaves it out.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        pass(Duration.ofSeconds(1));

        // The system starts each activity the app asks for, until the app rests on one screen.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = follow(activity);
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + (activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle()));
        for (String text : texts(activity.getWindow().getDecorView())) {
            if (!text.isEmpty()) {
                System.out.println("Text: " + text);
            }
        }
        Menu menu = menu(activity);
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Menu: " + menu.getItem(i).getTitle());
            }
        }
    }
}
