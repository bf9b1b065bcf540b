/*
 * Shows the about layout and finishes itself when the action bar's home item is chosen.
 */
package com.talnotec.csc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain about screen with a back arrow.
 */
public class About_Developer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_developer);

        ActionBar actionBar = getSupportActionBar();
        // The action bar is set up only when one exists, so a theme without an action bar does not
        // crash here.
        if (actionBar != null) {
            actionBar.u("About");
            // Enable the back button in the action bar
            actionBar.o(true);
            actionBar.q();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Menu items other than home go to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
