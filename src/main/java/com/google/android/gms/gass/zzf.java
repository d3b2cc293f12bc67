/*
 * Sends blocked-impression reports: the context and looper stored at construction feed a new
 * GassEventTask that zzgq creates for each report.
 */
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;

import unnamed.GassEventTask;

@ShowFirstParty
public final class zzf {
    public final Context a;
    public final Looper b;

    public zzf(@NonNull Context context, @NonNull Looper looper) {
        this.a = context;
        this.b = looper;
    }

    public final void zzgq(@NonNull String blockedPackageName) {
        // The event names this app's package as its source, and its zzddh entry names the blocked
        // package with a background reason.
        zzddn event = zzddn.zzaqn().zzgt(this.a.getPackageName()).zzb(zzddn.zza.BLOCKED_IMPRESSION)
                .zza(zzddh.zzaqk().zzgs(blockedPackageName).zzb(zzddh.zza.BLOCKED_REASON_BACKGROUND)).zzbaf();
        new GassEventTask(this.a, this.b, event).send();
    }
}
