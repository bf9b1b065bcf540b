// Stand-in for the Play Core in-app updates component (Play Core): provides the update manager, made once.
package h4;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class l_2 {
    public final Provider a;

    public l_2(v1.a_2 contextHolder) {
        a = new Provider(contextHolder);
    }

    /** Makes the manager on first use. */
    public static class Provider {
        private final v1.a_2 contextHolder;
        private AppUpdateManager manager;

        Provider(v1.a_2 contextHolder) {
            this.contextHolder = contextHolder;
        }

        /** The manager (an AppUpdateManager). */
        public synchronized Object zza() {
            if (manager == null) {
                manager = new AppUpdateManager(contextHolder.a);
            }
            return manager;
        }
    }
}
