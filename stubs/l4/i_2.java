// Stand-in for the Play Core in-app review service (Play Core in-app review): its client exists only when the store app is installed.
package l4;

import android.content.Context;
import android.content.pm.PackageManager;

import m4.q_2;

public class i_2 {
    public static final m4.g_2 c = new m4.g_2("ReviewService");

    /** The service client, null when com.android.vending is not installed. */
    public final q_2 a;
    /** This app's package name. */
    public final String b;

    public i_2(Context context) {
        b = context.getPackageName();
        q_2 client;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            client = new q_2(c);
        } catch (PackageManager.NameNotFoundException e) {
            client = null;
        }
        a = client;
    }
}
