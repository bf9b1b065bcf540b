// Stand-in for com.google.android.play.core.review.ReviewInfo (Play Core in-app review): what a review flow needs.
package l4;

import android.app.PendingIntent;

public class b_2 {
    private final PendingIntent pendingIntent;
    private final boolean noDialog;

    public b_2(PendingIntent pendingIntent, boolean noDialog) {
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
