// Stand-in for com.google.firebase.database.snapshot.IndexedNode (Firebase Realtime Database): a node as a snapshot holds it.
package com.google.firebase.database.snapshot;

public class IndexedNode {
    public final Node node;

    private IndexedNode(Node node) {
        this.node = node;
    }

    public static IndexedNode from(Node node) {
        return new IndexedNode(node);
    }
}
