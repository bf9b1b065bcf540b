/*
 * Signs in with email and password. The button checks that both fields are filled, then signIn
 * calls Firebase Auth. On success the device's Android ID is written under users/<uid>/androidID,
 * and signedInOnThisDevice stores it with an online flag before replacing this screen with Home.
 * The register link opens RegisterActivity on top of this screen.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Email and password sign-in. A successful sign-in records this device as the account's device,
 * both in the database and in prefs "userInfo".
 */
public class LoginActivity extends AppCompatActivity {

    EditText emailInput, passwordInput;
    Button loginBtn;
    TextView registerLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginBtn = findViewById(R.id.loginBtn);
        registerLink = findViewById(R.id.registerLink);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed. The password is used exactly as typed, so leading or
                // trailing spaces count.
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString();

                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter your email and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                signIn(email, password);
            }
        });

        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in screen stays below RegisterActivity, because it is not finished
                // here.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void signIn(String email, String password) {
        // The outcome arrives later on the listener, and this method returns at once.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<FirebaseUser>() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onComplete(@NonNull Task<FirebaseUser> task) {
                        if (!task.isSuccessful()) {
                            // On failure the exception's message is shown as is, and nothing is
                            // stored.
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        String uid = task.getResult().getUid();
                        // ANDROID_ID is read from the system settings, and the same value goes to
                        // the database and to the prefs, so the two records match.
                        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                        // This device becomes the one the account is used on.
                        FirebaseDatabase.getInstance().getReference("users").child(uid).child("androidID").setValue(androidID);

                        // The database write is not awaited, so Home opens even if that write has
                        // not finished or has failed.
                        signedInOnThisDevice(LoginActivity.this, androidID);
                    }
                });
    }

    /**
     * Remembers that this device's account is signed in (HomeActivity.onStart compares the id),
     * then opens Home in place of the sign-in screen.
     */
    static void signedInOnThisDevice(Activity screen, String androidID) {
        SharedPreferences mPrefs = screen.getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("online_status", 1);
        editor.putString("db_androidID", androidID);
        // apply() writes to disk in the background but updates the in-memory prefs at once, so
        // Home sees the new values when it starts.
        editor.apply();

        screen.startActivity(new Intent(screen, HomeActivity.class));
        // Finishing the given screen removes it from the back stack, so pressing back from Home
        // does not return to it.
        screen.finish();
    }
}
