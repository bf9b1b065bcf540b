/*
 * Shows one exam paper PDF with a paper/answer swap like the other viewers, plus a hidden bottom
 * sheet holding multiple-choice answers spread over four ViewPager2 pages with matching tabs. Two
 * bottom sheets are driven together. The Corrections item, openMcqAnswer, the close button and the
 * slide callback pass states to F so that the answer sheet and the buttons sheet are shown in
 * turn. onAnswersPage picks the document a swap loads and the toggle button highlightButton marks.
 * isFullscreenMode links the full-screen menu item to onBackPressed. onCreate must assign both
 * sheet behaviors before any menu item or callback uses them.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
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
import java.util.Objects;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2013_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {
    private MaterialButtonToggleGroup toggleGroup;
    /**
     * The multiple-choice answer sheet. onCreate starts it with STATE_HIDDEN, and its L value
     * decides what Corrections and Enter_Full_Screen do.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * The sheet holding the toggle buttons. It is given the opposite state to the answer sheet
     * when the two are switched.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private boolean isFullscreenMode = false;
    /**
     * False while the paper is shown and true while answers are shown. onCreate loads the paper,
     * so it starts false.
     */
    private boolean onAnswersPage = false;

    /**
     * Passes R.id.answerBtn to b when onAnswersPage is true, otherwise R.id.paperBtn, so it must
     * follow any change to the flag.
     */
    @SuppressLint({"WrongViewCast"})
    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn : R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // If the answer sheet's L equals STATE_HIDDEN or STATE_COLLAPSED, that sheet gets
            // STATE_EXPANDED and the buttons sheet gets STATE_HIDDEN. Any other value reverses
            // both.
            case R.id.Corrections:
                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                highlightButton();
                return true;

            // Full screen passes STATE_EXPANDED to the buttons sheet only when the answer sheet's
            // L is hidden or collapsed, so an open answer sheet is left as it is.
            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().f();
                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                isFullscreenMode = true;
                return true;

            // With onAnswersPage false, the answer PDF is loaded and the flag set. With it true,
            // the paper is reloaded and the flag cleared. Either way, highlightButton then matches
            // the toggle group.
            case R.id.SwapQ_and_A:
                if (!onAnswersPage) {
                    String passwordAnswers = "v!cVj{gqd4Y9](Ku";
                    String fileName = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2013.pdf";
                    ArrayList<String> ids = PageList.of("");

                    FragmentManager fragmentManager = getSupportFragmentManager();

                    // The same fragment manager goes in twice. The resulting transaction and the
                    // fragment_layout id let showAnswers replace the paper with the answer PDF,
                    // using the list made from one empty string.
                    AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
                    onAnswersPage = true;
                } else {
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
     * Loads answers only while the paper is shown, so a second call does nothing. It does not
     * update the toggle group.
     */
    @Override
    public void openAnswerFragment() {
        if (!onAnswersPage) {
            String passwordAnswers = "v!cVj{gqd4Y9](Ku";
            String fileName = "answers/answers_csc/answers_csc_paper_1/csc_answer_one_2013.pdf";
            ArrayList<String> ids = PageList.of("");
            FragmentManager fragmentManager = getSupportFragmentManager();
            AnswersHelper.showAnswers(fileName, ids, passwordAnswers, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    /**
     * Refreshes the toggle group, then hides the buttons sheet and expands the answer sheet, the
     * same switch that Corrections makes from the hidden or collapsed state.
     */
    @Override
    public void openMcqAnswer() {
        highlightButton();
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reloads the paper only while answers are shown, then clears the flag.
     */
    @Override
    public void openPaperFragment() {
        if (onAnswersPage) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String fileName = "csc_paper_one_2013.pdf";
            String passwordPaper = "X#jN93XKdWqR8a!";
            PdfFragmentHelper.showPdf(fileName, passwordPaper, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Loads the paper but leaves onAnswersPage alone. The swap branch sets the flag itself, and
     * onCreate relies on its initial false value.
     */
    public void replaceWithPaperFragment() {
        String fileName = "csc_paper_one_2013.pdf";
        String passwordPaper = "X#jN93XKdWqR8a!";

        FragmentManager fragmentManager = getSupportFragmentManager();
        PdfFragmentHelper.showPdf(fileName, passwordPaper, PdfFragmentHelper.beginTransaction(fragmentManager, fragmentManager), R.id.fragment_layout);
    }

    /**
     * Static bridge called from the TabLayoutMediator lambda in onCreate. It only forwards to
     * formatTabTitle.
     */
    public static void setTabTitle(TabLayout.Tab tab, int position){
        formatTabTitle(tab, position);
    }

    /**
     * Static entry for the close button listener. It forwards the view to closeSheets on the given
     * activity.
     */
    public static void onCloseClick(pdf_Viewer_CSC_2013_paper_1 activity, View view) {
        activity.closeSheets(view);
    }

    /**
     * Undoes openMcqAnswer: the buttons sheet gets STATE_EXPANDED and the answer sheet gets
     * STATE_HIDDEN.
     */
    private void closeSheets(View view) {
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Labels each tab with the question numbers its page covers, and these must match the letter
     * counts in createFragment. For example, position 3 reads "49 - 50" and its fragment gets two
     * letters. A position outside 0 to 3 leaves the tab text unset.
     */
    private static void formatTabTitle(TabLayout.Tab tab, int position) {
        String title;
        switch (position) {

            case 0:
                title = "1 - 16";
                tab.setText(title);
                break;
            case 1:
                title = "17 - 32";
                tab.setText(title);
                break;
            case 2:
                title = "33 - 48";
                tab.setText(title);
                break;
            case 3:
                title = "49 - 50";
                tab.setText(title);
                break;
        }
    }

    /**
     * Leaves full screen before the activity may close. Here it does not change either bottom
     * sheet.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreenMode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().w();
            isFullscreenMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout has to contain the bottomSheet, bottomSheetViewPager, bottomSheetTabLayout
        // and buttonClose views looked up below, as well as the shared ids.
        setContentView(R.layout.pdfviewer_activities_layout_p1);

        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Setup toolbar
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2013 Paper 1");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Customize the toolbar background
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Fragment Viewer
        replaceWithPaperFragment();

        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);

        // The adapter is attached before TabLayoutMediator.attach, which reads its item count to
        // build the four tabs.
        viewPager.setAdapter(new BottomSheetViewPagerClass(this));

        // The answer sheet gets STATE_HIDDEN and then 0 from E, so it stays out of view until
        // Corrections or openMcqAnswer asks for it.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheet));
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);
        // Assigned after replaceWithPaperFragment but before any menu item or listener callback
        // can read it.
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetButtons));

        // close bottom sheet
        LinearLayout buttonClose = findViewById(R.id.buttonClose);
        // The lambda captures this activity and routes through the static onCloseClick.
        buttonClose.setOnClickListener(view -> onCloseClick(this, view));

        // link the tabs with the pager
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabTitle(tab, position)).attach();

        // onStateChanged does nothing. Whenever the answer sheet reports a slide offset of exactly
        // 0.0f, the buttons sheet gets STATE_EXPANDED, so the buttons come back without a separate
        // close step.
        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (slideOffset == 0.0f) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        // Runs with onAnswersPage still false, so the paper button is marked.
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated unchanged. There is no report_errors branch in
        // onOptionsItemSelected here, so such an id would fall to the superclass.
        getMenuInflater().inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

    /**
     * Builds the four pages of the answer sheet. Each page is a fragment created with one answer
     * letter per question, in question order.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {
        public BottomSheetViewPagerClass(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 1 returns BottomSheetFragment2 with sixteen letters for questions 17 to 32.
            // Position 3 returns BottomSheetFragment4 with the last two. Position 0 and any
            // unmatched value reach default and get BottomSheetFragment1.
            switch (position) {
                case 1:
                    return BottomSheetFragment2.newInstance("A", "B", "C", "A", "C", "B", "B", "C", "C", "C", "B", "D", "A", "D", "B", "D");

                case 2:
                    return BottomSheetFragment3.newInstance("B", "A", "D", "C", "A", "B", "D", "C", "D", "C", "B", "C", "D", "C", "A", "D");

                case 3:
                    return BottomSheetFragment4.newInstance("C", "B");
                default:
                    return BottomSheetFragment1.newInstance("D", "B", "C", "B", "B", "C", "D", "B", "C", "D", "A", "A", "D", "B", "A", "B");
            }
        }

        @Override
        public int getItemCount() {
            // Must equal the number of distinct pages in createFragment and of labels in
            // formatTabTitle, which both cover positions 0 to 3.
            return 4;
        }
    }

}
