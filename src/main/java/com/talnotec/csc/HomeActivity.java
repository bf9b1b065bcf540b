/*
 * Runs the home screen: three cards open the paper screens, a side drawer offers info screens, a
 * theme switch and store, share and email actions, and the toolbar menu shows a login or a profile
 * entry depending on the signed-in Firebase user. On every start it reads stored payment details
 * from "userSubsInfo". If they are complete and fewer than four uploads have been made, a Timer
 * hands them once to FirebaseDatabaseService through saveData. It then compares this device's
 * ANDROID_ID with the one stored under users/<uid> and signs out on a mismatch. On a match it
 * reads the latest subscription's end_period and writes status 1 or 0 both locally and to the
 * database, on a background thread that the stopChecking flag set in onDestroy can skip.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.SnapshotChildren;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    NavigationView navigationView;
    private DrawerLayout drawer;
    FirebaseAuth mAuth;
    SharedPreferences.Editor sharedPrefsEdit;
    SharedPreferences appSettingPrefs;
    /**
     * Read once from "AppSettingPrefs" in onCreate; the night-mode drawer item branches on it, and
     * it is read again whenever onCreate runs.
     */
    Boolean isNightModeOn;
    public CardView card1,card2,card3;
    /**
     * Created in onStart only when a complete pending payment exists and the upload limit allows
     * it, otherwise null; stopPaymentStatusTimer cancels it and clears it back to null.
     */
    private Timer paymentStatusTimer;
    // Boolean to control whether to stop checking the condition
    private volatile boolean stopChecking = false;

    // Handler to interact with the UI thread
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The auth instance is taken at construction, so mAuth is non-null by the time the sign-out
     * paths in onStart and its callbacks use it.
     */
    public HomeActivity() {
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. Only when the drawer is closed or absent does it
        // leave, and finishAffinity then also finishes every activity below this one in the task.
        View drawerView = drawer.findDrawerWithGravity(Gravity.START);
        if ((drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //in-app-review-api
        InAppReviewHelper helper = new InAppReviewHelper(this);
        // The review request runs each time onCreate runs, including when the activity is
        // recreated after a sign-out in onStart.
        helper.requestReview(this);

        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        // All three cards share this activity as their click listener, and onClick maps each card
        // id to its paper screen.
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; it opens and closes the
        // drawer when the icon is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar);
        // The toggle is added to the drawer's listener list, created here if still null, so it
        // receives the drawer's slide and open/close events and can animate the icon.
        if (drawer.mListeners == null) {
            drawer.mListeners = new ArrayList<>();
        }
        drawer.mListeners.add(toggle);

        // Sync the toggle with the current state of the start drawer
        DrawerLayout toggleDrawer = toggle.mDrawerLayout;
        View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // Position 1.0 draws the icon in its fully open state and 0.0 in its closed state, so the
        // icon matches a drawer that may already be open, for example after recreation.
        toggle.setPosition((startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) ? 1.0F : 0.0F);
        View currentStartDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // Picks the close description while the drawer is open and the open one while it is
        // closed.
        int descriptionRes = (currentStartDrawer != null ? DrawerLayout.isDrawerOpen(currentStartDrawer) : false)
                ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
        // The flag limits this warning to once per toggle: it is set as soon as the warning is
        // logged.
        boolean warningShown = toggle.mWarnedForDisplayHomeAsUp;
        ActionBarDrawerToggle.Delegate toggleDelegate = toggle.mActivityImpl;
        if (!warningShown && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.mWarnedForDisplayHomeAsUp = true;
        }
        // Pushes the slider drawable and the content description chosen above onto the action
        // bar's up indicator.
        toggleDelegate.setActionBarUpIndicator(toggle.mSlider, descriptionRes);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        appSettingPrefs = getSharedPreferences("AppSettingPrefs", Context.MODE_PRIVATE);
        // The editor is kept in a field so onNavigationItemSelected can write the NightMode flag
        // later.
        sharedPrefsEdit = appSettingPrefs.edit();
        isNightModeOn = appSettingPrefs.getBoolean("NightMode", false);

        // 2: night mode on, 1: night mode off
        if (isNightModeOn) {
            AppCompatDelegate.setDefaultNightMode(2);
            // The drawer item is retitled so it offers the opposite theme while night mode is on.
            MenuItem nightMode = navigationView.getMenu().findItem(R.id.nav_nightMode);
            nightMode.setTitle("Light Mode");
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds two profile items and exactly one is made visible. menu_profile shows
        // when nobody is signed in and leads to LoginActivity. menu_profile_active shows for a
        // signed-in user and leads to UserProfileActivity.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem profile_developed = menu.findItem(R.id.menu_profile);
        MenuItem profile_active = menu.findItem(R.id.menu_profile_active);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            profile_developed.setVisible(false);
            profile_active.setVisible(true);
        } else {
            profile_active.setVisible(false);
            profile_developed.setVisible(true);
        }
        return true;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onStart() {
        // The work below is started from onStart, not onCreate, so the payment upload and device
        // check repeat every time the screen becomes visible again.
        super.onStart();

        // checking uploadCounter, and cleared values in userSubsInfo:
        SharedPreferences mPrefs_t = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_t = mPrefs_t.edit();

        FirebaseAuth mAuth_t = FirebaseAuth.getInstance();
        FirebaseUser currentUser_t = mAuth_t.getCurrentUser();

        // Missing period strings fall back to a fixed far-future date string; every other payment
        // field defaults to null.
        String startPeriod = mPrefs_t.getString("userStartPeriod", "2050-01-01 00:00:00");
        String endPeriod = mPrefs_t.getString("userEndPeriod", "2050-01-01 00:00:00");
        String userTransID = mPrefs_t.getString("transID", null);
        String isActive = mPrefs_t.getString("isActive", null);
        String paymentGateway = mPrefs_t.getString("gateway", null);
        String duration = mPrefs_t.getString("duration", null);
        String userPhoneNum = mPrefs_t.getString("phoneNum", null);
        String transAmt = mPrefs_t.getString("transAmt", null);
        String transStatus = mPrefs_t.getString("transStatus", null);
        String currency = mPrefs_t.getString("currency", null);
        String donator_name = mPrefs_t.getString("donator_name", null);

        // Counts hand-offs to the upload service. An upload is tried only while the counter is at
        // most 3, so at most four uploads happen in all. For example, a stored 3 still uploads and
        // stores 4, and every later start skips the upload.
        Integer uploadCounter = mPrefs_t.getInt("uploadCounter", 0);

        // If any of these four transaction fields is missing there is no pending payment, so any
        // timer left from an earlier start is cancelled.
        if(transAmt==null || userTransID==null || paymentGateway==null || currency==null){
            stopPaymentStatusTimer();
        }
        else{
            if(uploadCounter<=3){
                if(NetworkState.isNetworkAvailable(this)){
                    if(currentUser_t!=null){
                        // Runs on the Timer's own background thread; saveData moves the service
                        // start onto the UI thread.
                        TimerTask paymentStatusTask = new TimerTask() {
                            @Override
                            public void run() {
                                saveData(duration, startPeriod, endPeriod, transAmt, "act_subscribe",donator_name, paymentGateway, currency, userTransID, transAmt, transStatus, userPhoneNum);
                                // Increment the upload counter
                                editor_t.putInt("uploadCounter", uploadCounter + 1);
                                editor_t.apply(); // Save the changes asynchronously
                                // The task cancels its own timer at the end of its first run.
                                // Despite the 3-second period, it therefore runs once per eligible
                                // onStart.
                                stopPaymentStatusTimer();
                            }
                        };
                        // A new Timer replaces the field each time; the delay of 0 starts the
                        // first run at once.
                        paymentStatusTimer = new Timer();
                        paymentStatusTimer.schedule(paymentStatusTask, 0, 3000); // Run every 3 seconds
                    }
                }
            }
        }

        // This device's ANDROID_ID is compared both with the users/<uid>/androidID value and with
        // the locally cached copy further down.
        @SuppressLint("HardwareIds")
        String current_android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (currentUser_t != null) {

            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("users");
            FirebaseUser finalCurrentUser1 = currentUser_t;

            // fetch androidID from db:
            myRef.child(currentUser_t.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {
                        String id_in_db = dataSnapshot.child("androidID").getValue(String.class);
                        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mPrefs.edit();
                        // Cached as db_androidID in "userInfo" for the local comparison at the end
                        // of onStart on later starts.
                        editor.putString("db_androidID", id_in_db);
                        editor.apply();

                        // The subscription is checked only when this device matches the stored ID.
                        // A different or null stored ID makes equals false and signs the user out.
                        if (current_android_id.equals(id_in_db)) {

                            // orderByKey().limitToLast(1) returns only the subscription child with
                            // the greatest key, so the snapshot holds at most one child.
                            myRef.child(finalCurrentUser1.getUid()).child("subscriptions").orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        SnapshotChildren children = dataSnapshot.getChildren();
                                        // Takes that single child and builds a DataSnapshot for
                                        // its end_period field to read it as a String.
                                        NamedNode firstChild = children.nodes.next();
                                        DatabaseReference myRef = children.snapshot.reference.child(firstChild.name.key);
                                        IndexedNode childNode = IndexedNode.from(firstChild.node);
                                        DatabaseReference endPeriodRef = myRef.child("end_period");
                                        ChildKey endPeriodKey = new ChildKey("end_period");
                                        Node endPeriodNode = childNode.node.getImmediateChild(endPeriodKey);
                                        DataSnapshot endPeriodSnapshot = new DataSnapshot(endPeriodRef, IndexedNode.from(endPeriodNode));
                                        String end_period = endPeriodSnapshot.getValue(String.class);

                                        LocalDateTime actualTime = LocalDateTime.now();
                                        // end_period must be in SubscriptionActivity.PERIOD_FORMAT
                                        // for this parse to succeed.
                                        LocalDateTime localEndTime = LocalDateTime.parse(end_period, SubscriptionActivity.PERIOD_FORMAT);

                                        // Points at the current user's node; the status value is
                                        // written under it.
                                        DatabaseReference database = FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid());

                                        // Reset before every new check thread, unless onDestroy
                                        // has already set it true to skip the check.
                                        stopChecking = isDestroyed();

                                        // The time comparison runs on a new thread, but both
                                        // branches post their preference and database writes to
                                        // the main thread through handler.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skip the check once stopChecking is true
                                                if (!stopChecking) {
                                                    // When the end is after actualTime, status 1 is written.
                                                    // Otherwise status 0 is written. Both branches store
                                                    // end_period locally.
                                                    if (localEndTime.isAfter(actualTime)) {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
                                                                SharedPreferences.Editor editor = mPrefs.edit();

                                                                editor.putInt("userStatus", 1);
                                                                editor.putString("userEndPeriod", end_period);
                                                                editor.apply(); // Save the changes asynchronously
                                                                // A failed database write is only logged, while the
                                                                // local userStatus has already been applied, so the
                                                                // two values can differ after a failure.
                                                                database.child("status").setValue(1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                    @Override
                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                        if (!task.isSuccessful()) {
                                                                            Log.d("user-status", "status not updated to 1");
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                    else{
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
                                                                SharedPreferences.Editor editor = mPrefs.edit();

                                                                editor.putInt("userStatus", 0);
                                                                editor.putString("userEndPeriod", end_period);
                                                                editor.apply(); // Save the changes asynchronously
                                                                database.child("status").setValue(0).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                    @Override
                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                        if (!task.isSuccessful()) {
                                                                            Log.d("user-status", "status not updated to 0");
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });

                                                        // After posting status 0 the thread sleeps one
                                                        // second before it ends; no further work follows.
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }).start();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // Shown only when the subscription query is cancelled; stored
                                    // status values are left unchanged.
                                    Toast.makeText(HomeActivity.this, "Error fetching Subscription data, check Network !", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // The activity is recreated after mAuth.signOut(), so the menu and screen
                            // are rebuilt.
                            if (mAuth != null) {
                                mAuth.signOut();
                                recreate(); // to see auto LogOut difference!.
                            }
                        }
                    }
                }

                // A cancelled read of the user's node is ignored, so no sign-out or status update
                // happens on that start.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        // The database read above finishes asynchronously, so this check may still see the
        // db_androidID cached on an earlier start. "xxx" is used when nothing has been cached yet.
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String app_login_access_id = mPrefs.getString("db_androidID", "xxx");
        int app_online_sts = mPrefs.getInt("online_status", 0);

        // Applies only when online_status is 1. Then a differing device ID leads to mAuth.signOut().
        if(app_online_sts==1 && !current_android_id.equals(app_login_access_id)){
            if (mAuth != null) {
                mAuth.signOut();
            }
        }
    }
    /**
     * Passes the payment fields as string extras to FirebaseDatabaseService. It is called from the
     * Timer thread, so the service start is posted with runOnUiThread. The caller passes transAmt
     * as both amount and transaction_amount.
     */
    private void saveData(String duration, String formattedStartPeriod,
                          String formattedEndPeriod, String amount, String activity_id,
                          String name,
                          String transaction_gateway,
                          String transaction_currency,
                          String transaction_id,
                          String transaction_amount,
                          String transaction_status,
                          String phoneNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent serviceIntent = new Intent(HomeActivity.this, FirebaseDatabaseService.class);
                serviceIntent.putExtra("amount", amount);
                serviceIntent.putExtra("activity_id", activity_id);
                serviceIntent.putExtra("donator_name", name);
                serviceIntent.putExtra("start_period", formattedStartPeriod);
                serviceIntent.putExtra("usage_period", duration);
                serviceIntent.putExtra("end_period", formattedEndPeriod);
                serviceIntent.putExtra("transaction_gateway", transaction_gateway);
                serviceIntent.putExtra("transaction_amount", transaction_amount);
                serviceIntent.putExtra("transaction_currency", transaction_currency);
                serviceIntent.putExtra("transaction_id", transaction_id);
                serviceIntent.putExtra("transaction_status", transaction_status);
                serviceIntent.putExtra("phoneNum", phoneNum);
                startService(serviceIntent);}

            });
    }

    /**
     * Called only from onDestroy. The volatile field makes the change visible to a check thread
     * that has not yet read it.
     */
    private void stopCheckingCondition(){
        // Stop checking the condition
        stopChecking = true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;

        if (id == R.id.About_Developer) {
            intent = new Intent(this, About_Developer.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.guideline) {
            intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.Support_Us) {
            intent = new Intent(this, DonationActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_nightMode) {
            if (isNightModeOn) {
                // 1 selects the light theme and 2 the night theme, matching the mapping used in
                // onCreate.
                AppCompatDelegate.setDefaultNightMode(1);
                sharedPrefsEdit.putBoolean("NightMode", false);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
                sharedPrefsEdit.putBoolean("NightMode", true);
            }
            sharedPrefsEdit.apply();
            return true;
        } else if (id == R.id.getApp) {
            // Each external action closes the drawer first and catches any exception from
            // startActivity, for example when no app can handle the intent, so the tap never
            // crashes the screen.
            drawer.closeDrawers();
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_rate) {
            drawer.closeDrawers();
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.talnotec.csc"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_invite) {
            drawer.closeDrawers();
            try {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Download Now");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Get access to A/L Computer Science Papers & Answers: "
                                + "https://play.google.com/store/apps/details?id=com.talnotec.csc");
                startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_feedback) {
            drawer.closeDrawers();
            try {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps;
                // recipient and subject come from the extras.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "CSC App - Feedback");
                intent = Intent.createChooser(intent, "Send Email");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_profile:
                intent = new Intent(this, LoginActivity.class);
                break;
            case R.id.menu_profile_active:
                intent = new Intent(this, UserProfileActivity.class);
                break;
       default:
                return true;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Any view other than the three cards returns without starting an activity.
        switch (v.getId()) {
            case R.id.card1:
                intent = new Intent(this, CSC_paper_1.class);
                break;
            case R.id.card2:
                intent = new Intent(this, CSC_paper_2.class);
                break;
            case R.id.card3:
                intent = new Intent(this, CSC_paper_3.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // stopChecking is set after the framework teardown, so a check thread that has not yet
        // tested the flag skips its writes.
        super.onDestroy();
        // Stop checking the condition when the activity is destroyed
        stopCheckingCondition();
    }
    /**
     * The null check makes repeated calls do nothing after the first cancel.
     */
    public void stopPaymentStatusTimer() {
        if (paymentStatusTimer != null) {
            paymentStatusTimer.cancel();
            paymentStatusTimer = null;
        }
    }
}
