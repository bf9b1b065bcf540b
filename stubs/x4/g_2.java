// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path in the tree, also a query on it.
package x4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k5.n_2;

public class g_2 {
    private static long lastPushTime;
    private static int pushCounter;

    private final i_2 database;
    private final List<String> path;
    private final boolean lastOnly;

    g_2(i_2 database, List<String> path, boolean lastOnly) {
        this.database = database;
        this.path = path;
        this.lastOnly = lastOnly;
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
    public g_2 e(String child) {
        return new g_2(database, append(path, child), false);
    }

    /** A child reference with a new key that sorts after every earlier one. */
    public g_2 push() {
        long time;
        int counter;
        synchronized (g_2.class) {
            time = Math.max(System.currentTimeMillis(), lastPushTime);
            pushCounter = time == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = time;
            counter = pushCounter;
        }
        return e(String.format("-%013d%06d", time, counter));
    }

    /** Orders children by key (they are always held in key order). */
    public g_2 d() {
        return this;
    }

    /** Keeps only the last child. */
    public g_2 c() {
        return new g_2(database, path, true);
    }

    /** Writes the value here; null deletes. */
    public Task<Void> g(Object value) {
        database.write(path, n_2.of(value));
        return Tasks.forResult(null);
    }

    /** Reads once; the snapshot is delivered on the main thread. */
    public void b(r_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            n_2 node = database.read(path);
            if (lastOnly) {
                node = node.children.isEmpty()
                        ? n_2.EMPTY
                        : n_2.EMPTY.with(node.children.lastKey(), node.children.get(node.children.lastKey()));
            }
            listener.onDataChange(new b_2(new g_2(database, path, false), k5.i_2.d(node)));
        });
    }
}
