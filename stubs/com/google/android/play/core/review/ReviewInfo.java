// Stand-in for com.google.android.play.core.review.ReviewInfo (Play Core in-app review): what a review flow needs.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean noDialog;

    public ReviewInfo(PendingIntent pendingIntent, boolean noDialog) {
        this.pendingIntent = pendingIntent;
        this.noDialog = noDialog;
    }

    /** The intent that shows the review dialog. */
    public PendingIntent b() {
        return pendingIntent;
    }

    /** True when no dialog is needed. */
    public boolean c() {
        return noDialog;
    }
}
