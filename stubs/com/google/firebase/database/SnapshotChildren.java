// Stand-in for the children of a com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the named child nodes and the snapshot they belong to.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.NamedNode;

import java.util.Iterator;

public class SnapshotChildren {
    public final Iterator<NamedNode> nodes;
    public final DataSnapshot snapshot;

    public SnapshotChildren(DataSnapshot snapshot, Iterator<NamedNode> children) {
        this.nodes = children;
        this.snapshot = snapshot;
    }
}
