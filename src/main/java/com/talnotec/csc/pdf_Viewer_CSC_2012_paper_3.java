/*
 * Shows one exam paper as a PDF in the fragment_layout container and lets the user swap it for the
 * answer PDF, either from the options menu or through the PaperFragment.BottomSheetListener
 * callbacks. The onAnswersPage flag decides which document a swap loads and which toggle button
 * highlightButton marks. Every path that loads a document must therefore also update that flag.
 * isFullscreenMode is set by the full-screen menu item and read by onBackPressed, which leaves
 * full screen before letting the activity close. onCreate must run first because it assigns
 * bottomSheetButtonsBehavior and loads the paper.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Objects;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2012_paper_3 extends AppCompatActivity implements PaperFragment.BottomSheetListener {
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * Assigned in onCreate. The Enter_Full_Screen branch passes STATE_EXPANDED to its F method, so
     * that branch depends on onCreate having run.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private boolean isFullscreenMode = false;
    /**
     * False means the paper is shown and true means the answers are shown. It starts false because
     * onCreate loads the paper.
     */
    private boolean onAnswersPage = false;


    /**
     * Passes R.id.answerBtn to b when onAnswersPage is true, otherwise R.id.paperBtn, so callers
     * must change the flag before calling it.
     */
    @SuppressLint({"WrongViewCast"})
    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn : R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true so the item is not handled again. Any other id falls to the
        // superclass in default.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // Adds FLAG_FULLSCREEN, calls f on the action bar and sets isFullscreenMode, so the
            // next back press restores the window instead of closing the activity.
            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

                // Alternates on onAnswersPage. With the flag false, the answer PDF is loaded and
                // the flag becomes true, so the next selection calls replaceWithPaperFragment and
                // sets it back to false.
                case R.id.SwapQ_and_A:
                    if (!onAnswersPage) {
                        String passwordAnswers = "ym9,;pHPj4!Bh$\"(";
                        String fileName = "answers/answers_csc/answers_csc_paper_3/csc_answer_three_2012.pdf";
                        // PageList.of gets a single empty string, and the resulting list goes to
                        // showAnswers with the file path.
                        ArrayList<String> ids = PageList.of("");

                        FragmentManager fragmentManager = getSupportFragmentManager();

                        // The same fragment manager is passed twice to beginTransaction. The
                        // transaction and the fragment_layout id are handed to showAnswers, which
                        // places the answer PDF in that container.
                        AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);

                        onAnswersPage = true;
                    } else {
                        replaceWithPaperFragment();
                        onAnswersPage = false;
                    }

                    // Runs after both branches have changed the flag, so the toggle group matches
                    // the document now shown.
                    highlightButton();
                    return true;

            // Starts a chooser for an ACTION_SENDTO email with a mailto URI, a fixed recipient and
            // a fixed subject. Any exception is printed and the item still counts as handled.
            case R.id.report_errors:
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");

                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Same steps as the first SwapQ_and_A branch, run only while the paper is shown, so a repeated
     * call does nothing. It does not call highlightButton.
     */
    @Override
    public void openAnswerFragment() {
        if (!onAnswersPage) {
            String passwordAnswers = "ym9,;pHPj4!Bh$\"(";
            String fileName = "answers/answers_csc/answers_csc_paper_3/csc_answer_three_2012.pdf";
            ArrayList<String> ids = PageList.of("");

            FragmentManager fragmentManager = getSupportFragmentManager();

            AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);

            onAnswersPage = true;
        }
    }

    /**
     * Reloads the paper only while answers are shown, then clears the flag. Like
     * openAnswerFragment, it leaves the toggle group as it is.
     */
    @Override
    public void openPaperFragment() {
        if (onAnswersPage) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            String fileName = "csc_paper_three_2012.pdf";
            String passwordPaper = "^B2V}\"+QW$zseWH'";
            PdfFragmentHelper.showPdf(fileName, passwordPaper, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Has an empty body here, so this callback has no effect in this activity.
     */
    @Override
    public void openMcqAnswer() {

    }

    /**
     * Loads the paper PDF into fragment_layout but leaves onAnswersPage alone. Callers set the
     * flag themselves, and onCreate relies on its initial false value.
     */
    public void replaceWithPaperFragment() {
        String fileName = "csc_paper_three_2012.pdf";
        String passwordPaper = "^B2V}\"+QW$zseWH'";

        FragmentManager fragmentManager = getSupportFragmentManager();
        PdfFragmentHelper.showPdf(fileName,
                passwordPaper,
                PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                R.id.fragment_layout);
    }

    /**
     * Clears FLAG_FULLSCREEN, calls w on the action bar and resets the flag. Only a back press
     * made outside full screen reaches the superclass.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreenMode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();
            isFullscreenMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdfviewer_activities_layout);

        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Setup toolbar
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        // Only the first action bar call is wrapped in requireNonNull, so these later calls rely
        // on that same action bar being present.
        getSupportActionBar().t("CSC 2012 Paper 3");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Must be assigned before any Enter_Full_Screen selection.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        // Customize the toolbar background
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Fragment Viewer
        replaceWithPaperFragment();

        // Runs after the paper has loaded, with onAnswersPage still false, so the paper button is
        // the one marked.
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The null check lets the same code run if this menu resource has no candidate_folder
        // item.
        getMenuInflater().inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);
        MenuItem candidateFolder = menu.findItem(R.id.candidate_folder);
        if (candidateFolder != null){
            candidateFolder.setVisible(false);
        }
        return true;
    }
}
