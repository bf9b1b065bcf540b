// Stand-in for com.google.android.play.core.review.ReviewException (Play Core in-app review): the review request failed.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
