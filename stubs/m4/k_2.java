// Stand-in for a Play Core service call (Play Core): kind 1 asks the store for review info, kind 0 runs a call once connected.
package m4;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

public class k_2 implements Runnable {
    private final TaskCompletionSource<?> source;
    private final Object arg;
    private final int kind;

    /** owner: the client (kind 0) or the review service (kind 1). */
    public k_2(Object owner, TaskCompletionSource<?> source, Object arg, int kind) {
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 0) {
            // the stand-in store is in this process, so the client is connected at once
            ((Runnable) arg).run();
        } else {
            // the stand-in store answers that no review dialog is needed
            ((TaskCompletionSource<ReviewInfo>) source).setResult(new ReviewInfo(null, true));
        }
    }
}
