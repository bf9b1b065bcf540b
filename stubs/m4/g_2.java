// Stand-in for the Play Core logger (Play Core): debug lines under the "PlayCore" log tag.
package m4;

import android.util.Log;

import java.util.Locale;

public class g_2 {
    public final String a;

    public g_2(String tag) {
        a = tag;
    }

    /** Logs at debug level when "PlayCore" debug logging is on. */
    public void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", b(a, format, args));
        }
    }

    /** The line for tag: "tag : formatted text". */
    public static String b(String tag, String format, Object... args) {
        return tag + " : " + (args.length > 0 ? String.format(Locale.US, format, args) : format);
    }
}
