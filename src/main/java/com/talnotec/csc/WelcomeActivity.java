/*
 * Sets the "gdlineShown" flag, held in a prefs file of the same name, when the button is pressed,
 * then opens HomeActivity and closes itself.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Short guide shown on the first run. Its button marks the guide as shown, so LaunchActivity opens
 * HomeActivity from then on.
 */
public class WelcomeActivity extends AppCompatActivity {

    Button getStartedBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        getStartedBtn = findViewById(R.id.getStartedBtn);
        getStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("gdlineShown", Context.MODE_PRIVATE);
                // apply stores the flag in memory at once and on disk later.
                preferences.edit().putBoolean("gdlineShown", true).apply();

                Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                startActivity(intent);
                // finish drops the guide from the back stack, so Back from HomeActivity does not
                // return here.
                finish();
            }
        });
    }
}
