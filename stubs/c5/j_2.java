// Stand-in for com.google.firebase.database.snapshot.ChildKey (Firebase Realtime Database): the name of a child.
package c5;

public class j_2 {
    public final String a;

    public j_2(String key) {
        a = key;
    }
}
