// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory's holder (Play Core in-app updates): the shared update component.
package h4;

public class c_2 {
    /** The shared component, made by its first caller. */
    public static l_2 a;
}
