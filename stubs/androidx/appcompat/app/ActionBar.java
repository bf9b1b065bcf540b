// Stand-in for androidx.appcompat.app.ActionBar (AppCompat): hands each call on to the platform
// action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Title. */
    public void u(CharSequence title) {
        bar.setTitle(title);
    }

    /** Subtitle. */
    public void t(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** Home as up. */
    public void o(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Show home. */
    public void q() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** Background. */
    public void m(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Hide. */
    public void f() {
        bar.hide();
    }

    /** Show. */
    public void w() {
        bar.show();
    }
}
