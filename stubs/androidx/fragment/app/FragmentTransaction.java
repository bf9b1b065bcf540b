// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): wraps the platform's.
package androidx.fragment.app;

/**
 * Forwards each call to a platform transaction, unlike AndroidX.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
