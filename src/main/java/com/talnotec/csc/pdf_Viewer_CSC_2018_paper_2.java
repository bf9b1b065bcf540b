/*
 * Shows the paper-two question PDF and switches between it and an answers PDF, like the paper-one
 * screen but without an answer-key pager. Only the buttons sheet behaviour is kept, and
 * openMcqAnswer does nothing. The onAnswersPage flag decides which document the next switch loads,
 * and highlightButton mirrors it on the toggle group. The menu hides its candidate_folder item and
 * adds an error-report item that opens an email chooser. Fullscreen mode is tracked so Back leaves
 * fullscreen before it closes the screen.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2018_paper_2 extends AppCompatActivity  implements PaperFragment.BottomSheetListener {

    /**
     * Assigned in onCreate. The fullscreen item and Back use it, so neither works before onCreate
     * runs.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private boolean isFullscreenMode = false;
    /**
     * False after onCreate loads the paper. It is set true only after the answers load, and false
     * again only after the paper loads.
     */
    private boolean onAnswersPage = false;
    private MaterialButtonToggleGroup toggleGroup;


    /**
     * Chooses answerBtn or paperBtn from onAnswersPage and passes it to b. It must run after the
     * flag has been updated.
     */
    public void highlightButton()
    {
        this.toggleGroup = findViewById(R.id.toggleGroup);
        int button_Id = onAnswersPage ? R.id.answerBtn : R.id.paperBtn;
        this.toggleGroup.b(button_Id, true);
    }


    /**
     * A no-op while the paper is already shown, which avoids reloading the same PDF.
     */
    @Override
    public void openPaperFragment()
    {
        if(onAnswersPage)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Despite the variable's name, this holds the paper-two file. The same name and
            // password also appear in replaceWithPaperFragment.
            String cscPaperOnePdfFile = "csc_paper_two_2018.pdf";
            String internalPassword = "+?sz(xqZ8[yM6~x[";
            PdfFragmentHelper.showPdf(cscPaperOnePdfFile, internalPassword,
                    PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                    R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Loads the paper unconditionally and leaves onAnswersPage unchanged, so callers must manage
     * the flag.
     */
    public void replaceWithPaperFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String cscPaperOnePdfFile = "csc_paper_two_2018.pdf";
        String internalPassword = "+?sz(xqZ8[yM6~x[";
        PdfFragmentHelper.showPdf(cscPaperOnePdfFile, internalPassword,
                PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                R.id.fragment_layout);
    }

    /**
     * Loads the answers only from the paper side, then marks the answers as showing.
     */
    @Override
    public void openAnswerFragment()
    {
        if(!onAnswersPage)
        {
            //Show answers pdf fragment
            ArrayList pageConfigurationsArrayList = PageList.of
                    (
                            ""
                    );
            // This path and password string are repeated in the swap menu branch, so keep both
            // copies in step.
            String cscAnswerPdfFile = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2018.pdf";
            String internalPassword = "Mnj)UsV7}%&Gh_\"~";
            FragmentManager fragmentManager = getSupportFragmentManager();
            AnswersHelper.showAnswers(cscAnswerPdfFile, pageConfigurationsArrayList,
                    internalPassword, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                    R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    /**
     * The listener requires this method, but this screen has no answer-key sheet for it to open.
     */
    @Override
    public void openMcqAnswer()
    {

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);
        // The null check makes hiding a no-op if the inflated menu has no such item.
        final MenuItem candidateFolderMenuItem = menu.findItem(R.id.candidate_folder);
        if(candidateFolderMenuItem != null)
        {
            candidateFolderMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.Enter_Full_Screen:
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                // Unlike the paper-one screen, this passes STATE_EXPANDED to the buttons sheet
                // with no condition, since there is no second sheet to check.
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                isFullscreenMode = true;
                return true;
            // The answers branch repeats openAnswerFragment. The paper branch relies on
            // replaceWithPaperFragment and then clears the flag. highlightButton follows either
            // branch.
            case R.id.SwapQ_and_A:
                //Implement swapping between question and answer pages

                if(!onAnswersPage)
                {
                    ArrayList pageConfigurationsArrayList = PageList.of
                            (
                                    ""
                            );
                    String cscAnswerPdfFile = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2018.pdf";
                    String internalPassword = "Mnj)UsV7}%&Gh_\"~";
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    AnswersHelper.showAnswers(cscAnswerPdfFile, pageConfigurationsArrayList,
                            internalPassword, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                            R.id.fragment_layout);
                    onAnswersPage = true;
                }
                else
                {
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }
                highlightButton();
                return true;
            // Builds an ACTION_SENDTO intent with a bare mailto: URI, recipient and subject
            // extras, and wraps it in a chooser. Any exception is only printed, and the item still
            // counts as handled.
            case R.id.report_errors:
                try
                {
                    String emailAddress = "feedback@app.example";
                    String emailSubject = "CSC App - Errors Found";
                    Intent intent = new Intent(Intent.ACTION_SENDTO);

                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

                    startActivity(Intent.createChooser(intent, "Send Email"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Passes STATE_EXPANDED to the buttons sheet again before leaving fullscreen. Outside
        // fullscreen, Back falls through to super.
        if(isFullscreenMode)
        {
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();
            isFullscreenMode = false;

        }
        else
        {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared layout; it must supply fragment_layout, toggleGroup and bottomSheetButtons for
        // the lookups here.
        setContentView(R.layout.pdfviewer_activities_layout);

        //Disable screenshot
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        ActionBar actionBar = getSupportActionBar();
        // The discarded getClass call throws NullPointerException if there is no action bar.
        actionBar.getClass();
        actionBar.u("Question");
        getSupportActionBar().t("CSC 2018 Paper 2");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Assigned before the first load so that the fullscreen and Back paths have a behaviour to
        // use.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));


        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        //Show pdf fragment
        replaceWithPaperFragment();
        // Selects paperBtn, since the flag is still false after the initial paper load.
        highlightButton();
    }

}
