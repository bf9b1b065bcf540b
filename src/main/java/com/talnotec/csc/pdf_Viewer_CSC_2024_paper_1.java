/*
 * Shows the 2024 paper 1 PDF in fragment_layout and lets the user swap it for the answers PDF,
 * with onAnswersPage recording which one is on screen so that swaps and the toggle group stay in
 * step. An answers bottom sheet holds a four-page ViewPager2 of fixed answer letters, with tab
 * titles from setTabTitle. The Corrections menu item, openMcqAnswer and the close button each
 * change that sheet together with the bottomSheetButtons sheet, always passing them opposite
 * states. Fullscreen is entered from the menu and left through the back button, and
 * isFullscreenMode tells onBackPressed which of the two to do.
 */
package com.talnotec.csc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

import java.util.ArrayList;

public class pdf_Viewer_CSC_2024_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {
    /**
     * Set only by the Enter_Full_Screen item and cleared only by onBackPressed. While it is true,
     * the first back press leaves fullscreen instead of closing the activity.
     */
    private boolean isFullscreenMode = false;
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * True while the answers PDF fills fragment_layout. Every swap path sets it right after
     * replacing the fragment, and highlightButton reads it.
     */
    private boolean onAnswersPage = false;

    /**
     * Looks toggleGroup up again on each call and passes answerBtn or paperBtn, chosen by
     * onAnswersPage. It must run after onAnswersPage has been updated, which is why the swap
     * branches call it last.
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
     * Feeds the answers ViewPager2. Its four pages line up with the four question ranges that
     * setTabTitle gives the tabs.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {
        public BottomSheetViewPagerClass(@NonNull FragmentActivity fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The first three pages get sixteen letters and the last gets two, matching the ranges
            // 1-16, 17-32, 33-48 and 49-50. For example, position 2 starts at question 33, so its
            // seventh value "-" belongs to question 39. Position 0 and any unexpected position
            // fall to default.
            switch (position){
                case 1:
                    return BottomSheetFragment2.newInstance("B","B","B","D","D","C","A","B","C","D","B","A","C","B","C","C");
                case 2:
                    return BottomSheetFragment3.newInstance("B","B","A","D","B","C","-","C","C","D","B","A","C","B","B","A");
                case 3:
                    return BottomSheetFragment4.newInstance("C","A");
                default:
                    return BottomSheetFragment1.newInstance("D", "B", "B", "A", "A", "A", "C", "C", "C", "A", "D", "C", "C", "D", "C","A");
            }
        }

        @Override
        public int getItemCount() {
            // Must equal the number of pages createFragment builds and the positions setTabTitle
            // names; a larger count would show blank tabs.
            return 4;
        }

    }

    /**
     * Maps a page position to its question range; position 2 gives "33 - 48". Any position outside
     * 0-3 returns early, leaving the tab without text.
     */
    public static void setTabTitle(TabLayout.Tab tab, int position) {
        String Question_Range;
        if(position==0){
            Question_Range = "1 - 16";
        } else if (position==1) {
            Question_Range = "17 - 32";
        } else if (position==2) {
            Question_Range = "33 - 48";
        } else if(position==3){
            Question_Range = "49 - 50";
        } else {
            return;
        }

        tab.setText(Question_Range);
    }

    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the bottomSheet, bottomSheetButtons, tab layout, pager and
        // toggleGroup views looked up below.
        setContentView(R.layout.pdfviewer_activities_layout_p1);

