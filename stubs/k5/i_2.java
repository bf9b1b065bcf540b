// Stand-in for com.google.firebase.database.snapshot.IndexedNode (Firebase Realtime Database): a node as a snapshot holds it.
package k5;

public class i_2 {
    public final n_2 a;

    private i_2(n_2 node) {
        a = node;
    }

    public static i_2 d(n_2 node) {
        return new i_2(node);
    }
}
