package com.talnotec.csc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the payment record carried by its intent as one entry under
 * users/<uid>/subscriptions/<new key> for the signed-in user, then stops.
 */
public class FirebaseDatabaseService extends Service {

    private static final String[] KEYS = {
            "amount", "activity_id", "donator_name", "start_period", "usage_period", "end_period",
            "transaction_gateway", "transaction_amount", "transaction_currency", "transaction_id",
            "transaction_status", "phoneNum"
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user there is no place to write the record.
        if (user != null && intent != null) {
            Map<String, Object> record = new HashMap<>();
            for (String key : KEYS) {
                String value = intent.getStringExtra(key);
                // Missing extras are left out of the record.
                if (value != null) {
                    record.put(key, value);
                }
            }
            // push() gives a time-ordered key, so the newest record sorts last.
            FirebaseDatabase.getInstance().getReference("users").child(user.getUid()).child("subscriptions").push().setValue(record);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
