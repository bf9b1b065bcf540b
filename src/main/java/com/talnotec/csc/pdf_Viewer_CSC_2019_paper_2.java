/*
 * Runs one exam paper as a PDF in fragment_layout and switches between the paper and its answers
 * PDF from the menu or through the PaperFragment.BottomSheetListener callbacks. The flag
 * onAnswersPage records which PDF is shown; each switch sets it, and highlightButton uses it to
 * select the matching toggle button. Only a button bottom sheet is used, with no answer grid, so
 * openMcqAnswer is empty. The menu also offers an email-based error report, and fullscreen is left
 * by the next back press.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Objects;

import pdf.AnswersHelper;
import pdf.PageList;
import pdf.PdfFragmentHelper;

public class pdf_Viewer_CSC_2019_paper_2 extends AppCompatActivity implements PaperFragment.BottomSheetListener {

    /**
     * Set by Enter_Full_Screen and cleared by onBackPressed, so the first back press leaves
     * fullscreen instead of closing.
     */
    private boolean isFullscreenMode = false;
    /**
     * True while the answers PDF is in fragment_layout; the swap branch, openAnswerFragment and
     * openPaperFragment update it after each replacement.
     */
    private boolean onAnswersPage = false;

    private MaterialButtonToggleGroup toggleGroup;

    /**
     * The only bottom sheet behaviour here; fullscreen entry and exit both pass STATE_EXPANDED to
     * it.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetButtonsBehavior;

    /**
     * Looks up the toggle group on each call and passes answerBtn when onAnswersPage is set,
     * paperBtn otherwise, so callers must change the flag first.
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
        setContentView(R.layout.pdfviewer_activities_layout);
        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // requireNonNull fails immediately if the theme gives no action bar; the later unguarded
        // calls depend on it.
        Objects.requireNonNull(getSupportActionBar()).u("Question");
        getSupportActionBar().t("CSC 2019 Paper 2");
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        LinearLayout bottomSheetButtons = findViewById(R.id.bottomSheetButtons);
        bottomSheetButtonsBehavior = BottomSheetBehavior.from(bottomSheetButtons);

        // Set the action bar background colour
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Replace the fragment
        replaceWithPaperFragment();
        // onAnswersPage is still false, so the paper button starts selected.
        highlightButton();
    }

    // Called when the options menu is first created
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // This menu is shared with paper 3; the candidate folder entry is hidden below.
        inflater.inflate(R.menu.menu_bar_for_pdf_pages_viewer_p2_and_p3, menu);

        // Get a reference to the menu item
        MenuItem candidate_folder = menu.findItem(R.id.candidate_folder);

        // findItem returns null when the menu has no such item, so the guard only hides the entry
        // when it exists.
        if (candidate_folder != null) {
            candidate_folder.setVisible(false);
        }

        return true;
    }

    // Called when an options item is selected
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; if launching
            // fails, the exception is only printed and the item still counts as handled.
            case R.id.report_errors:
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"errors@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Errors Found");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            case R.id.SwapQ_and_A:

                // Flips between answers and paper, updating onAnswersPage before highlightButton
                // runs.
                if (!onAnswersPage) {

                    ArrayList pages = PageList.of("");
                    FragmentManager fm = getSupportFragmentManager();
                    AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2019.pdf", pages,
                            "GJP\"X-kLD~5RExYw", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

                    onAnswersPage = true;

                } else {

                    // replaceWithPaperFragment does not reset the flag, so it is reset here.
                    replaceWithPaperFragment();
                    onAnswersPage = false;
                }

                highlightButton();
                return true;

            // Unlike paper 1 there is no answer sheet to check, so the button sheet gets
            // STATE_EXPANDED unconditionally.
            case R.id.Enter_Full_Screen:

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enter fullscreen mode
                getSupportActionBar().f();

                // Show the other bottom sheet
                bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

                isFullscreenMode = true;

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openMcqAnswer() {

        // Should do absolutely nothing here
        // Since we do not have MCQ answers for this paper;
    }

    @Override
    public void openAnswerFragment() {

        // The guard stops a second replacement while the answers are already shown; the path and
        // string match the swap branch, so change both together.
        if (!onAnswersPage) {

            ArrayList pages = PageList.of("");
            FragmentManager fm = getSupportFragmentManager();
            AnswersHelper.showAnswers("answers/answers_csc/answers_csc_paper_2/csc_answer_two_2019.pdf", pages,
                    "GJP\"X-kLD~5RExYw", PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);

            onAnswersPage = true;
        }
    }

    @Override
    public void openPaperFragment() {

        // Only acts when the answers are showing, using the same arguments as
        // replaceWithPaperFragment.
        if (onAnswersPage) {

            FragmentManager fm = getSupportFragmentManager();
            PdfFragmentHelper.showPdf("csc_paper_two_2019.pdf", "_q_H98s)fpTw3g#q",
                    PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
            onAnswersPage = false;
        }
    }

    /**
     * Unconditional replacement used by onCreate and the swap branch; it leaves onAnswersPage to
     * its callers.
     */
    public void replaceWithPaperFragment() {

        FragmentManager fm = getSupportFragmentManager();
        PdfFragmentHelper.showPdf("csc_paper_two_2019.pdf", "_q_H98s)fpTw3g#q",
                PdfFragmentHelper.beginTransaction(fm, fm), R.id.fragment_layout);
    }

    @Override
    public void onBackPressed() {

        if (isFullscreenMode) {

            // The button sheet gets STATE_EXPANDED again before the window flag is cleared.
            bottomSheetButtonsBehavior.F(BottomSheetBehavior.STATE_EXPANDED);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Exit fullscreen mode
            getSupportActionBar().w(); // Show action bar

            isFullscreenMode = false;

        } else {

            super.onBackPressed();
        }
    }
}
