// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the data at a reference as it was read.
package x4;

import c5.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k5.m_2;
import k5.n_2;

public class b_2 {
    public final k5.i_2 a;
    public final g_2 b;

    public b_2(g_2 reference, k5.i_2 node) {
        a = node;
        b = reference;
    }

    /** Whether there is data here. */
    public boolean b() {
        return !a.a.isEmpty();
    }

    /** The snapshot at the given relative path. */
    public b_2 a(String path) {
        n_2 node = a.a;
        for (String key : g_2.append(List.of(), path)) {
            node = node.b(new j_2(key));
        }
        return new b_2(b.e(path), k5.i_2.d(node));
    }

    /** The children in key order. */
    public a_2 c() {
        List<m_2> children = new ArrayList<>();
        for (Map.Entry<String, n_2> child : a.a.children.entrySet()) {
            children.add(new m_2(new j_2(child.getKey()), child.getValue()));
        }
        return new a_2(this, children.iterator());
    }

    /** The value as String, Integer, Long or Boolean; null when there is none. */
    public <T> T d(Class<T> type) {
        Object value = a.a.value;
        if (a.a.isEmpty()) {
            return null;
        }
        if (type == Integer.class && value instanceof Number) {
            return type.cast(((Number) value).intValue());
        }
        if (type == Long.class && value instanceof Number) {
            return type.cast(((Number) value).longValue());
        }
        if (!type.isInstance(value)) {
            throw new IllegalStateException("Failed to convert a value of type "
                    + (value == null ? "Map" : value.getClass().getName()) + " to " + type.getName());
        }
        return type.cast(value);
    }
}
