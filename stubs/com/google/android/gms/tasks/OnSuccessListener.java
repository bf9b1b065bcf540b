// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Google Play services Tasks): told a Task's result when it succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
