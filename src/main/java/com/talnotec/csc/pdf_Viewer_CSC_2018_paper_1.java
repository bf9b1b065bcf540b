/*
 * Shows a question-paper PDF in the fragment_layout container and lets the user switch to an
 * answers PDF, either from the menu or through the BottomSheetListener callbacks. The
 * onAnswersPage flag records which document is on screen. Each switching path checks the flag,
 * loads the other PDF through PdfFragmentHelper.showPdf or AnswersHelper.showAnswers on a new
 * transaction, then flips it, and highlightButton keeps the toggle group in step with it. A second
 * bottom sheet pages through four answer-key fragments, with tab titles, and the code always
 * passes opposite STATE_ constants to the two sheet behaviours. The sheet fields are assigned in
 * onCreate, so the menu handlers and callbacks depend on onCreate having run.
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

import androidx.appcompat.app.ActionBar;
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

import java.util.ArrayList;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2018_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Both are null until onCreate assigns them. The Corrections item, the fullscreen item, the
     * close button and the slide callback all read or drive them as a pair.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior, bottomSheetButtonsBehavior;
    /**
     * Set by Enter_Full_Screen and cleared by onBackPressed. It decides whether Back only leaves
     * fullscreen or closes the screen.
     */
    private boolean isFullscreenMode = false;
    /**
     * Starts false because onCreate loads the question paper first. Every switching path updates
     * it only after the load call, so the guards and highlightButton see the document now shown.
     */
    private boolean onAnswersPage = false;
    private MaterialButtonToggleGroup toggleGroup;

    /**
     * Passes answerBtn when onAnswersPage is true, otherwise paperBtn, to the group's b with true.
     * It must run after the flag changes, or the id would match the previous document.
     */
    public void highlightButton()
    {
        this.toggleGroup = findViewById(R.id.toggleGroup);
        int button_Id = onAnswersPage ? R.id.answerBtn : R.id.paperBtn;
        this.toggleGroup.b(button_Id, true);
    }


    /**
     * Acts only while the answers are showing, so a repeat tap on the paper side does not reload
     * the PDF. It does not call highlightButton itself.
     */
    @Override
    public void openPaperFragment()
    {
        if(onAnswersPage)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // The same file name and password string appear in replaceWithPaperFragment, so both
            // must change together.
            String cscPaperOnePdfFile = "csc_paper_one_2018.pdf";
            String internalPassword = "B7u@efwBEL.*=,AY";
            PdfFragmentHelper.showPdf(cscPaperOnePdfFile, internalPassword,
                    PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                    R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Loads the paper with no check on onAnswersPage and does not change the flag. Callers such as
     * onCreate and the swap item must set the flag themselves.
     */
    public void replaceWithPaperFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String cscPaperOnePdfFile = "csc_paper_one_2018.pdf";
        String internalPassword = "B7u@efwBEL.*=,AY";
        PdfFragmentHelper.showPdf(cscPaperOnePdfFile, internalPassword,
                PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                R.id.fragment_layout);
    }

    /**
     * Mirror of openPaperFragment: it only loads the answers while the paper is showing, and sets
     * the flag afterwards.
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
            // The page list built by PageList.of from one empty string goes with this path to
            // showAnswers. The swap menu branch repeats this exact block.
            String cscAnswerPdfFile = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2018.pdf";
            String internalPassword = "Nb=6]@9S~{mTk:HP";
            FragmentManager fragmentManager = getSupportFragmentManager();
            AnswersHelper.showAnswers(cscAnswerPdfFile, pageConfigurationsArrayList,
                    internalPassword, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager),
                    R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    /**
     * Calls highlightButton, then passes STATE_HIDDEN to the buttons sheet and STATE_EXPANDED to
     * the answer-key sheet, the same pair the Corrections item uses when that sheet is hidden or
     * collapsed.
     */
    @Override
    public void openMcqAnswer()
    {
        highlightButton();
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Public static entry passed as a method reference to TabLayoutMediator in onCreate.
     */
    public static void setTabTitle(TabLayout.Tab tab, int position)
    {
        applyTabTitle(tab, position);
    }

    /**
     * Maps positions 0 to 3 onto question ranges that match the answer counts of the four pages,
     * 16 + 16 + 16 + 2 = 50. For example, position 2 gives "33 - 48". Any other position returns
     * early and leaves the tab text unset.
     */
    private static void applyTabTitle(TabLayout.Tab tab, int position)
    {
        String title = "";
        if(position == 0)
        {
           title = "1 - 16";
        }
        else if(position == 1)
        {
            title = "17 - 32";
        }
        else if(position == 2)
        {
            title = "33 - 48";
        }
        else if(position == 3)
        {
            title = "49 - 50";
        }
        else {
            return;
        }
        tab.setText(title);
    }

    /**
     * ViewPager2 adapter for the answer-key sheet. Each page is a fragment built from the answer
     * letters for one range of questions.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter
    {
        public BottomSheetViewPagerClass(FragmentActivity fragmentActivity)
        {
            super(fragmentActivity);
        }
        @Override
        public int getItemCount() {
            // Must stay equal to the number of titled positions in applyTabTitle. A larger count
            // would add untitled tabs whose pages fall to the default case.
            return 4;
        }
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            // Positions 1 to 3 are explicit. Position 0, and any unexpected position, reaches
            // default and gets the 1 - 16 fragment.
            switch(position)
            {
                case 1:
                // Sixteen letters, one for each question in the "17 - 32" tab.
                fragment = BottomSheetFragment2.newInstance
                        (
                                "B", "C", "A", "A", "A", "A", "A", "A",
                                "B", "D", "B", "A", "D", "A", "B", "A"
                        );
                break;
                case 2:
                fragment = BottomSheetFragment3.newInstance
                        (
                                "B", "A", "C", "D", "D", "B", "C", "B",
                                "D", "D", "B", "D", "A", "B", "C", "A"
                        );
                break;
                case 3:
                // Only two letters, matching the "49 - 50" tab.
                fragment = BottomSheetFragment4.newInstance
                        (
                            "C", "D"
                        );
                break;
                default:
                // Sixteen letters for the "1 - 16" tab shown at position 0.
                fragment = BottomSheetFragment1.newInstance
                        (
                                "B", "D", "A", "B", "A", "A", "C", "A",
                                "B", "C", "A", "A", "D", "D", "B", "C"
                        );
            }
            return fragment;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            // The buttons sheet gets STATE_EXPANDED only when the answer-key sheet's L equals
            // STATE_HIDDEN or STATE_COLLAPSED, so the buttons sheet is left alone while the answer
            // key is open.
            case R.id.Enter_Full_Screen:
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                if(bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                isFullscreenMode = true;
                return true;
            // Toggles between the sheets. A hidden or collapsed L opens the answer-key sheet and
            // hides the buttons; any other L value, such as expanded or dragging, does the
            // reverse.
            case R.id.Corrections:

                if(bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED
                        || bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN)
                {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                }
                else
                {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                highlightButton();
                return true;
            // The answers branch repeats openAnswerFragment. The paper branch calls
            // replaceWithPaperFragment and clears the flag itself because that method leaves it
            // unchanged. highlightButton runs after either branch.
            case R.id.SwapQ_and_A:
                //Implement swapping between question and answer pages

                if(!onAnswersPage)
                {
                    ArrayList pageConfigurationsArrayList = PageList.of
                            (
                                    ""
                            );
                    String cscAnswerPdfFile = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2018.pdf";
                    String internalPassword = "Nb=6]@9S~{mTk:HP";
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * In fullscreen, Back only clears the window flag, calls w on the action bar and resets the
     * mode. A later press reaches super and closes the screen.
     */
    @Override
    public void onBackPressed()
    {
        if(isFullscreenMode)
        {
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
        // The findViewById lookups below depend on this layout. An id missing from it yields null
        // and a crash on first use.
        setContentView(R.layout.pdfviewer_activities_layout_p1);

        //Disable screenshot
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        ActionBar actionBar = getSupportActionBar();
        // The result is discarded. The call throws NullPointerException when there is no action
        // bar, which stops onCreate before any setup.
        actionBar.getClass();
        actionBar.u("Question");
        getSupportActionBar().t("CSC 2018 Paper 1");
        getSupportActionBar().o(true);
        getSupportActionBar().q();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        //Show pdf fragment
        replaceWithPaperFragment();

        //Implement Bottom Sheet Related Items
        ViewPager2 bottomSheetViewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout bottomSheetTabLayout = findViewById(R.id.bottomSheetTabLayout);

        BottomSheetViewPagerClass bottomSheetViewPagerClass
                = new BottomSheetViewPagerClass(this);

        // The adapter must be set before TabLayoutMediator.attach further down, which throws
        // IllegalStateException on a ViewPager2 without an adapter.
        bottomSheetViewPager.setAdapter(bottomSheetViewPagerClass);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheet));

        // The answer-key sheet starts at STATE_HIDDEN. This is the state that Corrections and
        // Enter_Full_Screen test before opening it.
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));
        LinearLayout buttonCloseBottomSheet = findViewById(R.id.buttonClose);
        // Same pairing as the else branch of Corrections, but without a highlightButton call.
        buttonCloseBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        //LinkTabLayoutWithViewPager
        new TabLayoutMediator(bottomSheetTabLayout, bottomSheetViewPager, pdf_Viewer_CSC_2018_paper_1::setTabTitle).attach();
        // Only onSlide acts. Because the float is compared exactly, the buttons sheet gets
        // STATE_EXPANDED only at an offset of exactly 0, not at values near it.
        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if(slideOffset == 0)
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }
        });

        // Selects paperBtn, because the flag is still false after replaceWithPaperFragment.
        highlightButton();
    }

}
