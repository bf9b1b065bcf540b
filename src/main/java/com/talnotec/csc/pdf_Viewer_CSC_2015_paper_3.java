/*
 * Shows a question paper PDF in the fragment_layout container and lets the user swap to its
 * answers PDF, both loaded through the pdf helper classes. The onAnswersPage flag records which
 * document is on screen. The menu swap, openAnswerFragment and openPaperFragment read it to pick
 * the other document and then flip it, and highlightButton reads it to check the matching toggle
 * button. isFullscreenMode is set by the fullscreen menu item and read by onBackPressed, so one
 * back press clears fullscreen before a later one leaves. onCreate must run first because it
 * creates bottomSheetButtonsBehavior and loads the paper.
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

public class pdf_Viewer_CSC_2015_paper_3 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Created in onCreate from the bottomSheetButtons layout; the fullscreen menu item
     * dereferences it, so that item relies on onCreate having run.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    private boolean isFullscreenMode = false;

    private MaterialButtonToggleGroup toggleGroup;

    /**
     * True while the answers PDF occupies the fragment container; starts false because onCreate
     * loads the paper.
     */
    private boolean onAnswersPage = false;

    /**
     * Looks up the toggle group on every call and checks answerBtn when answers are showing,
     * otherwise paperBtn, so callers must update onAnswersPage before calling it.
     */
    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn:R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.SwapQ_and_A:

                // From the paper it loads the answers and sets the flag; from the answers it
                // reloads the paper through replaceWithPaperFragment and clears it. Each branch
                // flips the flag before highlightButton so the checked button matches the new
                // document.
                if (!onAnswersPage) {
                    // A page list built from an empty string goes to showAnswers with the answers
                    // asset path, the same arguments openAnswerFragment uses.
                    ArrayList list = PageList.of("");
                    FragmentManager mgr = getSupportFragmentManager();
                    AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_3/csc_answer_three_2015.pdf", list, "a}q]'=7z(H@:fDce", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
                    onAnswersPage = true;
                    highlightButton();
                } else {
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                    highlightButton();
                }

                return true;

            // The flag recorded here is what lets onBackPressed undo FLAG_FULLSCREEN; nothing else
            // in the class clears it.
            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Objects.requireNonNull(getSupportActionBar()).f();
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

            // ACTION_SENDTO with a mailto: URI offers only apps that handle email; any exception
            // from starting the chooser is printed and the item still counts as handled.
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
     * Listener callback: it does nothing when answers are already showing, so a repeated call does
     * not load them twice. It does not call highlightButton itself.
     */
    public void openAnswerFragment() {
        if (!onAnswersPage){
            ArrayList list = PageList.of("");
            FragmentManager mgr = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_3/csc_answer_three_2015.pdf", list, "a}q]'=7z(H@:fDce", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    /**
     * Reloads the paper only when answers are showing, then clears the flag, the reverse of
     * openAnswerFragment.
     */
    public void openPaperFragment() {
        if (onAnswersPage){
            FragmentManager mgr = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_three_2015.pdf", "CD4?Y:-FpN6*:sr7", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Loads the paper without reading or changing onAnswersPage; callers that switch documents set
     * the flag themselves, and onCreate uses it for the first load.
     */
    public void replaceWithPaperFragment(){
        FragmentManager mgr = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_three_2015.pdf", "CD4?Y:-FpN6*:sr7", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
    }

    //Exit fullscreen mode when user press the back button before going back to the previous screen
    @Override
    public void onBackPressed() {
        // When fullscreen is active this press only clears the flag and the window state; the
        // activity closes on the next press.
        if (isFullscreenMode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Objects.requireNonNull(getSupportActionBar()).w();
            isFullscreenMode = false;
        } else {
            super.onBackPressed();
        }
    }

    public void openMcqAnswer() {
        // required by PaperFragment even when not using MCQs
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2015 Paper 3");
        getSupportActionBar().o(true);
        getSupportActionBar().q();
        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);
        ColorDrawable colour_ActivityBar = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colour_ActivityBar);
        // The paper loads while onAnswersPage is still false, so the highlightButton call that
        // follows checks paperBtn.
        replaceWithPaperFragment();
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // The shared menu resource includes a candidate_folder item that this screen hides; the
        // null check covers a menu without that item.
        MenuItem menuItem = menu.findItem(R.id.candidate_folder);
        if(menuItem != null){
            menuItem.setVisible(false);
        }
        return true;
    }

}
