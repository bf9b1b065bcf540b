/*
 * Tests who may open answer files in the paper viewers. Each test stores an auth state, a users
 * record or subscription preferences, starts a viewer, and triggers its Answers or Corrections
 * menu item or its answer or MCQ button. It then reads either the dialog raised (its title and the
 * screen its positive button starts) or the file the viewer's fragment now shows. When signed out,
 * locked papers offer registration; when signed in, the record's status and the stored end period
 * decide.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PaperFragment's check of who may see the answers, through a viewer's menu and buttons. */
public class AnswerAccessTest extends AppTest {

    /**
     * The viewer shows its PDF through the fragment in R.id.fragment_layout, whose "pdfFileName"
     * argument names either the question paper or a file under answers/.
     */
    private static String shownFile(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_layout).getArguments().getString("pdfFileName");
    }

    /** The latest dialog's title; its positive button is pressed and the screen it starts returned. */
    private static String dialogOpens(Activity activity, String title) {
        // The cast and the title check need an AlertDialog to have been shown; otherwise this
        // fails before the button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity consumes the intent; if the button started nothing, the null
        // intent makes getComponent throw.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signed in on this device, subscribed until endPeriod, as the app stores it. */
    private static void storeSubscription(String endPeriod) {
        Context context = RuntimeEnvironment.getApplication();
        // online_status 1 in userInfo marks the user as signed in, and userStatus 1 with
        // userEndPeriod in userSubsInfo is the subscription, written as text like 2099-01-01
        // 00:00:00.
        context.getSharedPreferences("userInfo", 0).edit().putInt("online_status", 1).commit();
        context.getSharedPreferences("userSubsInfo", 0).edit()
                .putInt("userStatus", 1).putString("userEndPeriod", endPeriod).commit();
    }

    @Test
    public void signedOutTheAnswersAskToRegisterButFreePapersOpen() throws Exception {
        Activity locked = start(pdf_Viewer_CSC_2019_paper_2.class);
        // On the 2019 paper 2, both menu items and both buttons are locked for a signed-out user:
        // each raises "Register & Subscribe", whose positive button opens RegisterActivity.
        for (int item : new int[] {R.id.SwapQ_and_A, R.id.Corrections}) {
            select(locked, item);
            assertEquals(RegisterActivity.class.getName(), dialogOpens(locked, "Register & Subscribe"));
        }
        for (int button : new int[] {R.id.answerBtn, R.id.mcqBtn}) {
            click(locked, button);
            assertEquals(RegisterActivity.class.getName(), dialogOpens(locked, "Register & Subscribe"));
        }
        // After all four refusals, the viewer still shows the question paper.
        assertEquals("csc_paper_two_2019.pdf", shownFile(locked));

        // The 2022 paper 3 answers open without any dialog even when signed out. The latest dialog
        // is still the last one from the locked viewer, dismissed by its button, so it not showing
        // proves no new dialog appeared.
        Activity free = start(pdf_Viewer_CSC_2022_paper_3.class);
        click(free, R.id.answerBtn);
        assertTrue(shownFile(free).startsWith("answers/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedInTheUserRecordDecides() throws Exception {
        // A record with status 0 means signed in but not subscribed, so the dialog is "Subscribe"
        // and leads to SubscriptionActivity rather than registration.
        signUp(Map.of("status", 0));
        Activity unpaid = start(pdf_Viewer_CSC_2019_paper_3.class);
        select(unpaid, R.id.SwapQ_and_A);
        assertEquals(SubscriptionActivity.class.getName(), dialogOpens(unpaid, "Subscribe"));
        click(unpaid, R.id.answerBtn);
        assertEquals(SubscriptionActivity.class.getName(), dialogOpens(unpaid, "Subscribe"));

        // A new signUp replaces the current user; this user's status 1 record opens the answers
        // directly.
        signUp(Map.of("status", 1));
        Activity paid = start(pdf_Viewer_CSC_2019_paper_3.class);
        click(paid, R.id.answerBtn);
        assertEquals("answers/answers_csc/answers_csc_paper_3/csc_answer_three_2019.pdf", shownFile(paid));

        // no record: the menu's dialog says Register & Subscribe and its button leads to subscribing
        signUp();
        Activity unknown = start(pdf_Viewer_CSC_2019_paper_3.class);
        select(unknown, R.id.Corrections);
        assertEquals(SubscriptionActivity.class.getName(), dialogOpens(unknown, "Register & Subscribe"));
    }

    @Test
    public void theStoredSubscriptionOpensTheAnswersUntilItsEnd() throws Exception {
        // the record's status 1 opens the buttons; the menu's Answers item follows the stored end period
        signUp(Map.of("status", 1));
        storeSubscription("2099-01-01 00:00:00");
        Activity current = start(pdf_Viewer_CSC_2020_paper_2.class);
        select(current, R.id.SwapQ_and_A);
        // No dialog has been shown anywhere in this test, so a null latest dialog means the menu
        // item opened the answers without asking.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shownFile(current).endsWith("csc_answer_two_2020.pdf"));

        // Overwriting the end period with a past date counts as expired even though the record's
        // status is still 1, so the menu item asks to subscribe.
        storeSubscription("2020-01-01 00:00:00");
        Activity expired = start(pdf_Viewer_CSC_2020_paper_2.class);
        select(expired, R.id.SwapQ_and_A);
        assertEquals(SubscriptionActivity.class.getName(), dialogOpens(expired, "Subscribe"));
    }
}
