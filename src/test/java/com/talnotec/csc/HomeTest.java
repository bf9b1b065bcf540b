/*
 * Tests the home screen by acting as a user would. Tests open the navigation drawer with the
 * toolbar's navigation button, click drawer rows by their menu titles, press cards and back,
 * select options-menu items, and read which activity or intent Home starts. Further tests cover
 * night mode kept in "AppSettingPrefs", the in-app review flow judged by its log lines, and the
 * About screen's up arrow.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The home screen, its drawer and its menu, and the about screen. */
public class HomeTest extends AppTest {

    private static View drawer(Activity home) {
        // The drawer's NavigationView; tests take its isShown as whether the drawer is open.
        return home.findViewById(R.id.nav_view);
    }

    /** Opens the drawer with the toolbar's navigation button. */
    private static void openDrawer(Activity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child. Every ImageButton child gets
        // clicked, so another image button in the toolbar would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Opens the drawer unless open and clicks the row of that item. */
    private static void drawerItem(HomeActivity home, int item) {
        if (!drawer(home).isShown()) {
            openDrawer(home);
        }
        assertTrue(drawer(home).isShown());
        // The row is found by the item's title text, so the click goes through the drawer's own
        // row and its listener rather than straight to the menu.
        clickText(drawer(home), home.navigationView.getMenu().findItem(item).getTitle());
    }

    @Test
    public void theDrawersGuideOpensWelcomeWhoseButtonStoresItAndOpensHome() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        drawerItem(home, R.id.guideline);
        WelcomeActivity welcome = (WelcomeActivity) follow(home);
        click(welcome, R.id.getStartedBtn);
        // gdlineShown is the same flag LaunchTest sets to skip Welcome on later launches.
        assertTrue(app.getSharedPreferences("gdlineShown", 0).getBoolean("gdlineShown", false));
        assertEquals(HomeActivity.class.getName(), startedScreen(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theThreeCardsOpenThePaperLists() {
        HomeActivity home = start(HomeActivity.class);
        // startedScreen consumes each intent, so each card is checked only against the screen its
        // own click started.
        click(home, R.id.card1);
        assertEquals(CSC_paper_1.class.getName(), startedScreen(home));
        click(home, R.id.card2);
        assertEquals(CSC_paper_2.class.getName(), startedScreen(home));
        click(home, R.id.card3);
        assertEquals(CSC_paper_3.class.getName(), startedScreen(home));
    }

    @Test
    public void theDrawerOpensScreensAndClosesBeforeItsOutsideLinks() {
        HomeActivity home = start(HomeActivity.class);
        assertFalse(drawer(home).isShown());
        drawerItem(home, R.id.About_Developer);
        assertEquals(About_Developer.class.getName(), startedScreen(home));
        drawerItem(home, R.id.Support_Us);
        assertEquals(DonationActivity.class.getName(), startedScreen(home));

        // For the outside links, the drawer is already closed when the intent is read, which shows
        // it closes before the link starts.
        drawerItem(home, R.id.getApp);
        assertFalse(drawer(home).isShown());
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", started(home).getDataString());
        drawerItem(home, R.id.nav_rate);
        assertFalse(drawer(home).isShown());
        Intent rate = started(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talnotec.csc", rate.getDataString());
        drawerItem(home, R.id.nav_invite);
        assertFalse(drawer(home).isShown());
        Intent invite = started(home);
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        // Invite wraps an ACTION_SEND intent in a chooser, and EXTRA_INTENT unwraps it; feedback
        // likewise wraps an ACTION_SENDTO with a bare mailto: address.
        assertEquals(Intent.ACTION_SEND, invite.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        drawerItem(home, R.id.nav_feedback);
        assertFalse(drawer(home).isShown());
        Intent feedback = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerElseLeavesTheApp() {
        HomeActivity home = start(HomeActivity.class);
        openDrawer(home);
        // With the drawer open, back only closes it and the activity keeps running.
        home.onBackPressed();
        assertFalse(drawer(home).isShown());
        assertFalse(home.isFinishing());

        // A separate Home whose drawer was never opened finishes on back.
        HomeActivity closed = start(HomeActivity.class);
        closed.onBackPressed();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void theNightModeItemSwitchesStoresAndAppliesIt() {
        // The controller is kept and asked again after each switch, so the checks read whatever
        // activity instance it holds after night mode is applied; reset had forced light mode
        // first.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        drawerItem(controller.get(), R.id.nav_nightMode);
        HomeActivity night = controller.get();
        // One switch stores NightMode true, sets the configuration's night bits to YES, and
        // retitles the item "Light Mode" so it offers the way back.
        assertTrue(app.getSharedPreferences("AppSettingPrefs", 0).getBoolean("NightMode", false));
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("Light Mode", night.navigationView.getMenu().findItem(R.id.nav_nightMode).getTitle().toString());

        // A second switch stores false and returns the configuration to night NO.
        drawerItem(night, R.id.nav_nightMode);
        assertFalse(app.getSharedPreferences("AppSettingPrefs", 0).getBoolean("NightMode", true));
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void theProfileItemOpensLoginSignedOutAndTheProfileSignedIn() throws Exception {
        HomeActivity out = start(HomeActivity.class);
        // Signed out, only menu_profile is visible and it leads to login; signed in, only
        // menu_profile_active is visible and it leads to the profile.
        Menu menu = menu(out);
        assertTrue(menu.findItem(R.id.menu_profile).isVisible());
        assertFalse(menu.findItem(R.id.menu_profile_active).isVisible());
        select(out, R.id.menu_profile);
        assertEquals(LoginActivity.class.getName(), startedScreen(out));

        // The new Home is started after sign-in, so it reads the signed-in state when it builds
        // its menu.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ama@mail.example", "secret1");
        HomeActivity in = start(HomeActivity.class);
        menu = menu(in);
        assertFalse(menu.findItem(R.id.menu_profile).isVisible());
        assertTrue(menu.findItem(R.id.menu_profile_active).isVisible());
        select(in, R.id.menu_profile_active);
        assertEquals(UserProfileActivity.class.getName(), startedScreen(in));
    }

    @Test
    public void theReviewFailsWithoutTheStoreAppAndCompletesWithIt() {
        start(HomeActivity.class);
        // Without the store package installed, the review request fails and logs an error instead
        // of completing.
        assertTrue(logged(Log.ERROR, "Request for ReviewInfo failed"));
        assertFalse(logged(Log.DEBUG, "Review flow completed successfully."));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // Clearing the log means the first Home's error line cannot satisfy or spoil the checks on
        // the second Home.
        ShadowLog.clear();
        start(HomeActivity.class);
        assertTrue(logged(Log.DEBUG, "Review flow completed successfully."));
        assertFalse(logged(Log.ERROR, "Request for ReviewInfo failed"));
    }

    private static boolean logged(int level, String text) {
        // Log lines match on level and on how the message starts, so messages carrying extra
        // detail after the text still count.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.type == level && l.msg.startsWith(text));
    }

    @Test
    public void theAboutScreenShowsAndItsBackArrowCloses() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        drawerItem(home, R.id.About_Developer);
        Activity about = follow(home);
        // The About screen's action bar reads "About", and its up item, android.R.id.home,
        // finishes it.
        assertEquals("About", about.getActionBar().getTitle());
        assertFalse(about.isFinishing());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
