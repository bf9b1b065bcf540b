// Stand-in for the source holder that the Play Core update manager and the PDF viewer take: a Context, or the name of an asset PDF.
package v1;

import android.content.Context;

public class a_2 {
    /** The context (update manager), else null. */
    public final Context a;
    /** The asset name (PDF source), else null. */
    public final String b;

    public a_2(Context context) {
        a = context;
        b = null;
    }

    public a_2(String assetName) {
        a = null;
        b = assetName;
    }
}
