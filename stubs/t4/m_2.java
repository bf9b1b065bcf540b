// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): a signed-in account.
package t4;

public class m_2 {
    private final String uid;
    private final String email;

    public m_2(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The account's uid. */
    public String r() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
