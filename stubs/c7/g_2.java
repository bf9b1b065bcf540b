// Stand-in for the date-time library's LocalDateTime: hands on to java.time.LocalDateTime.
package c7;

import java.time.LocalDateTime;

public class g_2 {
    public final LocalDateTime a;

    private g_2(LocalDateTime dateTime) {
        a = dateTime;
    }

    /** Now. */
    public static g_2 M() {
        return new g_2(LocalDateTime.now());
    }

    /** Parses text with the formatter. */
    public static g_2 P(CharSequence text, e7.b_2 formatter) {
        return new g_2(LocalDateTime.parse(text, formatter.a));
    }

    /** Whether this is after other. */
    public boolean K(g_2 other) {
        return a.isAfter(other.a);
    }
}
