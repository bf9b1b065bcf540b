/*
 * Shows the 2021 Paper 1 question PDF in fragment_layout and lets the user swap it for the answers
 * PDF, with onAnswersPage recording which one is loaded so the toggle group, the menu swap and the
 * PaperFragment callbacks stay in step. A second bottom sheet holds a four-page ViewPager2 of
 * answer letters, with tabs labelled by question range. A separate button sheet is switched
 * opposite to it, so whenever one is given STATE_EXPANDED the other is given STATE_HIDDEN.
 * Fullscreen is entered from the menu and left by the first back press, which is consumed instead
 * of closing the activity. onCreate must run first, since the other methods use the sheet
 * behaviours and views it sets up.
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

import java.util.ArrayList;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2021_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Drives the bottomSheet view that holds the answer tabs; it is assigned in onCreate, so every
     * menu and callback path that reads it assumes onCreate has already run.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * Drives the bottomSheetButtons view; every path that changes one sheet gives this one the
     * opposite state.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    private MaterialButtonToggleGroup toggleGroup;

    /**
     * Set when fullscreen is entered and read by onBackPressed to decide whether back leaves
     * fullscreen or closes the activity.
     */
    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF is in fragment_layout; it starts false because onCreate loads the
     * paper, and each path that swaps the PDF updates it so the toggle and the guards in
     * openAnswerFragment and openPaperFragment match what is shown.
     */
    private boolean onAnswersPage = false;

    public void highlightButton(){

        // Looked up again on each call rather than cached, which needs the content view to be set,
        // so this method works only after setContentView.
        toggleGroup = (MaterialButtonToggleGroup) findViewById(R.id.toggleGroup);

        // Passes the id of the button matching the loaded PDF to b with true; for example, after a
        // swap to the answers, answerBtn is passed.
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

            case R.id.Corrections:

                // An answer sheet in any state other than hidden or collapsed counts as open, so
                // this item closes it and brings back the button sheet; otherwise it opens the
                // answers and gives the button sheet STATE_HIDDEN.
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED){
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                }

                // The sheet switch leaves onAnswersPage unchanged, so this call only re-applies
                // the toggle for the PDF already shown.
                this.highlightButton();
                return true;

            case R.id.SwapQ_and_A:

                // Swaps the PDF unconditionally, unlike openAnswerFragment and openPaperFragment,
                // which act only when a switch is needed; the flag is flipped before
                // highlightButton below reads it.
                if(onAnswersPage == false) {
                    String papertAddress = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2021.pdf";
                    ArrayList<String> pageNumber = PageList.of("");

                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // Same file and string as in openAnswerFragment, so a change to one must be
                    // repeated in the other.
                    AnswersHelper.showAnswers(papertAddress, pageNumber, "AG-Q{,at6D+HscyB",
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

                // The button sheet gets STATE_EXPANDED only when the answer sheet is hidden or
                // collapsed, so an open answer sheet keeps covering it in fullscreen.
                if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }

                // Lets the next back press undo fullscreen instead of finishing the activity.
                isFullscreenMode = true;
                return true;

            case android.R.id.home:
                // The home arrow closes this activity rather than navigating to a parent screen.
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openAnswerFragment() {

        // The guard makes a repeat call a no-op, so asking for answers while they are already
        // shown does not start another fragment transaction.
        if(onAnswersPage == false) {
            String papertAddress = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2021.pdf";
            ArrayList<String> pageNumber = PageList.of("");

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            AnswersHelper.showAnswers(papertAddress, pageNumber, "AG-Q{,at6D+HscyB",
                    PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
            onAnswersPage = true;
        }

    }

    @Override
    public void openPaperFragment() {

        // Mirrors openAnswerFragment by reloading the paper only from the answers view, using the
        // same file and string as replaceWithPaperFragment.
        if(onAnswersPage == true) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_one_2021.pdf","BT&4$FKu'n?DU6cV",
                    PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
            onAnswersPage = false;
        }

    }

    @Override
    public void openMcqAnswer() {
        // Opens the answer tabs without touching onAnswersPage, so the toggle keeps showing
        // whichever PDF is loaded.
        this.highlightButton();
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Loads the question PDF without changing onAnswersPage, so each caller sets the flag itself;
     * onCreate relies on the flag's initial false.
     */
    public void replaceWithPaperFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_one_2021.pdf", "BT&4$FKu'n?DU6cV",
                PdfFragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager), R.id.fragment_layout);
    }

    // Labels each answer tab with the range of questions it covers.
    public static void setTabLabel(TabLayout.Tab tab, int index) {
        // One label per adapter page, covering 16, 16, 16 and 2 questions; for example, index 3
        // gives "49 - 50".
        String[] cscP1TabLabels = {"1 - 16", "17 - 32", "33 - 48", "49 - 50"};

        // An index outside 0 to 3 returns early and leaves the tab text unchanged instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (index < 0 || index >= cscP1TabLabels.length) {
            return;
        }

        tab.setText(cscP1TabLabels[index]);
    }

    @Override
    public void onBackPressed() {

        // The first back press in fullscreen clears FLAG_FULLSCREEN, calls w and resets the flag,
        // then returns before super so the activity stays open; the next press finishes normally.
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
        setContentView(R.layout.pdfviewer_activities_layout_p1);

        // FLAG_SECURE marks the window as secure, so the system blocks screenshots and keeps the
        // PDFs off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getSupportActionBar().u("Question");
        getSupportActionBar().t("CSC 2021 Paper 1");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // The paper is loaded while onAnswersPage is still false, so the flag matches what is
        // shown.
        this.replaceWithPaperFragment();

        View bottomSheet = findViewById(R.id.bottomSheet);

        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);

        // The adapter is bound to this activity, so its page fragments follow the activity's
        // fragment lifecycle.
        BottomSheetViewPagerClass adapter = new BottomSheetViewPagerClass(this);
        viewPager.setAdapter(adapter);

        // The cast assumes bottomSheet is a LinearLayout, and from throws if the view carries no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) bottomSheet);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);

        bottomSheetButtonsBehavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.bottomSheetButtons));
        LinearLayout closeBt = (LinearLayout) findViewById(R.id.buttonClose);

        // Close applies the same pair the Corrections item uses when closing: the button sheet
        // gets STATE_EXPANDED and the answer sheet gets STATE_HIDDEN.
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // Attaching links the tabs to the pager and calls setTabLabel once per page index; it must
        // follow setAdapter, because attach fails when the pager has no adapter.
        new TabLayoutMediator(tabLayout, viewPager, pdf_Viewer_CSC_2021_paper_1::setTabLabel).attach();

        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // When the answer sheet's slide offset reaches exactly 0 while it moves, the
                // button sheet gets STATE_EXPANDED, so the buttons return without pressing close.
                if (slideOffset == 0) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        // Runs last because it looks up the toggle group in the view that was just set.
        this.highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);

        return true;
    }

    /**
     * Supplies one fragment per answer tab, with that tab's letters in question order; for
     * example, the first letter at position 1 is the answer to question 17.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {
        public BottomSheetViewPagerClass(@NonNull FragmentActivity f) {
            super(f);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 0 to 2 pass 16 letters each and position 3 passes 2, giving the 50
            // questions that the tab labels name; any other position falls back to the first
            // group.
            switch (position){
                case 0:
                    return BottomSheetFragment1.newInstance("D", "A", "B", "B", "C", "C", "A", "D", "C",
                            "C", "B", "C", "C", "B", "A", "D");
                case 1:
                    return BottomSheetFragment2.newInstance("A", "B", "B", "B", "A", "C", "B", "D", "B",
                            "D", "C", "C", "C", "A", "D", "B");
                case 2:
                    return BottomSheetFragment3.newInstance("A", "C", "C", "B", "C", "A", "C", "B", "D",
                            "D", "B", "D", "A", "B", "C", "A");
                case 3:
                    return BottomSheetFragment4.newInstance("C", "D");
                default:
                    return BottomSheetFragment1.newInstance("D", "A", "B", "B", "C", "C", "A", "D", "C",
                            "C", "B", "C", "C", "B", "A", "D");
            }
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the length of the label array in setTabLabel and to the number of
            // cases above.
            return 4;
        }
    }
}
