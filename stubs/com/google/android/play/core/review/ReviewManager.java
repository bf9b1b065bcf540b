// Stand-in for com.google.android.play.core.review.ReviewManager (Play Core in-app review): the manager type.
package com.google.android.play.core.review;

public interface ReviewManager {
}
