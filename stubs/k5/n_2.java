// Stand-in for com.google.firebase.database.snapshot.Node (Firebase Realtime Database): an unchanging tree node, a leaf value or children ordered by key.
package k5;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import c5.j_2;

public class n_2 {
    public static final n_2 EMPTY = new n_2(null, Collections.emptySortedMap());

    /** A leaf's value (String, Long, Double or Boolean), null for a node with children or none. */
    public final Object value;
    /** The children ordered by key; empty for a leaf. */
    public final SortedMap<String, n_2> children;

    private n_2(Object value, SortedMap<String, n_2> children) {
        this.value = value;
        this.children = children;
    }

    /** The child with this key, or an empty node. */
    public n_2 b(j_2 key) {
        n_2 child = children.get(key.a);
        return child == null ? EMPTY : child;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    /** A copy of this node with the child at key replaced; an empty child removes it. */
    public n_2 with(String key, n_2 child) {
        TreeMap<String, n_2> copy = new TreeMap<>(children);
        if (child.isEmpty()) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? EMPTY : new n_2(null, Collections.unmodifiableSortedMap(copy));
    }

    /** Builds a node from a written value: String, Integer, Long, Boolean, Double, a Map or null. */
    public static n_2 of(Object value) {
        if (value == null) {
            return EMPTY;
        }
        if (value instanceof Integer) {
            return new n_2(((Integer) value).longValue(), Collections.emptySortedMap());
        }
        if (value instanceof String || value instanceof Long || value instanceof Boolean
                || value instanceof Double) {
            return new n_2(value, Collections.emptySortedMap());
        }
        if (value instanceof Map) {
            n_2 node = EMPTY;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node = node.with(String.valueOf(entry.getKey()), of(entry.getValue()));
            }
            return node;
        }
        throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName());
    }
}
