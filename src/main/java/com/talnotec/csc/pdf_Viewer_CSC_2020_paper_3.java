/*
 * Shows exam paper 3 as a PDF in R.id.fragment_layout and lets the menu swap it with the matching
 * answers PDF. The onAnswersPage flag ties the parts together: openAnswerFragment and
 * openPaperFragment act only when the other document is showing and flip it, and highlightButton
 * reads it to check the matching toggle button. Only the buttons bottom sheet is used, and
 * openMcqAnswer is empty. The menu also offers an email chooser for error reports and a fullscreen
 * mode that the back button leaves.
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

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class pdf_Viewer_CSC_2020_paper_3 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Set by Enter_Full_Screen and cleared by onBackPressed, so the first back press in fullscreen
     * only restores the window.
     */
    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF is in the container; it starts false because onCreate shows the
     * paper.
     */
    private boolean onAnswersPage = false;
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * Assigned in onCreate; the fullscreen item needs it, so it must not run before onCreate.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    /**
     * Fetches the toggle group on each call and checks the button that matches onAnswersPage.
     */
    public void highlightButton(){

        toggleGroup = findViewById(R.id.toggleGroup);

        toggleGroup.b(
                onAnswersPage ?
                R.id.answerBtn :
                R.id.paperBtn,true //The second parameter says if it should be highlighted
        );

    }

    @Override
    public void openAnswerFragment() {

        // A repeat call while answers are showing does nothing, so no extra fragment transaction
        // is made.
        if (!onAnswersPage) {
            ArrayList<String> passwordKeys = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            String filePath = "answers/answers_csc/answers_csc_paper_3/csc_answer_three_2020.pdf";
            AnswersHelper.showAnswers(filePath, passwordKeys, "rJ7jwex^Nc%8{zkR", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
            onAnswersPage = true;
        }

    }

    @Override
    public void openPaperFragment() {
        // Acts only while the answers are showing, then clears the flag.
        if (onAnswersPage){
            String fileName = "csc_paper_three_2020.pdf"; //Paper to be opened

            FragmentManager fm = getSupportFragmentManager();
            String passwordKeyString = "JQLz$9K+Pk6-Wmug";
            PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

            onAnswersPage = false;
        }
    }

    /**
     * Has no guard and leaves the flag alone; onCreate uses it to show the paper at start.
     */
    public void replaceWithPaperFragment() {
        String fileName = "csc_paper_three_2020.pdf"; //Paper to be opened

        FragmentManager fm = getSupportFragmentManager ();
        String passwordKeyString = "JQLz$9K+Pk6-Wmug";
        PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

    }

    @Override
    public void openMcqAnswer() {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; other ids go to the superclass.
        switch (item.getItemId()){

            case R.id.SwapQ_and_A:

                if (!onAnswersPage) {

                    openAnswerFragment();

                }else{

                    openPaperFragment(); //Paper to be opened

                }
                highlightButton();
                return true;

            case R.id.report_errors: {

                // Any exception while starting the chooser is printed and swallowed, and the item
                // still returns true.
                try {

                    // launching email
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the
                    // recipient and subject travel as extras.
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"errors@support.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");

                    // send mail
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));

                }catch (Exception e){e.printStackTrace();}

                return true;

            }

            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f(); // to hide action bar

                // Entering fullscreen gives the buttons sheet STATE_EXPANDED.
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

                isFullscreenMode = true;
                return true;

            case android.R.id.home:
                finish(); // Go to previous activity when home button is clicked
                return true;

            default: return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {

        // Leaving fullscreen here restores only the window flag, the action bar and the field, and
        // passes no new state to the buttons sheet.
        if (isFullscreenMode) {

            //Exits full screen
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w(); //to bring back the action bar
            isFullscreenMode = false;

        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This layout is shared with paper 2 and must contain the toggle group and the buttons
        // sheet.
        setContentView(R.layout.pdfviewer_activities_layout);

        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getSupportActionBar().u("Question");
        getSupportActionBar().t("CSC 2020 Paper 3");
        getSupportActionBar().o(true); //This is to enable the back button in the actionbar
        getSupportActionBar().q();

        // Must be assigned before the fullscreen menu item can use it.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));

        getSupportActionBar().m(colorDrawable); //Set action bar color

        // The paper is shown before the toggle is marked, so paperBtn matches onAnswersPage being
        // false.
        replaceWithPaperFragment();
        highlightButton();

    }

    /** Inflates the menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //  Inflate menu...
        MenuInflater mMenuInflater = getMenuInflater();
        mMenuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // hides candidate files option
        MenuItem item = menu.findItem(R.id.candidate_folder);
        // Hidden only when the inflated menu contains the item; otherwise nothing changes.
        if (item != null) {item.setVisible(false);}

        return true;

    }

}
