/*
 * Builds the paper-1 list screen: onCreate styles the action bar and wires each year card, through
 * openOnClick, to open its own viewer activity. The options menu adds a share item that sends a
 * plain-text message with a store link through the system chooser, while the home item closes the
 * screen.
 */
package com.talnotec.csc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * The paper-1 list: a card for each year that has a paper-1 viewer.
 */
public class CSC_paper_1 extends AppCompatActivity {

    /**
     * Any exception from building or starting the share intent is only printed, so a failed share
     * leaves the screen as it was.
     */
    private void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Now");
            String shareMessage = "Get access to A/L Computer Science Papers " +
                    "& Answers: https://play.google.com/store/apps/details?id=com.talnotec.csc";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csc_paper_1);

        // Set action bar title
        getSupportActionBar().u("CSC Paper 1");

        // Enable the back button in the action bar
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));
        getSupportActionBar().m(colorDrawable);

        // Each id must name a CardView in the csc_paper_1 layout. If the id is missing,
        // findViewById returns null and openOnClick throws when it sets the listener.
        openOnClick(R.id.To_CSC_2013, pdf_Viewer_CSC_2013_paper_1.class);
        openOnClick(R.id.To_CSC_2016, pdf_Viewer_CSC_2016_paper_1.class);
        openOnClick(R.id.To_CSC_2018, pdf_Viewer_CSC_2018_paper_1.class);
        openOnClick(R.id.To_CSC_2019, pdf_Viewer_CSC_2019_paper_1.class);
        openOnClick(R.id.To_CSC_2020, pdf_Viewer_CSC_2020_paper_1.class);
        openOnClick(R.id.To_CSC_2021, pdf_Viewer_CSC_2021_paper_1.class);
        openOnClick(R.id.To_CSC_2024, pdf_Viewer_CSC_2024_paper_1.class);
    }

    // A click on the card opens that year's viewer.
    private void openOnClick(int cardId, Class<?> viewer) {
        CardView card = findViewById(cardId);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is started from this activity, so it is pushed above the list and
                // back returns here.
                startActivity(new Intent(CSC_paper_1.this, viewer));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bar_for_csc_activities, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run for every item, and the method returns true even for items it does not
        // handle, so no item reaches the superclass handler.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.shareApp) {
            shareApp();
        }
        return true;
    }
}
