/*
 * Splash screen that routes the app at launch. onCreate compares the built-in version code 18 with
 * a version code saved by an earlier Play update check. If a higher one was saved it opens
 * UpdateActivity. Otherwise, after one second, it opens HomeActivity, or WelcomeActivity while the
 * gdlineShown flag is unset. Each launch also asks Play for update info and saves a higher
 * available version code for the next launch.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import h4.l_2;

public class LaunchActivity extends AppCompatActivity {

    /**
     * The update screen appears only when a saved code is above this value, so it has to match the
     * version being shipped.
     */
    private int currentVersionCode = 18;
    private int availableVersionCode;
    private static final String PREF_NAME = "MyAppPrefs";
    private static final String PREF_VERSION_CODE_KEY = "version_code";
    private static final int SPLASH_TIME_OUT = 1000;
    private SharedPreferences sharedPreferences;

    private void checkForUpdates() {
        l_2 updateManagerHolder;
        // Creates h4.c_2.a once, under a lock on that class, and reuses it on later calls.
        synchronized (h4.c_2.class) {
            if (h4.c_2.a == null) {
                Context applicationContext = getApplicationContext();
                v1.a_2 contextHolder = new v1.a_2(applicationContext == null ? this : applicationContext);
                h4.c_2.a = new l_2(contextHolder);
            }
            updateManagerHolder = h4.c_2.a;
        }

        ((AppUpdateManager) updateManagerHolder.a.zza()).getAppUpdateInfo().addOnSuccessListener(
                updateInfo -> onVersionInfoReceived(this, updateInfo));

    }
    public static void onVersionInfoReceived(LaunchActivity context , AppUpdateInfo updateInfo ){

        // Only availability value 2 is handled. A higher available code is saved and read by
        // onCreate on the next launch, not this one. For example, a saved 20 is above 18, so the
        // next launch goes to UpdateActivity.
        switch (updateInfo.updateAvailability){
            case 2 :
                context.availableVersionCode = updateInfo.availableVersionCode;
                if(context.availableVersionCode>context.currentVersionCode) {
                    context.sharedPreferences.edit().putInt(PREF_VERSION_CODE_KEY,context.availableVersionCode).apply();
                }
        }
    }
    public static void navigateAfterSplash(LaunchActivity context){

        context.getSupportActionBar().f();
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("gdlineShown", Context.MODE_PRIVATE);
        boolean isStartGuideLine = preferences.getBoolean("gdlineShown",false);

        // gdlineShown defaults to false, so WelcomeActivity is opened until something stores true
        // under that key.
        Intent intent = isStartGuideLine ? new Intent(context, HomeActivity.class)
                                        : new Intent(context,WelcomeActivity.class);

        context.startActivity(intent);
        // finishAffinity removes the splash screen from the back stack, so Back from the next
        // screen does not return here.
        context.finishAffinity();
    }
    public void loadHomeActivity() {
        // The Handler is created on the main thread in onCreate, so navigation runs there one
        // second later.
        new Handler().postDelayed(() -> navigateAfterSplash(this), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        getSupportActionBar().f();
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // With no saved value the default equals currentVersionCode, so a first launch never opens
        // the update screen.
        int prevVC = sharedPreferences.getInt(PREF_VERSION_CODE_KEY, currentVersionCode);
        availableVersionCode = prevVC;
        if (currentVersionCode < availableVersionCode) {
            Intent intent = new Intent(this, UpdateActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            loadHomeActivity();
        }

        // The update check runs in both branches, including after finishAffinity when the update
        // screen was opened.
        this.checkForUpdates();
    }
}
