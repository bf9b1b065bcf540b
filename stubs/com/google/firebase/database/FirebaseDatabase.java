// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): one tree held in memory.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Node root = Node.EMPTY;

    private FirebaseDatabase() {
    }

    /** The database. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the given path ("users", "users/uid" ...). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.append(List.of(), path), 0);
    }

    synchronized Node read(List<String> path) {
        Node node = root;
        for (String key : path) {
            node = node.getImmediateChild(new ChildKey(key));
        }
        return node;
    }

    synchronized void write(List<String> path, Node value) {
        root = replace(root, path, 0, value);
    }

    private static Node replace(Node node, List<String> path, int index, Node value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        // a leaf on the way is replaced by children
        Node parent = node.value != null ? Node.EMPTY : node;
        return parent.with(key, replace(parent.getImmediateChild(new ChildKey(key)), path, index + 1, value));
    }
}