        // Access the ActionBar
        AppCompatActivity activity = this;
        ActionBar actionBar = activity.getSupportActionBar();
        assert actionBar != null;
        actionBar.u("Question");
        getSupportActionBar().t("CSC 2024 Paper 1");
        getSupportActionBar().o(true);
        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.q();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // The paper is loaded first, matching onAnswersPage's starting value of false.
        replaceWithPaperFragment();

        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);
        // The adapter has to be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter.
        viewPager.setAdapter(new BottomSheetViewPagerClass(this));

        LinearLayout bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheetBehavior  = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);

        LinearLayout buttonClose = findViewById(R.id.buttonClose);
        // Passes STATE_EXPANDED to the buttons sheet and STATE_HIDDEN to the answers sheet, the
        // reverse of the open branch under Corrections.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // The mediator takes each tab's text from setTabTitle.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabTitle(tab,position)).attach();

        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Only a slide callback reporting exactly 0.0f passes STATE_EXPANDED to the
                // buttons sheet; any other offset leaves it alone.
                if (slideOffset == 0.0f){
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
        });

        // At start onAnswersPage is false, so paperBtn is the button passed to the toggle group.
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu bar for the pdf pages viewer
        getMenuInflater().inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection for the menu bar on pdf pages viewer
        int itemId = item.getItemId();

        // The action bar's up arrow closes this viewer.
        if(itemId == android.R.id.home){
            // Handling item selection for the back arrow button on pdf pages viewer
            finish();
            return true;
        } else if (itemId == R.id.Corrections) {
            // Handling item selection for the corrections button on pdf pages viewer
            if(bottomSheetBehavior.L != BottomSheetBehavior.STATE_HIDDEN && bottomSheetBehavior.L != BottomSheetBehavior.STATE_COLLAPSED){
                // An L value other than STATE_HIDDEN or STATE_COLLAPSED counts as open, so this
                // branch reverses both sheets. Any other value takes the else branch, which passes
                // the opposite pair.
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

            }else{
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
            // onAnswersPage does not change here, so this only passes the current button to the
            // toggle group again.
            highlightButton();
            return true;
        } else if (itemId == R.id.Enter_Full_Screen) {
            // Handling item selection for the Full_Screen button on pdf pages viewer
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getSupportActionBar().f();
            // The buttons sheet gets STATE_EXPANDED only when the answers sheet's L is hidden or
            // collapsed, so an open answers sheet is left as it is.
            if(bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED){
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            }
            // Read by onBackPressed.
            isFullscreenMode = true;
            return true;
        } else if (itemId == R.id.SwapQ_and_A){
            // Handling item selection for the swap button on pdf pages viewer
            if(!onAnswersPage){
                // A page list built from an empty string, the same argument openAnswerFragment
                // passes.
                ArrayList<String> filtersValues = PageList.of("");
                FragmentManager fm = getSupportFragmentManager();
                // Same call and arguments as openAnswerFragment, replacing the content of
                // fragment_layout through a transaction from PdfFragmentHelper.beginTransaction.
                AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2024.pdf",filtersValues,"kB)_}`pG8(C+$[D{",PdfFragmentHelper.beginTransaction(fm,fm),R.id.fragment_layout);
                onAnswersPage = true;
            }else{
                // replaceWithPaperFragment leaves the flag alone, so it is cleared on the next
                // line.
                replaceWithPaperFragment();
                onAnswersPage = false;
            }
            highlightButton();
            return true;
        } else {
            // Items not handled above go to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openMcqAnswer() {
        // Unlike the Corrections item, this always opens the answers sheet, whatever L holds.
        highlightButton();
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void openAnswerFragment() {
        // This guard means a repeated call while the answers are showing does not reload them.
        if(!onAnswersPage){
            ArrayList<String> filtersValues = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2024.pdf",filtersValues,"kB)_}`pG8(C+$[D{",PdfFragmentHelper.beginTransaction(fm,fm),R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {
        // This runs only when the answers are showing, and it passes the same path and string as
        // replaceWithPaperFragment.
        if(onAnswersPage){
            FragmentManager fm = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_one_2024.pdf", "bs5+,2WS}jYH)(y!", PdfFragmentHelper.beginTransaction(fm,fm), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Leaves onAnswersPage unchanged; each caller sets it afterwards, and onCreate relies on its
     * starting value of false.
     */
    public void replaceWithPaperFragment(){
        FragmentManager fm = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_one_2024.pdf", "bs5+,2WS}jYH)(y!", PdfFragmentHelper.beginTransaction(fm,fm), R.id.fragment_layout);
    }

    @Override
    public void onBackPressed() {
        // Check if currently in fullscreen mode
        if (isFullscreenMode) {
            // If in fullscreen, exit fullscreen
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();
            // Cleared so that the next back press takes the default path.
            isFullscreenMode = false;
        } else {
            // If not in fullscreen, call the default onBackPressed method
            super.onBackPressed();
        }
    }
}
