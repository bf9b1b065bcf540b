/*
 * Shows a question paper PDF in the fragment_layout container and lets the user swap to its
 * answers PDF through the pdf helper classes. onAnswersPage records which document is showing. The
 * swap menu item and the listener callbacks openAnswerFragment and openPaperFragment read it to
 * load the other document, and highlightButton reads it to check the matching toggle button.
 * isFullscreenMode is set by the fullscreen item and consumed by onBackPressed, which also
 * re-expands the controls sheet. onCreate must run first to create bottomSheetButtonsBehavior and
 * load the paper.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Objects;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2016_paper_2 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Created in onCreate from the bottomSheetButtons layout; the fullscreen item and
     * onBackPressed both expand it, so both rely on onCreate having run.
     */
    private  BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private boolean isFullscreenMode = false;
    private MaterialButtonToggleGroup toggleGroup;

    /**
     * True while the answers PDF fills the container; starts false because onCreate loads the
     * paper.
     */
    private boolean onAnswersPage = false;

    /**
     * Reads onAnswersPage to choose between answerBtn and paperBtn, so callers must update the
     * flag before calling it.
     */
    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn:R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.SwapQ_and_A:

                // Each branch flips the flag before the shared highlightButton call, so the
                // checked button follows the document just loaded.
                if (!onAnswersPage) {
                    // A page list built from an empty string goes to showAnswers with the answers
                    // asset path, the same arguments as openAnswerFragment.
                    ArrayList list = PageList.of("");
                    FragmentManager mgr = getSupportFragmentManager();
                    AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2016.pdf", list, "e$QP9DVdz[F;Z(~A", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
                    onAnswersPage = true;
                } else {
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }
                highlightButton();

                return true;

            // Setting isFullscreenMode here lets onBackPressed undo FLAG_FULLSCREEN; only that
            // method clears it.
            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Objects.requireNonNull(getSupportActionBar()).f();
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

            // ACTION_SENDTO with a mailto: URI offers only email apps; any exception from starting
            // the chooser is printed and the item still returns handled.
            case R.id.report_errors:
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");
                    startActivity(Intent.createChooser(intent, "Send Email"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case android.R.id.home:
                finish();
                return true; //Implements back button

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Callback from PaperFragment that loads answers only when the paper is showing, so a second
     * call does not load them again.
     */
    public void openAnswerFragment() {
        if (!onAnswersPage){
            ArrayList list = PageList.of("");
            FragmentManager mgr = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2016.pdf", list, "e$QP9DVdz[F;Z(~A", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    /**
     * Reloads the paper only when answers are showing, then clears the flag.
     */
    public void openPaperFragment() {
        if (onAnswersPage){
            FragmentManager mgr = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_two_2016.pdf", "z72Z3M^_P[ga!nqJ", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Loads the paper without touching onAnswersPage; callers that switch documents set the flag
     * themselves.
     */
    public void replaceWithPaperFragment(){
        FragmentManager mgr = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_two_2016.pdf", "z72Z3M^_P[ga!nqJ", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
    }

    //Exit fullscreen mode when user press the back button before going back to the previous screen
    @Override
    public void onBackPressed() {
        // On leaving fullscreen the controls sheet is expanded again along with clearing the
        // window flag, and the activity stays open until a later press.
        if (isFullscreenMode) {
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Objects.requireNonNull(getSupportActionBar()).w();
            isFullscreenMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2016 Paper 2");
        getSupportActionBar().o(true);
        getSupportActionBar().q();
        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);
        ColorDrawable colour_ActivityBar = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colour_ActivityBar);
        // The paper loads while onAnswersPage is false, so highlightButton then checks paperBtn.
        replaceWithPaperFragment();
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // The shared menu includes a candidate_folder item that this screen hides; the null check
        // covers a menu without it.
        MenuItem menuItem = menu.findItem(R.id.candidate_folder);
        if(menuItem != null){
            menuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void openMcqAnswer() {
        //required by PaperFragment even when nt using MCQs
    }
}
