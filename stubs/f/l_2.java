// Stand-in for androidx.appcompat.app.AppCompatDelegate (AppCompat): the app-wide night mode
// (1 off, 2 on). AppCompatActivity applies it to activities created afterwards; live ones whose
// night state differs are recreated.
package f;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private static int mode = -100;
    private static final List<WeakReference<Activity>> live = new ArrayList<>();

    private l_2() {
    }

    /** Sets the night mode. */
    public static void B(int newMode) {
        if (newMode == mode) {
            return;
        }
        mode = newMode;
        Handler main = new Handler(Looper.getMainLooper());
        for (WeakReference<Activity> ref : new ArrayList<>(live)) {
            Activity activity = ref.get();
            if (activity != null && needsRecreate(activity)) {
                // Posted, so the caller's following code runs first.
                main.post(() -> {
                    if (!activity.isFinishing() && !activity.isDestroyed() && needsRecreate(activity)) {
                        activity.recreate();
                    }
                });
            }
        }
    }

    public static int getDefaultNightMode() {
        return mode;
    }

    public static void addActivity(Activity activity) {
        live.add(new WeakReference<>(activity));
    }

    public static void removeActivity(Activity activity) {
        live.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    private static boolean needsRecreate(Activity activity) {
        if (mode != 1 && mode != 2) {
            return false;
        }
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (night == Configuration.UI_MODE_NIGHT_YES) != (mode == 2);
    }
}
