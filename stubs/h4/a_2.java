// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app updates): the store's answer.
package h4;

public class a_2 {
    /** The available version code. */
    public final int a;
    /** Update availability: 1 no update, 2 update available. */
    public final int b;

    public a_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
