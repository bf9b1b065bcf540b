/*
 * Reads a donation amount and hands it, with currency "LKR" and description "Donation", to the
 * shared payment gateway. The callback shows a thank-you and closes the screen when the result
 * reports payment, and a short notice otherwise.
 */
package com.talnotec.csc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import payment.PaymentCallback;
import payment.PaymentGateway;
import payment.PaymentResult;

/**
 * "Support Us": a donation of the entered amount in LKR through the payment gateway.
 */
public class DonationActivity extends AppCompatActivity {

    EditText amountInput;
    Button donateBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);

        ActionBar actionBar = getSupportActionBar();
        // The title is applied only when an action bar exists.
        if (actionBar != null) {
            actionBar.u("Support Us");
        }

        amountInput = findViewById(R.id.amountInput);
        donateBtn = findViewById(R.id.donateBtn);

        donateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed on as trimmed text, and only an empty value is refused
                // here, so text such as "abc" or "0" still reaches the gateway.
                String amount = amountInput.getText().toString().trim();
                if (amount.isEmpty()) {
                    Toast.makeText(DonationActivity.this, "Please enter an amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                PaymentGateway.instance.pay(DonationActivity.this, amount, "LKR", "Donation", new PaymentCallback() {
                    @Override
                    public void onResult(PaymentResult result) {
                        // Only result.paid decides the outcome. After an unpaid result the screen
                        // stays open, so the user can try again.
                        if (result.paid) {
                            Toast.makeText(DonationActivity.this, "Thank you for your support!", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(DonationActivity.this, "The payment was not completed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
