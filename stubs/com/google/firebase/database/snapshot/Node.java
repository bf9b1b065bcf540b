// Stand-in for com.google.firebase.database.snapshot.Node (Firebase Realtime Database): an unchanging tree node, a leaf value or children ordered by key.
package com.google.firebase.database.snapshot;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class Node {
    public static final Node EMPTY = new Node(null, Collections.emptySortedMap());

    /** A leaf's value (String, Long, Double or Boolean), null for a node with children or none. */
    public final Object value;
    /** The children ordered by key; empty for a leaf. */
    public final SortedMap<String, Node> children;

    private Node(Object value, SortedMap<String, Node> children) {
        this.value = value;
        this.children = children;
    }

    /** The child with this key, or an empty node. */
    public Node getImmediateChild(ChildKey key) {
        Node child = children.get(key.key);
        return child == null ? EMPTY : child;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    /** A copy of this node with the child at key replaced; an empty child removes it. */
    public Node with(String key, Node child) {
        TreeMap<String, Node> copy = new TreeMap<>(children);
        if (child.isEmpty()) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? EMPTY : new Node(null, Collections.unmodifiableSortedMap(copy));
    }

    /** Builds a node from a written value: String, Integer, Long, Boolean, Double, a Map or null. */
    public static Node of(Object value) {
        if (value == null) {
            return EMPTY;
        }
        if (value instanceof Integer) {
            return new Node(((Integer) value).longValue(), Collections.emptySortedMap());
        }
        if (value instanceof String || value instanceof Long || value instanceof Boolean
                || value instanceof Double) {
            return new Node(value, Collections.emptySortedMap());
        }
        if (value instanceof Map) {
            Node node = EMPTY;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node = node.with(String.valueOf(entry.getKey()), of(entry.getValue()));
            }
            return node;
        }
        throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName());
    }
}
