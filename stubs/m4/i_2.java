// Stand-in for a Play Core service client's completion listener (Play Core): drops a finished request from the pending list.
package m4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

@SuppressWarnings("rawtypes")
public class i_2 implements OnCompleteListener {
    private final q_2 client;
    private final TaskCompletionSource<?> source;

    public i_2(q_2 client, TaskCompletionSource<?> source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (client.f) {
            client.e.remove(source);
        }
    }
}
