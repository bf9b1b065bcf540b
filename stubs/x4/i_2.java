// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): one tree held in memory.
package x4;

import java.util.List;

import k5.n_2;

public class i_2 {
    private static i_2 instance;

    private n_2 root = n_2.EMPTY;

    private i_2() {
    }

    /** The database. */
    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    /** A reference to the given path ("users", "users/uid" ...). */
    public g_2 b(String path) {
        return new g_2(this, g_2.append(List.of(), path), false);
    }

    synchronized n_2 read(List<String> path) {
        n_2 node = root;
        for (String key : path) {
            node = node.b(new c5.j_2(key));
        }
        return node;
    }

    synchronized void write(List<String> path, n_2 value) {
        root = replace(root, path, 0, value);
    }

    private static n_2 replace(n_2 node, List<String> path, int index, n_2 value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        // a leaf on the way is replaced by children
        n_2 parent = node.value != null ? n_2.EMPTY : node;
        return parent.with(key, replace(parent.b(new c5.j_2(key)), path, index + 1, value));
    }
}
