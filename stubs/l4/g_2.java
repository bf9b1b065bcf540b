// Stand-in for the Play Core in-app review manager (Play Core in-app review): holds the review service and a main-thread Handler.
package l4;

import com.google.android.play.core.review.ReviewManager;

import android.os.Handler;
import android.os.Looper;

public class g_2 implements ReviewManager {
    public final i_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public g_2(i_2 service) {
        a = service;
    }
}
