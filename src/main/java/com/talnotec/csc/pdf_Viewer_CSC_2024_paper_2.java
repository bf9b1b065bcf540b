/*
 * Shows the 2024 paper 2 PDF in fragment_layout and swaps it with the answers PDF from the menu or
 * from the BottomSheetListener methods, using onAnswersPage to track which PDF is showing. The
 * window is marked FLAG_SECURE, which blocks screenshots and display on non-secure screens. There
 * is no answers bottom sheet, so openMcqAnswer does nothing, and the only sheet handled is
 * bottomSheetButtons. Other menu items close the viewer, enter fullscreen (left again through the
 * back button) or open an email chooser for error reports.
 */
package com.talnotec.csc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

import java.util.ArrayList;

public class pdf_Viewer_CSC_2024_paper_2 extends AppCompatActivity implements PaperFragment.BottomSheetListener {
    /**
     * Set by the Enter_Full_Screen item and cleared by onBackPressed.
     */
    private boolean isFullscreenMode = false;
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * True while the answers PDF is shown; the swap paths flip it after each replacement.
     */
    private boolean onAnswersPage = false;

    /**
     * Passes answerBtn or paperBtn to the toggle group according to onAnswersPage, so it has to
     * run after that flag changes.
     */
    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        if (onAnswersPage){
            toggleGroup.b(R.id.answerBtn,true);
        }else{
            toggleGroup.b(R.id.paperBtn,true);
        }
    }

    /**
     * This is the only sheet here, because this layout has no answers pager.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike paper 1, this uses the shared layout without the answers sheet.
        setContentView(R.layout.pdfviewer_activities_layout);
        // Applied right after the content is set, so the window is marked FLAG_SECURE before
        // anything in it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Access the ActionBar
        AppCompatActivity activity = this;
        ActionBar actionBar = activity.getSupportActionBar();
        assert actionBar != null;
        actionBar.u("Question");
        getSupportActionBar().t("CSC 2024 Paper 2");
        getSupportActionBar().o(true);
        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.q();

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);
        // The paper is loaded before highlightButton, so paperBtn matches the false starting flag.
        replaceWithPaperFragment();
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu bar for the pdf pages viewer
        getMenuInflater().inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // findItem returns null when the menu lacks that id, so the check avoids a
        // NullPointerException when the candidate_folder item is hidden.
        MenuItem item = menu.findItem(R.id.candidate_folder);
        if (item != null) {
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection for the menu bar on pdf pages viewer
        int itemId = item.getItemId();

        if(itemId == android.R.id.home){
            // Handling item selection for the back arrow button on pdf pages viewer
            finish();
            return true;
        } else if (itemId == R.id.Enter_Full_Screen) {
            // Handling item selection for the Full_Screen button on pdf pages viewer
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = getSupportActionBar();
            actionBar.f();
            // The buttons sheet always gets STATE_EXPANDED here, because there is no answers sheet
            // whose state needs checking.
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

            isFullscreenMode= true;

            return true;
        } else if (itemId == R.id.SwapQ_and_A){
            // Handling item selection for the swap button on pdf pages viewer
            if(!onAnswersPage){
                ArrayList<String> filtersValues = PageList.of("");
                FragmentManager fm = getSupportFragmentManager();
                // Same path and arguments as openAnswerFragment; the paper PDF comes back through
                // replaceWithPaperFragment.
                AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2024.pdf",filtersValues,"Gm)VL7QA=B[8\\6_d",PdfFragmentHelper.beginTransaction(fm,fm),R.id.fragment_layout);
                onAnswersPage = true;
            }else{
                replaceWithPaperFragment();
                onAnswersPage = false;
            }
            highlightButton();
            return true;
        } else if (itemId == R.id.report_errors) {
            // Any exception from building or starting the chooser is printed, and the item still
            // counts as handled.
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // A mailto: URI with ACTION_SENDTO limits the handlers to email apps; the
                // recipient and subject go in as extras.
                emailIntent.setData(Uri.parse("mailto:"));

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@app.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");

                startActivity(Intent.createChooser(emailIntent, "Send Email"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            // Items not handled above go to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Left empty because this layout has no answers sheet to open.
     */
    @Override
    public void openMcqAnswer() {
    }

    @Override
    public void openAnswerFragment() {
        // Does nothing if the answers are already showing.
        if(!onAnswersPage){
            ArrayList<String> filtersValues = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2024.pdf",filtersValues,"Gm)VL7QA=B[8\\6_d",PdfFragmentHelper.beginTransaction(fm,fm),R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {
        // Same path and string as replaceWithPaperFragment, but it runs only when the answers are
        // showing.
        if(onAnswersPage){
            FragmentManager fm = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_two_2024.pdf", "uc[RN9/xptG4W}J5", PdfFragmentHelper.beginTransaction(fm,fm), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Does not touch onAnswersPage; the callers set it.
     */
    public void replaceWithPaperFragment(){
        FragmentManager fm = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_two_2024.pdf", "uc[RN9/xptG4W}J5", PdfFragmentHelper.beginTransaction(fm,fm), R.id.fragment_layout);
    }

    @Override
    public void onBackPressed() {
        // Check if currently in fullscreen mode
        if (isFullscreenMode) {
            // If in fullscreen, exit fullscreen
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = getSupportActionBar();
            actionBar.w();
            // Cleared so that the next back press takes the default path.
            isFullscreenMode = false;
        } else {
            // If not in fullscreen, call the default onBackPressed method
            super.onBackPressed();
        }
    }
}
