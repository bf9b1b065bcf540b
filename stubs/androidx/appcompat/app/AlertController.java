// Stand-in for androidx.appcompat.app.AlertController (AppCompat): only its dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {
    private AlertController() {
    }

    /** The parameters a b_2.a_2 builder fills in. */
    public static class b_2 {
        /** Title. */
        public CharSequence e;
        /** Message. */
        public CharSequence g;
        /** Cancelable. */
        public boolean l = true;
        /** Negative button text and listener. */
        public CharSequence j;
        public DialogInterface.OnClickListener k;
    }
}
