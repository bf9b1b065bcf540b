/*
 * Shows one year's paper-2 or paper-3 PDF in fragment_layout and swaps it for the matching answers
 * PDF. Subclasses fix year and paper, and paperFile and answersFile build the file paths from
 * them. Every swap goes through showPdf, which replaces the container's fragment. onAnswersPage is
 * the state shared by the menu swap, the two listener callbacks and highlightButton to choose the
 * file and the button. isFullscreenMode is set from the menu and makes the next Back leave full
 * screen instead of finishing.
 */
package com.talnotec.csc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Objects;

import pdf.PdfFragmentHelper;

/**
 * A paper-2 or paper-3 viewer, as pdf_Viewer_CSC_2019_paper_2/3 work: the paper and its answers
 * swap in fragment_layout, the toggle group follows, full screen, report errors. There is no MCQ
 * answer sheet. Subclasses give the year and paper number. The files have no password.
 */
public abstract class PaperViewerActivity extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    private final int year;
    private final int paper;

    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF is shown; it starts false, so onCreate opens the paper.
     */
    private boolean onAnswersPage = false;

    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    protected PaperViewerActivity(int year, int paper) {
        this.year = year;
        this.paper = paper;
    }

    // csc_paper_two_2012.pdf and answers/answers_csc/answers_csc_paper_2/csc_answer_two_2012.pdf
    private String paperFile() {
        return "csc_paper_" + paperWord() + "_" + year + ".pdf";
    }

    /**
     * For year 2013 and paper 3 this gives
     * answers/answers_csc/answers_csc_paper_3/csc_answer_three_2013.pdf: the folder uses the digit
     * and the file name uses the word.
     */
    private String answersFile() {
        return "answers/answers_csc/answers_csc_paper_" + paper + "/csc_answer_" + paperWord() + "_" + year + ".pdf";
    }

    private String paperWord() {
        // Any paper number other than 2 maps to "three"; the subclasses pass only 2 or 3.
        return paper == 2 ? "two" : "three";
    }

    private void showPdf(String file) {
        FragmentManager fm = getSupportFragmentManager();
        // A null password opens the file without one. The helper replaces the container's fragment
        // and commits, so each call swaps the page rather than stacking another.
        PdfFragmentHelper.showPdf(file, null, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
    }

    // Selects answerBtn on the answers page and paperBtn otherwise.
    private void highlightButton() {
        MaterialButtonToggleGroup toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn : R.id.paperBtn, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout);
        // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // requireNonNull stops here with a NullPointerException if the theme provides no action
        // bar, and the later unchecked getSupportActionBar() calls rely on that.
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        // For year 2014 and paper 3 the text built here is "CSC 2014 Paper 3".
        getSupportActionBar().t("CSC " + year + " Paper " + paper);
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        showPdf(paperFile());
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // The null check lets the menu resource leave out candidate_folder without a crash.
        MenuItem candidate_folder = menu.findItem(R.id.candidate_folder);
        if (candidate_folder != null) {
            candidate_folder.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.report_errors:
                try {
                    // ACTION_SENDTO with a bare mailto: URI matches only email apps, and the
                    // chooser lets the user pick one.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"errors@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            case R.id.SwapQ_and_A:
                // The flag flips first, so both the file and the button follow the new page. From
                // the paper it becomes true, the answers PDF loads and highlightButton picks
                // answerBtn.
                onAnswersPage = !onAnswersPage;
                showPdf(onAnswersPage ? answersFile() : paperFile());
                highlightButton();
                return true;

            case R.id.Enter_Full_Screen:
                // onBackPressed clears this window flag again while isFullscreenMode is true.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openMcqAnswer() {
        // No MCQ answers for papers 2 and 3
    }

    // Like the 2019 viewers, the two buttons leave the toggle group as it is.
    @Override
    public void openAnswerFragment() {
        // The guard avoids reloading the answers when they already show, and the flag changes only
        // after the swap.
        if (!onAnswersPage) {
            showPdf(answersFile());
            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {
        if (onAnswersPage) {
            showPdf(paperFile());
            onAnswersPage = false;
        }
    }

    @Override
    public void onBackPressed() {

        // In full screen, Back only leaves it (paper 2 also re-expands the button sheet); the next
        // Back closes the screen.
        if (isFullscreenMode) {

            if (paper == 2) {
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();

            isFullscreenMode = false;

        } else {

            super.onBackPressed();
        }
    }
}
