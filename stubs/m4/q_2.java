// Stand-in for the Play Core service client (Play Core): pending requests and a connect count; calls run on the main thread.
package m4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class q_2 {
    public final g_2 b;
    public final List<TaskCompletionSource<?>> e = new ArrayList<>();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public q_2(g_2 logger) {
        b = logger;
    }

    /** The handler calls are posted to. */
    public Handler a() {
        return handler;
    }
}
