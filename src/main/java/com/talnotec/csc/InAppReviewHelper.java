/*
 * Requests an in-app review from the Play Store. The constructor builds the ReviewManager, and
 * requestReview first obtains a ReviewInfo task. It fails at once when no service client exists,
 * and otherwise the request is registered and posted to the client's handler. On success it
 * launches PlayCoreDialogWrapperActivity with the review's confirmation intent, unless
 * reviewInfo.c() is true, in which case the flow completes at once. Failures at either stage are
 * only logged.
 */
package com.talnotec.csc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import l4.f_2;
import l4.g_2;

import m4.k_2;
import m4.q_2;

public class InAppReviewHelper {
    private final ReviewManager reviewManager;

    public InAppReviewHelper(Context context) {
        // The application context is preferred so the manager does not keep the activity alive;
        // the passed context is used only when that is null.
        Context ctx = context.getApplicationContext();
        if (ctx == null) ctx = context;
        reviewManager = new g_2(new l4.i_2(ctx));
    }

    public void requestReview(Activity activity) {
        l4.i_2 reviewService = ((g_2) reviewManager).a;
        m4.g_2 logger = l4.i_2.c;
        logger.a("requestInAppReview (%s)", reviewService.b);
        Task<ReviewInfo> task;
        // Without a service client the task fails at once with ReviewException, and only the error is logged.
        if (reviewService.a == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", m4.g_2.b(logger.a,
                        "Play Store app is either not installed or not the official version", new Object[0]));
            }
            task = Tasks.forException(new ReviewException());
        } else {
            // The request's task is completed through source. source is added to serviceClient.e
            // under the serviceClient.f lock, and a completion listener is attached to its task
            // under the same lock.
            TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
            q_2 serviceClient = reviewService.a;
            k_2 requestCall = new k_2(reviewService, source, source,1);
            synchronized (serviceClient.f) {
                serviceClient.e.add(source);
                source.getTask()
                        .addOnCompleteListener(
                                new m4.i_2(serviceClient, source));
            }

            synchronized (serviceClient.f) {
                // getAndIncrement returns the count before incrementing, so any value above zero
                // only logs a debug message; the request is posted either way.
                int connectCount = serviceClient.k.getAndIncrement();
                if (connectCount > 0) {
                    m4.g_2 logGroup = serviceClient.b;

                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", m4.g_2.b(logGroup.a, "Already connected to the service.", new Object[0]));
                    }
                }
            }

            k_2 wakeUpReviewService = new k_2(serviceClient, source, requestCall, 0);
            // The request is posted to the handler returned by serviceClient.a(), and the caller
            // gets source's task, which completes later.
            serviceClient.a().post(wakeUpReviewService);
            task = source.getTask();
        }
        task.addOnCompleteListener(
                request -> {
                    if (request.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = request.getResult();
                        // A null result ends the flow silently, without a dialog or a log entry.
                        if (reviewInfo == null) return;
                        Task<Void> flowTask;
                        g_2 manager = (g_2) reviewManager;
                        if (reviewInfo.c()) {
                            flowTask = Tasks.forResult(null);
                        } else {
                            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                            intent.putExtra("confirmation_intent", reviewInfo.b());
                            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                            TaskCompletionSource<Void> flowSource = new TaskCompletionSource<>();
                            // flowTask is flowSource's task; flowSource goes, together with
                            // manager.b, into the result_receiver extra of the launch intent.
                            intent.putExtra("result_receiver", new f_2(manager.b, flowSource));
                            activity.startActivity(intent);
                            flowTask = flowSource.getTask();
                        }

                        // Request review flow.
                        flowTask.addOnCompleteListener(
                                (OnCompleteListener<Void>)
                                        reviewTask -> {
                                            // Either outcome is only logged; nothing is shown to
                                            // the user.
                                            if (reviewTask.isSuccessful()) {
                                                // We can start UX that describes the user had review
                                                // flow completed successfully.
                                                Log.d(ContentValues.TAG, "Review flow completed successfully.");
                                            } else {
                                                // Error handler.
                                                Log.e(ContentValues.TAG, "Review flow failed: " + reviewTask.getException());
                                            }
                                        });
                    } else {
                        // There was some problem, log or handle the error code.
                        Log.e(ContentValues.TAG, "Request for ReviewInfo failed: " + request.getException());
                    }
                });
    }
}
