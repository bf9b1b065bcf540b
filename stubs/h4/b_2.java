// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play Core in-app updates): a store that never has an update.
package h4;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** The update info: no update, with the installed version code. */
    public Task<a_2> a() {
        try {
            long versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return Tasks.forResult(new a_2((int) versionCode, 1));
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(e);
        }
    }
}
