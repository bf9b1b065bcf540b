// Stand-in for com.google.firebase.database.snapshot.ChildKey (Firebase Realtime Database): the name of a child.
package com.google.firebase.database.snapshot;

public class ChildKey {
    public final String key;

    public ChildKey(String key) {
        this.key = key;
    }
}
