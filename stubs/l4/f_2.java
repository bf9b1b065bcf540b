// Stand-in for the Play Core in-app review flow's result receiver (Play Core in-app review): completes the flow when the dialog reports back.
package l4;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f_2 extends ResultReceiver {
    private final TaskCompletionSource<Void> source;

    public f_2(Handler handler, TaskCompletionSource<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (!source.getTask().isComplete()) {
            source.setResult(null);
        }
    }
}
