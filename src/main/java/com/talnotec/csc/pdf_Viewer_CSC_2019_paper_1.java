/*
 * Runs one exam paper as a PDF in the fragment_layout container and lets the user switch between
 * the paper PDF and its answers PDF, either from the menu or through the three callbacks of
 * PaperFragment.BottomSheetListener. The flag onAnswersPage is the shared state: every switch
 * updates it right after replacing the fragment, and highlightButton reads it to select the
 * matching toggle button. A second area holds a ViewPager2 of four answer-grid fragments with
 * tabs, inside one bottom sheet, while another bottom sheet holds buttons; the handlers always
 * give the two sheets opposite states. Fullscreen is entered from the menu and left by the next
 * back press.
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
import java.util.Objects;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

/**
 * The overridden openMcqAnswer, openAnswerFragment and openPaperFragment let PaperFragment drive
 * the same switching that the menu does.
 */
public class pdf_Viewer_CSC_2019_paper_1 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Set to true by Enter_Full_Screen and read and cleared by onBackPressed, so the first back
     * press after entering fullscreen leaves fullscreen instead of closing the activity.
     */
    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF fills fragment_layout; false after onCreate and after every
     * switch back to the paper.
     */
    private boolean onAnswersPage = false;

    /**
     * Behaviour of the sheet holding the answer-grid pager; Corrections reads its L field to pick
     * a branch.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * Behaviour of the button sheet; every handler that passes a state to one sheet passes the
     * opposite state to the other.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;
    private MaterialButtonToggleGroup toggleGroup;

    /**
     * Looks the toggle group up again on each call and picks paperBtn unless onAnswersPage is set,
     * so it must run after the flag changes; for example, after a swap to the answers the flag is
     * true and answerBtn is passed with true.
     */
    public void highlightButton() {
        toggleGroup = findViewById(R.id.toggleGroup);
        int id = R.id.paperBtn;

        if (onAnswersPage) {
            id = R.id.answerBtn;
        }

        toggleGroup.b(id, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer_activities_layout_p1);
        // FLAG_SECURE is set before any content loads, so Android blocks screenshots and screen
        // recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // requireNonNull fails at once with a NullPointerException if the theme gives no action
        // bar; the calls after it rely on this check.
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2019 Paper 1");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Set the action bar background colour
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Replace the fragment
        replaceWithPaperFragment();

        // The adapter takes the activity, so the pager's fragments are tied to this activity's
        // lifecycle.
        ViewPager2 viewPager = findViewById(R.id.bottomSheetViewPager);
        TabLayout tabLayout = findViewById(R.id.bottomSheetTabLayout);
        BottomSheetViewPagerClass bottomSheetViewPagerAdapter = new BottomSheetViewPagerClass(this);
        viewPager.setAdapter(bottomSheetViewPagerAdapter);

        LinearLayout bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // The answer sheet's behaviour receives STATE_HIDDEN at start, and Corrections later
        // compares L against STATE_HIDDEN or STATE_COLLAPSED.
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.E(0);

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);

        LinearLayout closeSheet = findViewById(R.id.buttonClose);

        // The close button passes the same pair of states as the else branch of Corrections:
        // STATE_EXPANDED for the button sheet and STATE_HIDDEN for the answer sheet.
        closeSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // The lambda maps each pager position to its label; attach must come after setAdapter,
        // because TabLayoutMediator throws an IllegalStateException when the pager has no adapter
        // yet.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> setTabText(tab, position));
        tabLayoutMediator.attach();

        // Add a BottomSheetCallback
        bottomSheetBehavior.s(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            // For a Material bottom sheet the offset runs from -1 (hidden) through 0 (collapsed)
            // to 1 (expanded), and this exact float comparison only fires when a slide lands on 0.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // If the bottom sheet is fully collapsed, expand the other bottom sheet
                if (slideOffset == 0) {
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        // onAnswersPage is still false here, so the paper button is selected at launch.
        highlightButton();
    }

    /**
     * Public static entry point for the mediator's lambda; the ranges match the values handed to
     * the pager fragments, e.g. position 3 becomes "49 - 50" for the two values given to
     * BottomSheetFragment4.
     */
    public static void setTabText(TabLayout.Tab tab, int position) {
        applyTabText(tab, position);
    }

    private static void applyTabText(TabLayout.Tab tab, int position) {
        // A position outside 0 to 3 matches no case and leaves the tab without text; getItemCount
        // returning 4 keeps positions in range.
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

    // Called when the options menu is first created
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer, menu);
        return true;
    }

    // Called when an options item is selected
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            // The up or home item closes this activity.
            case android.R.id.home:
                finish();
                return true;

            // Flips between answers and paper, updating onAnswersPage before highlightButton so
            // the toggle follows the new page.
            case R.id.SwapQ_and_A:

                if (!onAnswersPage) {

                    ArrayList pages = PageList.of("");
                    FragmentManager fm = getSupportFragmentManager();
                    // The same path, string argument and container are used in openAnswerFragment,
                    // so any change here must be made there too.
                    AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2019.pdf", pages,
                            "EdLgKH@,r(f7tD!/", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

                    onAnswersPage = true;

                } else {

                    // replaceWithPaperFragment leaves onAnswersPage alone, so the flag is reset
                    // here.
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }

                highlightButton();
                return true;

            case R.id.Enter_Full_Screen:

                // Setting isFullscreenMode below is what lets onBackPressed undo this step.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enter fullscreen mode
                getSupportActionBar().f();

                // Show the bottom sheet buttons while the answer sheet is not expanded
                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN
                        || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {

                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }

                // Choosing this item again while already in fullscreen repeats the same steps;
                // only the back press leaves fullscreen.
                isFullscreenMode = true;

                return true;

            // When L is STATE_HIDDEN or STATE_COLLAPSED, the answer sheet gets STATE_EXPANDED and
            // the button sheet gets STATE_HIDDEN; any other value of L, such as expanded or
            // dragging, gets the reverse pair.
            case R.id.Corrections:

                if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN
                        || bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {

                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);

                } else {

                    bottomSheetBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
                    bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
                }

                // onAnswersPage is unchanged here; the call only re-selects the current toggle
                // button.
                highlightButton();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static, so it holds no reference to the activity's fields and gets only the activity passed
     * to its constructor.
     */
    public static class BottomSheetViewPagerClass extends FragmentStateAdapter {

        public BottomSheetViewPagerClass(@NonNull FragmentActivity fragmentActivity) {

            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Positions 1 to 3 have their own cases; position 0, and any other value, falls
            // through to BottomSheetFragment1. Each call builds a new fragment, as
            // FragmentStateAdapter expects.
            switch (position) {

                case 1:
                    return BottomSheetFragment2.newInstance("C", "B", "B", "C", "B", "D", "A", "B", "A", "B", "D",
                            "D", "B", "D", "D", "D");

                case 2:
                    return BottomSheetFragment3.newInstance("B", "A", "C", "A", "A", "A", "B", "D", "B", "C", "D",
                            "A", "A", "A", "D", "A");

                case 3:
                    return BottomSheetFragment4.newInstance("A", "D");

            }

            // Sixteen values, matching the tab label "1 - 16"; the "-" entry is passed on
            // unchanged.
            return BottomSheetFragment1.newInstance("C", "D", "C", "-", "B", "C", "C", "B", "A", "C", "A", "B",
                    "C", "A", "B", "C");
        }

        @Override
        public int getItemCount() {

            // Must stay equal to the number of cases in createFragment and applyTabText, or a page
            // would get the first fragment or an empty label.
            return 4;
        }
    }

    /**
     * Passes the reverse of the close button's pair, so the answer grid opens and the buttons go
     * away.
     */
    @Override
    public void openMcqAnswer() {

        highlightButton();

        bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.F(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void openAnswerFragment() {

        // The guard keeps repeated calls from replacing the answers fragment again while it is
        // already shown.
        if (!onAnswersPage) {

            ArrayList pages = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_1/csc_answer_one_2019.pdf", pages,
                    "EdLgKH@,r(f7tD!/", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {

        // Only acts when the answers are showing, and it reloads the paper with the same arguments
        // as replaceWithPaperFragment.
        if (onAnswersPage) {

            FragmentManager fm = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_one_2019.pdf", "^DF/972Jz,63p._Y",
                    PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Replaces the fragment unconditionally and does not touch onAnswersPage; onCreate and the
     * swap branch set the flag themselves.
     */
    public void replaceWithPaperFragment() {

        FragmentManager fm = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_one_2019.pdf", "^DF/972Jz,63p._Y",
                PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
    }

    @Override
    public void onBackPressed() {

        // In fullscreen the press is consumed to restore the normal window; otherwise it goes to
        // the default handling.
        if (isFullscreenMode) {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Exit fullscreen mode
            getSupportActionBar().w(); // Show action bar

            isFullscreenMode = false;

        } else {

            super.onBackPressed();
        }
    }
}
