/*
 * Shows one exam paper as a PDF in R.id.fragment_layout and lets the user swap it for the matching
 * answers PDF. It also offers a bottom sheet of four pages of multiple-choice answer letters. The
 * onAnswersPage flag is the shared state: openAnswerFragment and openPaperFragment act only when
 * the other document is showing and then flip it, and highlightButton reads it to check the
 * matching toggle button. onCreate must run first, because it assigns bottomSheetBehavior and
 * bottomSheetButtonsBehavior, which the menu handlers, openMcqAnswer and the close button use.
 * openMcqAnswer, the Corrections item and the close button pass opposite states to the answers
 * sheet and the buttons sheet.
 */
package com.talnotec.csc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

import java.util.ArrayList;

@SuppressWarnings({"DataFlowIssue", "Convert2Lambda"})
public class pdf_Viewer_CSC_2020_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    // Set by the Enter_Full_Screen item and cleared by onBackPressed, so the first back press
    // after going fullscreen leaves fullscreen instead of closing the activity.
    private boolean isFullscreenMode = false;
    // True while the answers PDF fills the fragment container; it starts false because onCreate
    // shows the paper.
    private boolean onAnswersPage = false;
    private MaterialButtonToggleGroup toggleGroup;
    // Behavior of the answers bottom sheet; it stays null until onCreate assigns it.
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    // Behavior of the sheet holding the buttons; it is usually given the opposite state to
    // bottomSheetBehavior.
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    // Supplies the four answer pages of the ViewPager2 in the answers sheet; each page is built
    // from a fixed list of answer letters, one per question.
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {

        /**
         * Must stay in step with createFragment's positions 0 to 3 and with the four tab titles
         * set in onCreate.
         */
        public static final int FRAGMENT_COUNT = 4;

        public BottomSheetViewPagerClass(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Each list length matches its tab range: 16 letters each for questions 17 - 32 and 33
            // - 48, and 2 letters for 49 - 50.
            switch (position){

                case 1:
                    return BottomSheetFragment2.
                            newInstance(
                                    "C", "B", "A", "A", "D", "B", "A", "B", "A", "D",
                                    "D", "D", "D", "A", "D", "C"
                            );
                case 2:
                    return BottomSheetFragment3.
                            newInstance(
                                    "A", "D", "B", "D", "B", "C", "-", "C", "A", "B",
                                    "D", "B", "C", "A", "B", "A"
                            );
                case 3:
                    return BottomSheetFragment4.
                            newInstance(
                                    "B", "B"
                            );
                // Any position other than 1 to 3, including 0, gets the page for questions 1 - 16,
                // which also holds 16 letters.
                default:
                    return BottomSheetFragment1.
                            newInstance(
                                    "B", "A", "A", "A", "C", "B", "A", "C", "D", "B",
                                    "B", "A", "B", "B", "D", "A"
                            );
            }
        }

        @Override
        public int getItemCount() {
            return FRAGMENT_COUNT;
        }
    }

    // Called through PaperFragment.BottomSheetListener; it first re-marks the toggle, then gives
    // the buttons sheet STATE_HIDDEN and the answers sheet STATE_EXPANDED, which needs both
    // behaviors from onCreate.
    @Override
    public void openMcqAnswer() {

        highlightButton();

        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

    }

    // Looks the toggle group up again on each call and checks the button that matches
    // onAnswersPage; call it after every change of that flag.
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
        // The guard makes a repeat call while answers are showing do nothing, so no extra fragment
        // transaction is started.
        if (!onAnswersPage) {
            // The one-element list and the key string go to AnswersHelper.showAnswers together
            // with the answers file path.
            ArrayList<String> passwordKeys = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            String filePath = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2020.pdf";
            AnswersHelper.showAnswers(filePath, passwordKeys, "qk7rVR-&BxZ}%#4z", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
            // Set only after showAnswers returns, so an exception there leaves the flag false.
            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {
        // Acts only while the answers are showing: it puts the paper back and clears the flag.
        if (onAnswersPage){
            String fileName = "csc_paper_one_2020.pdf"; //Paper to be opened

            FragmentManager fm = getSupportFragmentManager();
            String passwordKeyString = "q*Y_ya\"6Kg>3xDr]";
            PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

            onAnswersPage = false;
        }
    }

    // Unlike openPaperFragment, it has no guard and leaves onAnswersPage unchanged; onCreate uses
    // it to show the paper at start, which matches the flag's initial false.
    public void replaceWithPaperFragment() {
        String fileName = "csc_paper_one_2020.pdf"; //Paper to be opened

        FragmentManager fm = getSupportFragmentManager ();
        String passwordKeyString = "q*Y_ya\"6Kg>3xDr]";
        PdfFragmentHelper.showPdf(fileName, passwordKeyString, PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled case returns true so the menu event is consumed; unknown ids go to the
        // superclass.
        switch (item.getItemId()){

            case R.id.SwapQ_and_A:

                // The swap picks its direction from the flag, then refreshes the toggle so it
                // matches the new document.
                if (!onAnswersPage) {

                    openAnswerFragment();

                }else{

                    openPaperFragment(); //Paper to be opened

                }
                highlightButton();
                return true;

            case R.id.Enter_Full_Screen:

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f(); // to hide action bar

                // When bottomSheetBehavior.L equals STATE_COLLAPSED or STATE_HIDDEN, the buttons
                // sheet gets STATE_EXPANDED; any other value leaves it as it is.
                switch (bottomSheetBehavior.L){

                    case BottomSheetBehavior.STATE_COLLAPSED: bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED); break;

                    case BottomSheetBehavior.STATE_HIDDEN: bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED); break;

                }

                isFullscreenMode = true;
                return true;

            case R.id.Corrections:

                // Works as a toggle: for STATE_COLLAPSED or STATE_HIDDEN the answers sheet is
                // expanded and the buttons sheet hidden, and for any other value, such as
                // STATE_EXPANDED, the reverse pair is passed.
                switch (bottomSheetBehavior.L){

                    case BottomSheetBehavior.STATE_COLLAPSED: {

                        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);

                        break;
                    }

                    case BottomSheetBehavior.STATE_HIDDEN: {

                        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);

                        break;
                    }

                    // Last case in the switch, so it needs no break.
                    default : {

                        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

                    }

                }

                highlightButton();
                return true;

            case android.R.id.home:
                finish(); // Go to previous activity when home button is clicked
                return true;

            default: return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public void onBackPressed() {

        // In fullscreen, a back press only restores the window and action bar; the next press
        // reaches super.onBackPressed.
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

        // This layout must contain the bottom sheets, view pager, tab layout, close button and
        // toggle group looked up below; papers 2 and 3 use a different one.
        setContentView(R.layout.pdfviewer_activities_layout_p1);

        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getSupportActionBar().u("Question");
        getSupportActionBar().t("CSC 2020 Paper 1");
        getSupportActionBar().o(true); //This is to enable the back button in the actionbar
        getSupportActionBar().q();

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));

        getSupportActionBar().m(colorDrawable); //Set action bar color

        //Show paper fragment
        replaceWithPaperFragment();

        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);

        // Built with this activity, so the page fragments are kept by its fragment manager.
        viewPager.setAdapter(new BottomSheetViewPagerClass(pdf_Viewer_CSC_2020_paper_1.this));

        LinearLayout bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The answers sheet starts hidden, so only the paper and buttons show at launch.
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);

        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        LinearLayout closeButton = findViewById(R.id.buttonClose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button reverses openMcqAnswer: the buttons sheet is expanded and the
                // answers sheet hidden.
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // Tab titles show the question range of each page
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // The titles follow createFragment's list lengths, 16, 16, 16 and 2; an unknown
            // position returns without setting any text.
            String title;
            switch (position) {

                case 0: title = "1 - 16"; break;
                case 1: title = "17 - 32"; break;
                case 2: title = "33 - 48"; break;
                case 3: title = "49 - 50"; break;
                default: return;

            }

            tab.setText(title);
        }).attach();

        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // A slide offset of exactly 0 is the collapsed position in Material's range of -1
                // (hidden) to 1 (expanded), so the buttons sheet returns once the answers sheet is
                // pulled down; onStateChanged does nothing.
                if (slideOffset == 0) {

                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

                }

            }
        });

        // This marks the paper button, since onAnswersPage is still false at this point.
        highlightButton();

    }

    /** Inflates the menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //  Inflate menu...
        MenuInflater mMenuInflater = getMenuInflater();
        // This menu resource carries the SwapQ_and_A, Enter_Full_Screen and Corrections items
        // handled above.
        mMenuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

}
