/*
 * Shows a multiple-choice question paper PDF, swaps to its answers PDF, and offers a bottom sheet
 * listing the correct options across four tabs. Two bottom sheets share the screen: bottomSheet
 * holds the answer pager and bottomSheetButtons holds the controls. The Corrections item,
 * buttonClose, openMcqAnswer and the slide callback expand one sheet while hiding the other.
 * onAnswersPage decides which PDF the swap and open methods load and which toggle button
 * highlightButton checks, and isFullscreenMode lets a back press clear fullscreen before leaving.
 * Menu and listener calls depend on onCreate having created both behaviors and the pager.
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
import androidx.annotation.Nullable;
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

public class pdf_Viewer_CSC_2016_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Behavior of the controls sheet; it is expanded whenever the answer sheet is closed by
     * buttonClose, Corrections or the slide callback.
     */
    private  BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    private boolean isFullscreenMode = false;
    private MaterialButtonToggleGroup toggleGroup;

    /**
     * Behavior of the answer sheet that holds the ViewPager2; onCreate starts it hidden.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private boolean onAnswersPage = false;

    public void highlightButton(){
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.b(onAnswersPage ? R.id.answerBtn:R.id.paperBtn, true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.SwapQ_and_A:

                // Both branches flip onAnswersPage first, so the single highlightButton call after
                // them checks the button for the newly loaded document.
                if (!onAnswersPage){
                    ArrayList list = PageList.of("");
                    FragmentManager mgr = getSupportFragmentManager();
                    AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2016.pdf", list, "uW4wMHXf7,GKm)^E", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
                    onAnswersPage = true;
                } else {
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }
                highlightButton();

                return true;

            case R.id.Enter_Full_Screen:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Objects.requireNonNull(getSupportActionBar()).f();
                // The controls sheet is expanded only when the answer sheet's L reads
                // STATE_COLLAPSED or STATE_HIDDEN, so an open answer sheet is not covered by the
                // controls.
                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                isFullscreenMode = true;
                return true;

            case R.id.Corrections:
                // If the answer sheet's L is collapsed or hidden, the answer sheet is expanded and
                // the controls hidden; otherwise the reverse. Either way the two sheets end in
                // opposite states.
                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
                highlightButton();
                return true;

            case android.R.id.home:
                finish();
                return true; //Implements back button

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void openAnswerFragment() {
        if (!onAnswersPage){
            ArrayList list = PageList.of("");
            FragmentManager mgr = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2016.pdf", list, "uW4wMHXf7,GKm)^E", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = true;
        }
    }

    public void openPaperFragment() {
        if (onAnswersPage){
            FragmentManager mgr = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_one_2016.pdf", "8kgaKT!2Rr/sfhJ", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    public void replaceWithPaperFragment(){
        FragmentManager mgr = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_one_2016.pdf", "8kgaKT!2Rr/sfhJ", PdfFragmentHelper.beginTransaction(mgr, mgr), R.id.fragment_layout);
    }

    /**
     * Public static entry used by the TabLayoutMediator lambda in onCreate; it only delegates to
     * applyTabLabel.
     */
    public static void setTabLabel(TabLayout.Tab tab, int position) {
        applyTabLabel(tab, position);
    }

    /**
     * Labels follow the answer counts in createFragment: 16 questions on each of positions 0 to 2
     * and the last two, 49 and 50, on position 3. Any other position leaves the tab text unset.
     */
    private static void applyTabLabel(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("1 - 16");
                break;
            case 1:
                tab.setText("17 - 32");
                break;
            case 2:
                tab.setText("33 - 48");
                break;
            case 3:
                tab.setText("49 - 50");
                break;
        }
    }

    //Exit fullscreen mode when user press the back button before going back to the previous screen
    @Override
    public void onBackPressed() {
        // Only FLAG_FULLSCREEN and the flag are reset here; the bottom sheets keep whatever state
        // the menu left them in.
        if (isFullscreenMode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Objects.requireNonNull(getSupportActionBar()).w();
            isFullscreenMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout_p1);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2016 Paper 1");
        getSupportActionBar().o(true);
        getSupportActionBar().q();
        ColorDrawable colour_ActivityBar = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colour_ActivityBar);
        // The paper loads while onAnswersPage is still false, matching the paperBtn that
        // highlightButton checks at the end of onCreate.
        replaceWithPaperFragment();

        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);

        // The adapter takes this activity as its host and supplies the four answer pages.
        BottomSheetViewPagerClass sectionPagerAdapter = new BottomSheetViewPagerClass(this);
        viewPager.setAdapter(sectionPagerAdapter);

        LinearLayout bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The answer sheet begins hidden, so only the controls sheet is in view at start.
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);

        LinearLayout buttonClose = findViewById(R.id.buttonClose);
        // Closing the answer sheet brings the controls back, the same pair of state changes as the
        // Corrections item's else branch.
        buttonClose.setOnClickListener(v -> {
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        });

        // The mediator is attached only after setAdapter, because attach fails when the ViewPager2
        // has no adapter.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> setTabLabel(tab, position)).attach();

        // Only onSlide acts: an offset of exactly 0, the collapsed position, re-expands the
        // controls sheet, so dragging the answer sheet down to collapsed restores the controls.
        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet1, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet1, float slideOffset) {
                if (slideOffset == 0) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        // By now onAnswersPage is false, so paperBtn is checked.
        highlightButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // This screen inflates the menu resource with the Corrections item and hides no item from
        // it.
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

    @Override
    public void openMcqAnswer() {
        highlightButton();
        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Pager adapter with a fixed four pages, each a different fragment class given that page's
     * answer letters in question order.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {

        public BottomSheetViewPagerClass(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the number of positions labelled in applyTabLabel, which is 0 to
            // 3.
            return 4;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 1 and 2 get 16 letters each, for questions 17 to 32 and 33 to 48, and
            // position 3 gets two letters for 49 and 50. Position 0, and any position not matched,
            // falls through to BottomSheetFragment1 with questions 1 to 16.
            switch (position) {
                case 1:
                    return BottomSheetFragment2.newInstance("A", "D", "B", "B", "C", "C", "B", "D", "C", "B", "D", "C", "A", "D", "C", "A");
                case 2:
                    return BottomSheetFragment3.newInstance("C", "C", "D", "C", "A", "B", "A", "C", "A", "A", "A", "B", "C", "A", "D", "C");
                case 3:
                    return BottomSheetFragment4.newInstance("B", "D");
            }
            return BottomSheetFragment1.newInstance("B", "D", "A", "B", "C", "C", "B", "C", "B", "B", "A", "C", "A", "B", "A", "B");
        }
    }
}
