/*
 * Drives a paper's viewer from the list screen that opens it: a card click on CSC_paper_2 or
 * CSC_paper_1 starts the viewer. The tests then check its bar, its secure window flag, the switch
 * between paper and answers, full-screen mode, the error-report email and the paper-1 answer
 * sheet. The viewer helper starts a list, clicks the card and follows the started intent. shown,
 * shownFile and pdf then read the fragment in R.id.fragment_layout, its pdfFileName argument and
 * its PDFView. The last test seeds PdfPreferencesfragment1 and checks that the page and zoom saved
 * when one viewer is left carry over to the next viewer opened.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.github.barteksc.pdfviewer.PDFView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A paper's viewer, the paper-1 answer sheet and the reading position. */
public class ViewerTest extends AppTest {

    /**
     * The files that the 2023 paper-2 card opens; showing tells them apart by the answers/ prefix.
     */
    private static final String PAPER = "csc_paper_two_2023.pdf";
    private static final String ANSWERS = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2023.pdf";

    /** The viewer that the list's card for that year opens. */
    private static Activity viewer(Class<? extends Activity> list, int card) throws Exception {
        Activity from = start(list);
        click(from, card);
        return follow(from);
    }

    private static Fragment shown(Activity viewer) {
        // The fragment is looked up afresh on each call, so after a switch this returns the
        // fragment that replaced the old one.
        return viewer.getFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    private static String shownFile(Activity viewer) {
        return shown(viewer).getArguments().getString("pdfFileName");
    }

    /** The shown file and which of paper/answers buttons is checked. */
    private static void showing(Activity viewer, String file) {
        assertEquals(file, shownFile(viewer));
        // For PAPER the paper button must be checked and the answer button not; for ANSWERS it is
        // the reverse.
        boolean answers = file.startsWith("answers/");
        assertEquals(!answers, ((MaterialButton) viewer.findViewById(R.id.paperBtn)).isChecked());
        assertEquals(answers, ((MaterialButton) viewer.findViewById(R.id.answerBtn)).isChecked());
    }

    @Test
    public void theViewerShowsThePaperAndSwitchesToTheAnswersAndBack() throws Exception {
        Activity viewer = viewer(CSC_paper_2.class, R.id.To_CSC_2023);
        assertTrue(shown(viewer) instanceof PaperFragment);
        assertEquals("Questions", viewer.getActionBar().getTitle());
        assertEquals("CSC 2023 Paper 2", viewer.getActionBar().getSubtitle());
        // The bitwise AND is non-zero only when the viewer has set FLAG_SECURE on its window.
        assertNotEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        showing(viewer, PAPER);

        // The menu item and then each button are used, in both directions, so every path must
        // update both the fragment and the checked button.
        select(viewer, R.id.SwapQ_and_A);
        showing(viewer, ANSWERS);
        click(viewer, R.id.paperBtn);
        showing(viewer, PAPER);
        click(viewer, R.id.answerBtn);
        showing(viewer, ANSWERS);
        click(viewer, R.id.paperBtn);
        showing(viewer, PAPER);
    }

    @Test
    public void fullScreenHidesTheBarBackLeavesItThenClosesAndErrorsAreReportedByEmail() throws Exception {
        Activity viewer = viewer(CSC_paper_2.class, R.id.To_CSC_2023);
        select(viewer, R.id.Enter_Full_Screen);
        assertFalse(viewer.getActionBar().isShowing());
        // In full screen, back only brings the bar back and the viewer stays open; the second back
        // press further down finishes it.
        viewer.onBackPressed();
        pass(Duration.ofSeconds(1));   // the bar slides back in
        assertTrue(viewer.getActionBar().isShowing());
        assertFalse(viewer.isFinishing());

        select(viewer, R.id.report_errors);
        // The email goes out wrapped in a chooser, so the SENDTO intent is read from its
        // EXTRA_INTENT.
        Intent email = started(viewer);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        Intent sendTo = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto:", sendTo.getDataString());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSubscribersPaperOneAnswerSheetShowsTheYearsLettersByTabAndCloses() throws Exception {
        // The answer sheet is tested for a subscriber, so the account, its database record and
        // both preference files are seeded to agree on a running subscription.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("kofi@mail.example", "secret1").getResult().getUid();
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(Map.of("androidID", DEVICE, "status", 1));
        app.getSharedPreferences("userInfo", 0).edit().putInt("online_status", 1).commit();
        app.getSharedPreferences("userSubsInfo", 0).edit()
                .putInt("userStatus", 1).putString("userEndPeriod", "2099-12-31 00:00:00").commit();
        Activity viewer = viewer(CSC_paper_1.class, R.id.To_CSC_2024);
        View sheet = viewer.findViewById(R.id.bottomSheet);
        View buttons = viewer.findViewById(R.id.bottomSheetButtons);
        assertFalse(sheet.isShown());

        click(viewer, R.id.mcqBtn);
        assertTrue(sheet.isShown());
        // Opening the sheet hides the bottom buttons; closing it shows them again.
        assertFalse(buttons.isShown());
        View tabs = viewer.findViewById(R.id.bottomSheetTabLayout);
        // Fifty answers in tabs of sixteen give three full tabs and a short last tab, 49 - 50.
        assertEquals(List.of("1 - 16", "17 - 32", "33 - 48", "49 - 50"), texts(tabs));
        View page = viewer.findViewById(R.id.bottomSheetViewPager);
        assertEquals("1. D", texts(page).get(0));
        clickText(tabs, "49 - 50");
        // Only the last tab's two answers are expected, so the page holds one tab's letters at a
        // time.
        assertEquals(List.of("49. C", "50. A"), texts(page));

        click(viewer, R.id.buttonClose);
        assertFalse(sheet.isShown());
        assertTrue(buttons.isShown());

        // Corrections toggles the sheet: the first select opens it, the second closes it and
        // brings the buttons back.
        select(viewer, R.id.Corrections);
        assertTrue(sheet.isShown());
        select(viewer, R.id.Corrections);
        assertFalse(sheet.isShown());
        assertTrue(buttons.isShown());
    }

    private static PDFView pdf(Activity viewer) {
        return shown(viewer).getView().findViewById(R.id.PaperPDFView);
    }

    @Test
    public void leavingAPdfSavesItsPageAndZoomAndTheNextOpensThere() throws Exception {
        // Seeding page 2 at zoom 1.5 means the next viewer opened must start at that position.
        SharedPreferences position = app.getSharedPreferences("PdfPreferencesfragment1", 0);
        position.edit().putInt("page", 2).putFloat("zoom", 1.5f).commit();
        CSC_paper_2 list = start(CSC_paper_2.class);
        click(list, R.id.To_CSC_2023);
        // The viewer is built from the card's intent by hand so that the test holds its controller
        // and can drive pause and stop.
        ActivityController<pdf_Viewer_CSC_2023_paper_2> reading =
                Robolectric.buildActivity(pdf_Viewer_CSC_2023_paper_2.class, started(list)).setup();
        assertEquals(2, pdf(reading.get()).getCurrentPage());
        assertEquals(1.5f, pdf(reading.get()).getZoom(), 0f);

        // w is written directly as the zoom the reader reached; pausing and stopping must then
        // save 3 under zoom.
        pdf(reading.get()).w = 3f;   // the reader zooms in, then leaves
        reading.pause().stop();
        assertEquals(3f, position.getFloat("zoom", 0f), 0f);
        // Another year's card opens a second viewer at page 2 and zoom 3, so the saved position
        // carries from one paper to the next.
        click(list, R.id.To_CSC_2022);
        Activity next = follow(list);
        assertEquals(2, pdf(next).getCurrentPage());
        assertEquals(3f, pdf(next).getZoom(), 0f);
    }
}
