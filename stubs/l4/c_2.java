// Stand-in for com.google.android.play.core.review.ReviewManager (Play Core in-app review): the manager type.
package l4;

public interface c_2 {
}
