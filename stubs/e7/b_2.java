// Stand-in for the date-time library's DateTimeFormatter: hands on to java.time.format.DateTimeFormatter.
package e7;

import java.time.format.DateTimeFormatter;

public class b_2 {
    private static final b_2 STORED_FORM = new b_2(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    public final DateTimeFormatter a;

    private b_2(DateTimeFormatter formatter) {
        a = formatter;
    }

    /** The formatter of the stored form "yyyy-MM-dd HH:mm:ss". */
    public static b_2 b() {
        return STORED_FORM;
    }
}
