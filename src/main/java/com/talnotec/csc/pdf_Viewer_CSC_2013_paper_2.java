/*
 * Shows one exam paper PDF in the fragment_layout container and lets the user swap it for the
 * answer PDF from the options menu or the PaperFragment.BottomSheetListener callbacks.
 * onAnswersPage records which document is shown. It decides what a swap loads and which toggle
 * button highlightButton marks. isFullscreenMode links the full-screen menu item to onBackPressed,
 * which leaves full screen before letting the activity close. onCreate assigns
 * bottomSheetButtonsBehavior and loads the paper, so it must run before the other methods.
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

public class pdf_Viewer_CSC_2013_paper_2 extends AppCompatActivity implements PaperFragment.BottomSheetListener {
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * Assigned in onCreate and read by the full-screen branch and onBackPressed, which both pass
     * STATE_EXPANDED to its F method.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private boolean isFullscreenMode = false;
    /**
     * Starts false because onCreate shows the paper first. replaceWithPaperFragment resets it as
     * well.
     */
    private boolean onAnswersPage = false;

    /**
     * Looks the toggle group up on each call and passes R.id.answerBtn to b when onAnswersPage is
     * true, otherwise R.id.paperBtn.
     */
    @SuppressLint({"WrongViewCast"})
    public void highlightButton(){
        ((MaterialButtonToggleGroup) findViewById(R.id.toggleGroup)).b(onAnswersPage ? R.id.answerBtn : R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true. Unknown ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // Sets FLAG_FULLSCREEN, calls f on the action bar, gives the buttons sheet
            // STATE_EXPANDED and records the mode for onBackPressed.
            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

            // Flips the document: false loads the answers and sets the flag, true reloads the
            // paper. highlightButton then follows the new flag.
            case R.id.SwapQ_and_A:
                if (!onAnswersPage) {
                    String passwordAnswers = "p*Mw].sXf,6)ND#u";
                    String fileName = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2013.pdf";
                    ArrayList<String> ids = PageList.of("");

                    FragmentManager fragmentManager = getSupportFragmentManager();

                    // The same fragment manager fills both beginTransaction arguments. The
                    // transaction, the answer path, the list built from one empty string and the
                    // container id all go to showAnswers.
                    AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);

                    onAnswersPage = true;
                } else {
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }

                highlightButton();
                return true;

            // Opens an email chooser with a mailto URI, a fixed recipient and a fixed subject. Any
            // exception is printed and the selection still returns true.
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
     * Loads answers only while the paper is shown, so repeated calls do nothing. It leaves the
     * toggle group unchanged.
     */
    @Override
    public void openAnswerFragment() {
        if (!onAnswersPage) {
            String passwordAnswers = "p*Mw].sXf,6)ND#u";
            String fileName = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2013.pdf";
            ArrayList<String> ids = PageList.of("");

            FragmentManager fragmentManager = getSupportFragmentManager();

            AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);

            onAnswersPage = true;
        }
    }

    /**
     * Empty body, so this callback has no effect in this activity.
     */
    @Override
    public void openMcqAnswer() {

    }

    /**
     * Reloads the paper only while answers are shown, then clears the flag.
     */
    @Override
    public void openPaperFragment() {
        if (onAnswersPage) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            String fileName = "csc_paper_two_2013.pdf";
            String passwordPaper = "{sAu;#P8QguYDGQ!";
            PdfFragmentHelper.showPdf(fileName, passwordPaper, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Unlike the methods of the same name in the other two viewers, this one clears onAnswersPage
     * itself. The flag is therefore false after the onCreate call, and again after the swap branch
     * sets it.
     */
    public void replaceWithPaperFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        String fileName = "csc_paper_two_2013.pdf";
        String passwordPaper = "{sAu;#P8QguYDGQ!";
        PdfFragmentHelper.showPdf(fileName, passwordPaper, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);

        onAnswersPage = false;
    }

    /**
     * Before leaving full screen, the buttons sheet again gets STATE_EXPANDED. A back press
     * outside full screen goes to the superclass.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreenMode) {
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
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
        getSupportActionBar().t("CSC 2013 Paper 2");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Must be assigned before the menu's full-screen item or a back press in full screen reads
        // it.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        // Customize the toolbar background
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Fragment Viewer
        replaceWithPaperFragment();

        // Called after replaceWithPaperFragment has set the flag to false, so the paper button is
        // marked.
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The null check keeps this working if the menu resource lacks candidate_folder.
        getMenuInflater().inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);
        MenuItem candidateFolder = menu.findItem(R.id.candidate_folder);
        if (candidateFolder != null){
            candidateFolder.setVisible(false);
        }
        return true;
    }
}
