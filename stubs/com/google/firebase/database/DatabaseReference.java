// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path in the tree, also a query on it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase database;
    private final List<String> path;
    /** How many of the last children a read keeps; 0 keeps all. */
    private final int lastLimit;

    DatabaseReference(FirebaseDatabase database, List<String> path, int lastLimit) {
        this.database = database;
        this.path = path;
        this.lastLimit = lastLimit;
    }

    static List<String> append(List<String> path, String child) {
        List<String> longer = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                longer.add(key);
            }
        }
        return Collections.unmodifiableList(longer);
    }

    /** The child reference at the given relative path. */
    public DatabaseReference child(String child) {
        return new DatabaseReference(database, append(path, child), 0);
    }

    /** A child reference with a new key that sorts after every earlier one. */
    public DatabaseReference push() {
        long time;
        int counter;
        synchronized (DatabaseReference.class) {
            time = Math.max(System.currentTimeMillis(), lastPushTime);
            pushCounter = time == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = time;
            counter = pushCounter;
        }
        return child(String.format("-%013d%06d", time, counter));
    }

    /** Orders children by key (they are always held in key order). */
    public DatabaseReference orderByKey() {
        return this;
    }

    /** Keeps only the last limit children. */
    public DatabaseReference limitToLast(int limit) {
        return new DatabaseReference(database, path, limit);
    }

    /** Writes the value here; null deletes. */
    public Task<Void> setValue(Object value) {
        database.write(path, Node.of(value));
        return Tasks.forResult(null);
    }

    /** Reads once; the snapshot is delivered on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Node node = database.read(path);
            if (lastLimit > 0) {
                List<String> keys = new ArrayList<>(node.children.keySet());
                Node kept = Node.EMPTY;
                for (String key : keys.subList(Math.max(0, keys.size() - lastLimit), keys.size())) {
                    kept = kept.with(key, node.children.get(key));
                }
                node = kept;
            }
            listener.onDataChange(new DataSnapshot(new DatabaseReference(database, path, 0), IndexedNode.from(node)));
        });
    }
}
