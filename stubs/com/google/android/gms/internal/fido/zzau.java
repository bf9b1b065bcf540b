// Stand-in for com.google.android.gms.internal.fido.zzau (Play services FIDO internals): a fixed list.
package com.google.android.gms.internal.fido;

import java.util.List;

public final class zzau {
    private zzau() {
    }

    public static <E> List<E> zzi(E a, E b) {
        return List.of(a, b);
    }
}
