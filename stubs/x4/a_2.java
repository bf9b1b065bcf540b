// Stand-in for the children of a com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the named child nodes and the snapshot they belong to.
package x4;

import java.util.Iterator;

import k5.m_2;

public class a_2 {
    public final Iterator<m_2> a;
    public final b_2 b;

    public a_2(b_2 snapshot, Iterator<m_2> children) {
        a = children;
        b = snapshot;
    }
}
