// Stand-in for androidx.appcompat.app.AlertDialog (AppCompat): wraps a platform AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class b_2 {
    private final AlertDialog dialog;

    b_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** The button for DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL, once shown. */
    public Button d(int which) {
        return dialog.getButton(which);
    }

    /** The builder. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Positive button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public b_2 a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(a.e)
                    .setMessage(a.g)
                    .setCancelable(a.l);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (a.j != null) {
                builder.setNegativeButton(a.j, a.k);
            }
            return new b_2(builder.create());
        }
    }
}
