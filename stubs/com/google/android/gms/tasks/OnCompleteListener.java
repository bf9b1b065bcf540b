// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services Tasks): told when a Task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
