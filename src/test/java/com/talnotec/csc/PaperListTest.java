/*
 * Tests the three paper lists that Home's cards open. Each list's year cards start a viewer class
 * named pdf_Viewer_CSC_<year>_paper_<n> with the subtitle "CSC <year> Paper <n>", and each list's
 * menu shares the app while its up arrow finishes the list.
 */
package com.talnotec.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/** The paper lists open each year's viewer, share the app and go back. */
public class PaperListTest extends AppTest {

    /**
     * The years that have a card on the paper 1 list; papers 2 and 3 both use the second array.
     */
    private static final int[] PAPER_1_YEARS = {2013, 2016, 2018, 2019, 2020, 2021, 2024};
    private static final int[] PAPER_2_3_YEARS = {2012, 2013, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023, 2024};

    /** The list that Home's card opens. */
    private static Activity list(int card) throws Exception {
        HomeActivity home = start(HomeActivity.class);
        click(home, card);
        return follow(home);
    }

    private void eachCardOpensItsViewer(Activity list, int paper, int[] years) throws Exception {
        for (int year : years) {
            // The view id is looked up by name, such as To_CSC_2013 for 2013, so every listed year
            // needs an id of that form.
            click(list, app.getResources().getIdentifier("To_CSC_" + year, "id", app.getPackageName()));
            Activity viewer = follow(list);
            assertEquals("pdf_Viewer_CSC_" + year + "_paper_" + paper, viewer.getClass().getSimpleName());
            // The same list is reused for every year, since follow consumes each started intent.
            assertEquals("CSC " + year + " Paper " + paper, viewer.getActionBar().getSubtitle());
        }
    }

    @Test
    public void everyYearCardOpensThatYearsViewer() throws Exception {
        eachCardOpensItsViewer(list(R.id.card1), 1, PAPER_1_YEARS);
        eachCardOpensItsViewer(list(R.id.card2), 2, PAPER_2_3_YEARS);
        eachCardOpensItsViewer(list(R.id.card3), 3, PAPER_2_3_YEARS);
    }

    @Test
    public void eachListSharesTheAppAndGoesBack() throws Exception {
        for (int card : new int[] {R.id.card1, R.id.card2, R.id.card3}) {
            Activity list = list(card);
            // Sharing starts a chooser around an ACTION_SEND whose text ends with the app's store
            // link.
            select(list, R.id.shareApp);
            Intent share = started(list);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.talnotec.csc"));
            // The up arrow, android.R.id.home, finishes the list.
            shadowOf(list).clickMenuItem(android.R.id.home);
            assertTrue(list.isFinishing());
        }
    }
}
