/*
 * Shows the plan and, on a click, asks PaymentGateway.instance to charge it. A paid result records
 * a period from now to six months ahead and stores the transaction in prefs with uploadCounter
 * reset to 0. It then starts FirebaseDatabaseService with the same values as extras and finishes.
 * An unpaid result only shows a toast. The three constants feed the plan text, the prefs and the
 * extras alike.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import payment.PaymentCallback;
import payment.PaymentGateway;
import payment.PaymentResult;

/**
 * The 6-month plan. A paid subscription is stored in prefs "userSubsInfo" (the record
 * HomeActivity.onStart resends) and sent to FirebaseDatabaseService.
 */
public class SubscriptionActivity extends AppCompatActivity {

    /**
     * Kept as a string and written unchanged to prefs and to both amount extras.
     */
    private static final String AMOUNT = "1000.00";
    private static final String CURRENCY = "LKR";
    /**
     * A label only: the end date comes from plusMonths(6) in onPaid, so changing the plan means
     * changing both.
     */
    private static final String DURATION = "6 months";
    /** The form of stored subscription periods, written here and read wherever a period is checked. */
    static final DateTimeFormatter PERIOD_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    TextView planText;
    EditText phoneInput;
    Button subscribeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.u("Subscribe");
        }

        planText = findViewById(R.id.planText);
        phoneInput = findViewById(R.id.phoneInput);
        subscribeBtn = findViewById(R.id.subscribeBtn);

        // With these constants the first line reads "6-month plan: LKR 1000.00".
        planText.setText("6-month plan: " + CURRENCY + " " + AMOUNT + "\nAnswers of every paper for 6 months.");

        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentGateway.instance.pay(SubscriptionActivity.this, AMOUNT, CURRENCY, DURATION, new PaymentCallback() {
                    @Override
                    public void onResult(PaymentResult result) {
                        // Only result.paid decides the outcome; result.status is stored as it
                        // comes and is not checked.
                        if (result.paid) {
                            onPaid(result);
                        } else {
                            Toast.makeText(SubscriptionActivity.this, "The payment was not completed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void onPaid(PaymentResult result) {
        // now is read once, so start and end share the same instant. plusMonths clamps to the
        // target month's last day, so a start on the 31st may end on a smaller day number.
        LocalDateTime now = LocalDateTime.now();
        // PERIOD_FORMAT zero-pads its fields and uses a 24-hour clock, so stored periods sort as
        // text in time order.
        String startPeriod = now.format(PERIOD_FORMAT);
        String endPeriod = now.plusMonths(6).format(PERIOD_FORMAT);

        String gateway = PaymentGateway.instance.name();
        String phoneNum = phoneInput.getText().toString().trim();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user, the name that is stored and sent is null.
        String donatorName = user != null ? user.getEmail() : null;

        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("transID", result.transactionId);
        editor.putString("gateway", gateway);
        editor.putString("currency", CURRENCY);
        editor.putString("transAmt", AMOUNT);
        editor.putString("duration", DURATION);
        editor.putString("userStartPeriod", startPeriod);
        editor.putString("userEndPeriod", endPeriod);
        editor.putString("transStatus", result.status);
        editor.putString("phoneNum", phoneNum);
        editor.putString("donator_name", donatorName);
        editor.putString("isActive", "1");
        // HomeActivity.onStart resends the record while this counter is at most 3.
        editor.putInt("uploadCounter", 0);
        // apply makes the values visible in memory at once and writes them to disk in the
        // background.
        editor.apply();

        Intent serviceIntent = new Intent(this, FirebaseDatabaseService.class);
        serviceIntent.putExtra("amount", AMOUNT);
        serviceIntent.putExtra("activity_id", "act_subscribe");
        serviceIntent.putExtra("donator_name", donatorName);
        serviceIntent.putExtra("start_period", startPeriod);
        serviceIntent.putExtra("usage_period", DURATION);
        serviceIntent.putExtra("end_period", endPeriod);
        serviceIntent.putExtra("transaction_gateway", gateway);
        serviceIntent.putExtra("transaction_amount", AMOUNT);
        serviceIntent.putExtra("transaction_currency", CURRENCY);
        serviceIntent.putExtra("transaction_id", result.transactionId);
        serviceIntent.putExtra("transaction_status", result.status);
        serviceIntent.putExtra("phoneNum", phoneNum);
        // The extras repeat the stored values under the service's own key names; for example,
        // transID becomes transaction_id.
        startService(serviceIntent);

        Toast.makeText(this, "Thank you for subscribing!", Toast.LENGTH_LONG).show();
        finish();
    }
}
