// Stand-in for com.google.android.gms.common.internal.p (Play services Preconditions): argument checks.
package com.google.android.gms.common.internal;

public final class p {
    private p() {
    }

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
