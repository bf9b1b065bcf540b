// Stand-in for com.google.android.gms.internal.fido.zzh (Play services FIDO internals): two constants.
package com.google.android.gms.internal.fido;

public enum zzh {
    zza,
    zzb
}
