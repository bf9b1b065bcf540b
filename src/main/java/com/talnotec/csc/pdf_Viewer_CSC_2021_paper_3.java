/*
 * Shows the 2021 Paper 3 question PDF in fragment_layout and swaps it for the answers PDF from the
 * menu or from the PaperFragment callbacks. onAnswersPage records which PDF is loaded, so the
 * toggle group and the guards in the open methods agree. Only the bottomSheetButtons sheet is
 * kept, so openMcqAnswer does nothing. Fullscreen is entered from the menu and undone by the first
 * back press, and another menu item opens an error-report email. onCreate must run first, because
 * the fullscreen item uses the sheet behaviour it assigns.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2021_paper_3 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Assigned in onCreate and given STATE_EXPANDED only by the fullscreen menu item.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private MaterialButtonToggleGroup toggleGroup;

    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF is loaded; it starts false because onCreate loads the paper.
     */
    private boolean onAnswersPage = false;

    public void highlightButton(){

        // Looked up on each call, so this method works only after setContentView.
        toggleGroup = (MaterialButtonToggleGroup) findViewById(R.id.toggleGroup);

        if(onAnswersPage){
            int id = R.id.answerBtn;
            toggleGroup.b(id, true);
        }
        else{
            int id = R.id.paperBtn;
            toggleGroup.b(id, true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){

            case R.id.SwapQ_and_A:

                // Swaps whichever PDF is shown, then flips the flag before highlightButton reads
                // it.
                if(onAnswersPage == false) {
                    String papertAddress = "answers/answers_csc/answers_csc_paper_3/csc_answer_three_2021.pdf";
                    ArrayList<String> pageNumber = PageList.of("");

                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // Same file and string as in openAnswerFragment, so a change to one must be
                    // repeated in the other.
                    AnswersHelper.showAnswers(papertAddress, pageNumber, "uh2U'YVgASdP?BE.",
                            PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
                    onAnswersPage = true;
                }
                else{
                    this.replaceWithPaperFragment();
                    onAnswersPage = false;
                }

                this.highlightButton();
                return true;

            case R.id.Enter_Full_Screen:

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                // With no answer sheet to check, the button sheet always gets STATE_EXPANDED on
                // entering fullscreen.
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;

            case android.R.id.home:
                finish();
                return true;

            case R.id.report_errors:
                try{
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, with
                    // the recipient and subject filled in; any exception is printed and the item
                    // still counts as handled.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "reports@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch(Exception e){
                    e.printStackTrace();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openAnswerFragment() {

        // Acts only while the paper is shown, so a repeat call does not reload the answers.
        if(onAnswersPage == false) {
            String papertAddress = "answers/answers_csc/answers_csc_paper_3/csc_answer_three_2021.pdf";
            ArrayList<String> pageNumber = PageList.of("");

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            AnswersHelper.showAnswers(papertAddress, pageNumber, "uh2U'YVgASdP?BE.",
                    PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {

        // Reloads the paper only from the answers view, using the same file and string as
        // replaceWithPaperFragment.
        if(onAnswersPage == true) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_three_2021.pdf",")dV+b8A[[DtM[s-B",
                    PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
            onAnswersPage = false;
        }

    }

    /**
     * With no answer-sheet behaviour kept here, this callback does nothing.
     */
    @Override
    public void openMcqAnswer() {}

    /**
     * Loads the paper without changing onAnswersPage, so each caller sets the flag itself.
     */
    public void replaceWithPaperFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_three_2021.pdf",")dV+b8A[[DtM[s-B",
                PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
    }

    @Override
    public void onBackPressed() {

        // The first back press in fullscreen clears FLAG_FULLSCREEN, calls w and resets the flag
        // without touching the button sheet, then returns before super so the activity stays open.
        if(isFullscreenMode == true){

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();
            isFullscreenMode = false;

            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout);

        // FLAG_SECURE marks the window as secure, so the system blocks screenshots and keeps the
        // PDFs off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getSupportActionBar().u("Question");
        getSupportActionBar().t("CSC 2021 Paper 3");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // The cast assumes a LinearLayout, and from throws if the view carries no
        // BottomSheetBehavior.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.bottomSheetButtons));

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        this.replaceWithPaperFragment();
        // Runs after the paper loads, with the flag still false, so paperBtn is the id passed to
        // b.
        this.highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // The menu resource shared with the Paper 2 screen contains candidate_folder, which is
        // hidden here; the null check keeps a missing item from throwing.
        MenuItem item = menu.findItem(R.id.candidate_folder);

        if (item != null) {
            item.setVisible(false);
        }

        return true;
    }
}
