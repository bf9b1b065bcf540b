// Stand-in for androidx.appcompat.app.AlertDialog (AppCompat): wraps a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Unlike AppCompat's AlertDialog, which extends Dialog, this only wraps a platform AlertDialog and
 * cannot be passed where a Dialog is expected.
 */
public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** The button for DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL, once shown. */
    public Button getButton(int which) {
        return dialog.getButton(which);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(P.mTitle)
                    .setMessage(P.mMessage)
                    .setCancelable(P.mCancelable);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (P.mNegativeButtonText != null) {
                builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            return new AlertDialog(builder.create());
        }
    }
}
