/*
 * Shows exam paper 2 as a PDF in R.id.fragment_layout and swaps it with the matching answers PDF
 * from the menu. onAnswersPage is the shared state: openAnswerFragment and openPaperFragment act
 * only when the other document is showing and then flip it, and highlightButton reads it to check
 * the matching toggle button. Only the buttons bottom sheet is used, and openMcqAnswer does
 * nothing. A menu item opens an email chooser for error reports, and fullscreen is entered from
 * the menu and left with the back button.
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

@SuppressWarnings({"DataFlowIssue", "Convert2Lambda"})
public class pdf_Viewer_CSC_2020_paper_2 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    // Set by Enter_Full_Screen and cleared by onBackPressed, so one back press in fullscreen does
    // not close the activity.
    private boolean isFullscreenMode = false;
    // True while the answers PDF is shown; it is false at start because onCreate shows the paper.
    private boolean onAnswersPage = false;
    private MaterialButtonToggleGroup toggleGroup;
    // Assigned in onCreate and used by the fullscreen item and by the back press, so it is null
    // before onCreate runs.
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    // Looks the toggle group up on each call and checks answerBtn or paperBtn by onAnswersPage;
    // call it after each change of the flag.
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

        // The guard stops a repeat call from starting a second transaction while answers are
        // already shown.
        if (!onAnswersPage) {
            ArrayList<String> passwordKeys = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            String filePath = "answers/answers_csc/answers_csc_paper_2/csc_answer_two_2020.pdf";
            AnswersHelper.showAnswers(filePath, passwordKeys, "kh<8YKbR37):Z9GP", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
            onAnswersPage = true;
        }

    }

    @Override
    public void openPaperFragment() {
        // Acts only while the answers are showing, then clears the flag.
        if (onAnswersPage){
            String fileName = "csc_paper_two_2020.pdf"; //Paper to be opened

            FragmentManager fm = getSupportFragmentManager();
            String passwordKeyString = "e^aD6JP74j!Cg8]n";
            PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

            onAnswersPage = false;
        }
    }

    // No answers bottom sheet is set up in this activity, so this listener call is ignored.
    @Override
    public void openMcqAnswer() {

    }

    // Has no guard and does not touch onAnswersPage; onCreate calls it once to show the paper at
    // start.
    public void replaceWithPaperFragment() {

        String fileName = "csc_paper_two_2020.pdf"; //Paper to be opened

        FragmentManager fm = getSupportFragmentManager ();
        String passwordKeyString = "e^aD6JP74j!Cg8]n";
        PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true; other ids fall to the superclass.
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

                // Any exception while building or starting the intent is printed and swallowed,
                // and the item still counts as handled.
                try {

                    // launching email
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a bare mailto: URI narrows the choice to email apps; the
                    // recipient and subject are added as extras.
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

                // On entering fullscreen, the buttons sheet is given STATE_EXPANDED.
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

        if (isFullscreenMode) {

            // On leaving fullscreen, the buttons sheet is given STATE_EXPANDED again before the
            // window flag is cleared.
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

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

        // This layout is shared with paper 3 and must hold the toggle group and the buttons sheet.
        setContentView(R.layout.pdfviewer_activities_layout);

        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getSupportActionBar().u("Question");
        getSupportActionBar().t("CSC 2020 Paper 2");
        getSupportActionBar().o(true); //This is to enable the back button in the actionbar
        getSupportActionBar().q();

        // Must be assigned before any menu item or back press can reach the field.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));

        getSupportActionBar().m(colorDrawable); //Set action bar color

        // The paper is shown first and the toggle is then marked on paperBtn, matching
        // onAnswersPage being false.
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
        // The item is hidden only if the inflated menu contains it; the null check covers a menu
        // without it.
        if (item != null) {item.setVisible(false);}

        return true;
    }

}
