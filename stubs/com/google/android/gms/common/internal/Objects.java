// Stand-in for com.google.android.gms.common.internal.Objects (Play services Objects): null-safe equals.
package com.google.android.gms.common.internal;

public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
