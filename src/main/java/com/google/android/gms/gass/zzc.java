/*
 * Builds a GassSignalsTask from the context, ad unit and query, and returns the zzbs.zza result
 * that getResult(5000) yields.
 */
package com.google.android.gms.gass;

import android.content.Context;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzbs;

import unnamed.GassSignalsTask;

@ShowFirstParty
public final class zzc {
    public static zzbs.zza zzj(Context context, String adUnit, String query) {
        return new GassSignalsTask(context, adUnit, query).getResult(5000);
    }
}
