// Stand-in for androidx.appcompat.app.AppCompatDelegate (AppCompat): the app-wide night mode
// (1 off, 2 on). AppCompatActivity applies it to activities created afterwards; live ones whose
// night state differs are recreated.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppCompatDelegate {
    private static int mode = -100;
    private static final List<WeakReference<Activity>> live = new ArrayList<>();

    private AppCompatDelegate() {
    }

    /** Sets the night mode. */
    public static void setDefaultNightMode(int newMode) {
        if (newMode == mode) {
            return;
        }
        mode = newMode;
        for (WeakReference<Activity> ref : new ArrayList<>(live)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing() && needsRecreate(activity)) {
                // recreate() is itself posted (the platform schedules the relaunch, Robolectric
                // posts it), so the caller's following code runs first.
                activity.recreate();
            }
        }
    }

    public static int getDefaultNightMode() {
        return mode;
    }

    public static void addActivity(Activity activity) {
        // Activities of another Application instance are gone (a test run starts one per test).
        for (Iterator<WeakReference<Activity>> it = live.iterator(); it.hasNext(); ) {
            Activity other = it.next().get();
            if (other == null || other.getApplication() != activity.getApplication()) {
                it.remove();
            }
        }
        live.add(new WeakReference<>(activity));
    }

    public static void removeActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = live.iterator(); it.hasNext(); ) {
            Activity other = it.next().get();
            if (other == null || other == activity) {
                it.remove();
            }
        }
    }

    private static boolean needsRecreate(Activity activity) {
        if (mode != 1 && mode != 2) {
            return false;
        }
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (night == Configuration.UI_MODE_NIGHT_YES) != (mode == 2);
    }
}
