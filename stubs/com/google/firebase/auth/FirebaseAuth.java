// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): email and password accounts held in memory, one signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import t4.m_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    public m_2 f;

    private final Map<String, m_2> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs out. */
    public void e() {
        f = null;
    }

    public synchronized Task<m_2> signInWithEmailAndPassword(String email, String password) {
        m_2 user = users.get(email);
        if (user == null) {
            return Tasks.forException(new Exception(
                    "There is no user record corresponding to this email."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The password is invalid."));
        }
        f = user;
        return Tasks.forResult(user);
    }

    public synchronized Task<m_2> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception(
                    "The email address is already in use by another account."));
        }
        m_2 user = new m_2(UUID.randomUUID().toString(), email);
        users.put(email, user);
        passwords.put(email, password);
        f = user;
        return Tasks.forResult(user);
    }
}
