// Stand-in for com.google.android.play.core.review.ReviewException (Play Core in-app review): the review request failed.
package l4;

public class a_2 extends Exception {
    public a_2() {
        super("Play Store app is either not installed or not the official version");
    }
}
