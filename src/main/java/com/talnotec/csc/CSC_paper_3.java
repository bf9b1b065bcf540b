/*
 * Shows thirteen cards, each of which opens the PDF viewer activity for one year of paper 3, and
 * brings the user's subscription status up to date with Firebase whenever the screen starts.
 * onStart fetches the newest subscription entry for the signed-in user and compares its end_period
 * with the current time on a background thread. It then posts to the main thread to save
 * userStatus and userEndPeriod in the userSubsInfo preferences and to write the status in the
 * database, and after that it rechecks the cached status. onDestroy raises stopChecking, which
 * that thread tests before acting.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.time.LocalDateTime;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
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

public class CSC_paper_3 extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout, after which each gets a listener that opens one year's
     * paper 3 viewer. They are null before onCreate.
     */
    CardView To_CSC_2022, To_CSC_2023, To_CSC_2024, To_CSC_2012, To_CSC_2013, To_CSC_2014, To_CSC_2015, To_CSC_2016,
            To_CSC_2017, To_CSC_2018, To_CSC_2019, To_CSC_2020, To_CSC_2021;

    /**
     * Written by onDestroy on the main thread and read by the background check thread, which is
     * why it is volatile. Each subscription result that arrives resets it from isDestroyed().
     */
    private volatile boolean stopChecking = false;

    /**
     * Posts to the main looper, so the status updates built on the background thread run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on every start. A signed-in user triggers a read of the latest subscription, and the
     * cached status is then rechecked regardless of that read. Without a signed-in user, only the
     * cached check runs.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Ordering by key and limiting to the last one keeps only the subscription with the
            // greatest key. The listener fires once and is then removed.
            FirebaseDatabase.getInstance().getReference("users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("subscriptions")
                    .orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // When no subscription exists, nothing is written to the preferences
                            // or the database.
                            if (dataSnapshot.exists()) {

                                // The limit above allows at most one child and exists() has
                                // already confirmed there is one, so a single next() on the node
                                // iterator gets it.
                                SnapshotChildren children = dataSnapshot.getChildren();
                                NamedNode sucessor = children.nodes.next();

                                // Assembles a snapshot of the child's end_period field from a
                                // reference to that field and from its node, which is fetched by
                                // ChildKey.
                                DatabaseReference ref = children.snapshot.reference.child(sucessor.name.key);
                                IndexedNode helper = IndexedNode.from(sucessor.node);
                                DatabaseReference endPeriodRef = ref.child("end_period");
                                ChildKey childKey = new ChildKey("end_period");
                                Node endPeriodNode = helper.node.getImmediateChild(childKey);
                                DataSnapshot endPeriodSnapshot = new DataSnapshot(endPeriodRef, IndexedNode.from(endPeriodNode));

                                // A missing end_period gives null here, and the parse below then
                                // throws. Text that does not match
                                // SubscriptionActivity.PERIOD_FORMAT raises a
                                // DateTimeParseException.
                                String end_period = endPeriodSnapshot.getValue(String.class);

                                // Taken on the main thread when the data arrives and captured by
                                // the thread, so a delayed thread still compares against this
                                // moment.
                                LocalDateTime currentTime = LocalDateTime.now();
                                LocalDateTime endTime= LocalDateTime.parse(end_period, SubscriptionActivity.PERIOD_FORMAT);

                                // The user's node; its status child is set to 1 or 0 below.
                                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("users")
                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid());

                                // Reset the stopChecking, unless onDestroy has already set it
                                stopChecking = isDestroyed();

                                // Check the end_period on a background thread
                                Thread checkEndPeriodThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Tested only once. If the activity is destroyed after
                                        // this test, the posts below still go ahead.
                                        if (!stopChecking) {
                                            // Strict comparison: an end time equal to currentTime
                                            // counts as expired. For example, an end one minute
                                            // after currentTime gives 1, and an end exactly at
                                            // currentTime gives 0.
                                            if (endTime.isAfter(currentTime)) {
                                                // User is active

                                                // Use the Handler to post UI operations to the main thread
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // These are the values that the local check in a
                                                        // later onStart reads. apply() changes memory
                                                        // immediately and persists to disk asynchronously.
                                                        SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
                                                        // editor to write
                                                        android.content.SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                                        // set user status =1
                                                        editor1.putInt("userStatus", 1);
                                                        // Save end period in preferences
                                                        editor1.putString("userEndPeriod", end_period);
                                                        // save the changes
                                                        editor1.apply();

                                                        // Mirrors the status into the database. A failure is
                                                        // only logged, so the two stores may differ until a
                                                        // later start writes successfully.
                                                        reference.child("status").setValue(1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(Task<Void> task) {
                                                                if (!task.isSuccessful()) {
                                                                    Log.d("user-status", "status not updated to 1");
                                                                }
                                                            }
                                                        });
                                                    }
                                                });

                                            } else {
                                                // User is not active

                                                // Use the Handler to post UI operations to the main thread
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The expired case stores 0 together with the end
                                                        // period, replacing any earlier 1.
                                                        SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
                                                        // editor to write
                                                        android.content.SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                                        // set user status =0
                                                        editor1.putInt("userStatus", 0);
                                                        // Save end period in preferences
                                                        editor1.putString("userEndPeriod", end_period);
                                                        // save the changes
                                                        editor1.apply();

                                                        // A failed database write is only logged, as in the
                                                        // active case.
                                                        reference.child("status").setValue(0).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(Task<Void> task) {
                                                                if (!task.isSuccessful()) {
                                                                    Log.d("user-status", "status not updated to 0");
                                                                }
                                                            }
                                                        });
                                                    }
                                                });

                                                // Sleeps the background thread for one second once
                                                // the inactive update has been posted. The posted
                                                // work runs on the main thread regardless of this
                                                // sleep, and an interrupt is printed and otherwise
                                                // ignored.
                                                try {
                                                    Thread.sleep(1000); // Pause for 1 second
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    }

                                });

                                // Start the thread
                                checkEndPeriodThread.start();

                            }
                        }

                        // Runs on a refused or failed read. A short toast is shown, nothing is
                        // written, and the cached check below is all that runs on this start.
                        @Override
                        public void onCancelled(DatabaseError error) {
                            Toast.makeText(CSC_paper_3.this, "Error feching Subscription data, check Network !", Toast.LENGTH_SHORT).show();
                        }
                    });

        }

        // The Firebase read completes asynchronously, so this block sees only what an earlier
        // start stored.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
        // Without stored values, the end period falls back to a fixed far-off value and the status
        // to 0. The fallback end period matters only when the status is 1 but no end period was
        // saved.
        String endPeriod_UI = sharedPreferences.getString("userEndPeriod", "2050-01-01 00:00:00");
        Integer status_UI = sharedPreferences.getInt("userStatus", 0);

        // Only a cached 1 is rechecked, and it drops to 0 once its end period has passed. A cached
        // 0 stays 0 here because its branch is empty, so only the Firebase path can restore 1.
        if (status_UI == 1) {
            LocalDateTime currentTime = LocalDateTime.now();
            // Uses the same PERIOD_FORMAT as the database value, so the fallback string must fit
            // that format or this call throws.
            LocalDateTime endTimeInDBTimeFrame = LocalDateTime.parse(endPeriod_UI, SubscriptionActivity.PERIOD_FORMAT);
            boolean result = endTimeInDBTimeFrame.isAfter(currentTime);

            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();

            if (result) {
                // Active User
                editor.putInt("userStatus", 1);

            } else {
                editor.putInt("userStatus", 0);
            }

            // save the changes
            editor.apply();
        } else if (status_UI == 0) {

        }

    }
    /**
     * Shows the system chooser for a plain-text share with a fixed subject and message. Any
     * exception is printed and swallowed.
     */
    private  void shareApp() {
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

    // Method to stop the end period check
    private void stopCheckingCondition() {
        // Reached only through onDestroy, and it has no effect on a check thread that has already
        // read the flag.
        stopChecking = true;
    }
    /**
     * Inflates the layout, styles the action bar and gives every card a listener. The lookups must
     * come first, because a card left null by a missing id would throw when its listener is set.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csc_paper_3);

        //Set action bar title
        getSupportActionBar().u("CSC Paper 3");

        // Enable the back button in the action bar
        getSupportActionBar().o(true);
        getSupportActionBar().q();

        // Parse the color and create a ColorDrawable
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#456a93"));

        // Set the ColorDrawable as the background of the ActionBar
        getSupportActionBar().m(colorDrawable);

        // Each id in R.layout.csc_paper_3 is looked up once and stored in the fields used by the
        // listener setup below.
        To_CSC_2012 = findViewById(R.id.To_CSC_2012);
        To_CSC_2013 = findViewById(R.id.To_CSC_2013);
        To_CSC_2014 = findViewById(R.id.To_CSC_2014);
        To_CSC_2015 = findViewById(R.id.To_CSC_2015);
        To_CSC_2016 = findViewById(R.id.To_CSC_2016);
        To_CSC_2017 = findViewById(R.id.To_CSC_2017);

        To_CSC_2018 = findViewById(R.id.To_CSC_2018);
        To_CSC_2019 = findViewById(R.id.To_CSC_2019);
        To_CSC_2020 = findViewById(R.id.To_CSC_2020);
        To_CSC_2021 = findViewById(R.id.To_CSC_2021);
        To_CSC_2022 = findViewById(R.id.To_CSC_2022);
        To_CSC_2023 = findViewById(R.id.To_CSC_2023);
        To_CSC_2024 = findViewById(R.id.To_CSC_2024);

        // Every listener opens the paper 3 viewer for its own year with an explicit Intent that
        // has no extras. The listeners are independent, so their order does not matter.
        To_CSC_2024.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2024_paper_3.class);
                startActivity(intent);
            }
        });

        To_CSC_2013.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2013_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2016.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2016_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2014.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2014_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2015.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2015_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2017.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2017_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2018.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2018_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2019.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2019_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2020.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2020_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2021.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2021_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2022.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2022_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2023.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2023_paper_3.class);
                startActivity(intent);
            }
        });
        To_CSC_2012.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSC_paper_3.this, pdf_Viewer_CSC_2012_paper_3.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Inflates the menu shared by the CSC screens; returning true displays it.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bar_for_csc_activities, menu);
        return true;
    }
    /**
     * Both id checks run on every call. Returning true reports every item as handled, including
     * unmatched ones, so the superclass handler is never reached.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button closes this screen, which removes it from the back stack.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.shareApp) {
            shareApp();
        }
        return true;
    }
    /**
     * Calls super first and then raises the flag. isDestroyed() is true from then on, which a late
     * subscription callback also picks up through its reset of stopChecking.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCheckingCondition();
    }

}
