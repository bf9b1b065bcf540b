/*
 * Reads the current user's email and the subscription fields once, in onCreate, so the screen does
 * not change while open. Log out signs out, sets online_status to 0 in prefs "userInfo", clears
 * the subscription prefs and returns to HomeActivity.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Shows the signed-in user's email and the subscription stored in prefs "userSubsInfo"; Log out
 * signs out and clears that subscription, so the next account starts from its own record.
 */
public class UserProfileActivity extends AppCompatActivity {

    TextView emailText, statusText, endPeriodText;
    Button logoutBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        emailText = findViewById(R.id.emailText);
        statusText = findViewById(R.id.statusText);
        endPeriodText = findViewById(R.id.endPeriodText);
        logoutBtn = findViewById(R.id.logoutBtn);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in, the email view keeps its layout text.
        if (user != null) {
            emailText.setText(user.getEmail());
        }

        SharedPreferences subsPrefs = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
        // 1: active subscription, anything else: not subscribed
        int userStatus = subsPrefs.getInt("userStatus", 0);
        statusText.setText(userStatus == 1 ? "Subscription: Active" : "Subscription: Not subscribed");
        // With no stored end date the text reads "Valid until: -".
        endPeriodText.setText("Valid until: " + subsPrefs.getString("userEndPeriod", "-"));

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAuth.getInstance().signOut();

                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                mPrefs.edit().putInt("online_status", 0).apply();
                // clear removes every key in userSubsInfo, uploadCounter included.
                subsPrefs.edit().clear().apply();

                Intent intent = new Intent(UserProfileActivity.this, HomeActivity.class);
                // CLEAR_TOP finishes every activity above an existing HomeActivity in the task, so
                // the profile does not stay behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
