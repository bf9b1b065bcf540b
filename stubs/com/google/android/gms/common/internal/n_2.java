// Stand-in for com.google.android.gms.common.internal.n_2 (Play services Objects): null-safe equals.
package com.google.android.gms.common.internal;

import java.util.Objects;

public final class n_2 {
    private n_2() {
    }

    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
