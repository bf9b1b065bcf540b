/*
 * Validates the three fields and creates the account through FirebaseAuth. Only once creation
 * succeeds does it write the user's node under users/<uid> with the device's ANDROID_ID and pass
 * that ID to LoginActivity.signedInOnThisDevice. A failed creation shows its message and writes
 * nothing.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an account with name, email and password and writes its user record, with this device
 * and status 0 (not subscribed).
 */
public class RegisterActivity extends AppCompatActivity {

    EditText nameInput, emailInput, passwordInput;
    Button registerBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        registerBtn = findViewById(R.id.registerBtn);

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and email are trimmed but the password is not, so leading and trailing
                // spaces in the password count.
                String name = nameInput.getText().toString().trim();
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString();

                // After trimming, a field holding only spaces counts as empty, and the click ends
                // with a toast.
                if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                    return;
                }
                register(name, email, password);
            }
        });
    }

    private void register(String name, String email, String password) {
        // Account creation runs asynchronously, so everything after it happens in the completion
        // listener.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<FirebaseUser>() {
                    // Lint flags reading ANDROID_ID as a hardware identifier; this annotation
                    // suppresses that warning.
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onComplete(@NonNull Task<FirebaseUser> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(RegisterActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // On success the task result is the new user, whose uid keys the database
                        // node.
                        String uid = task.getResult().getUid();
                        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                        Map<String, Object> user = new HashMap<>();
                        user.put("name", name);
                        user.put("email", email);
                        user.put("androidID", androidID);
                        // 0: not subscribed yet
                        user.put("status", 0);
                        // setValue replaces the whole node for this uid. Its result is not
                        // awaited, so the next line runs before the write is confirmed.
                        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(user);

                        LoginActivity.signedInOnThisDevice(RegisterActivity.this, androidID);
                    }
                });
    }
}
