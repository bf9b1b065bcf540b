// Stand-in for com.google.firebase.database.snapshot.NamedNode (Firebase Realtime Database): a child node with its key.
package k5;

import c5.j_2;

public class m_2 {
    public final j_2 a;
    public final n_2 b;

    public m_2(j_2 key, n_2 node) {
        a = key;
        b = node;
    }
}
