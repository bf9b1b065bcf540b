// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database): receives a read.
package x4;

public interface r_2 {
    void onDataChange(b_2 snapshot);

    void onCancelled(c_2 error);
}
