// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the data at a reference as it was read.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    public final IndexedNode node;
    public final DatabaseReference reference;

    public DataSnapshot(DatabaseReference reference, IndexedNode node) {
        this.node = node;
        this.reference = reference;
    }

    /** Whether there is data here. */
    public boolean exists() {
        return !node.node.isEmpty();
    }

    /** The snapshot at the given relative path. */
    public DataSnapshot child(String path) {
        Node found = node.node;
        for (String key : DatabaseReference.append(List.of(), path)) {
            found = found.getImmediateChild(new ChildKey(key));
        }
        return new DataSnapshot(reference.child(path), IndexedNode.from(found));
    }

    /** The children in key order. */
    public SnapshotChildren getChildren() {
        List<NamedNode> children = new ArrayList<>();
        for (Map.Entry<String, Node> child : node.node.children.entrySet()) {
            children.add(new NamedNode(new ChildKey(child.getKey()), child.getValue()));
        }
        return new SnapshotChildren(this, children.iterator());
    }

    /** The value as String, Integer, Long or Boolean; null when there is none. */
    public <T> T getValue(Class<T> type) {
        Object value = node.node.value;
        if (node.node.isEmpty()) {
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
