/*
 * Builds a GassProgramTask from the context, a version number and name, two JSON strings and a
 * logger, and returns the zzo that getResult(50000) gives back.
 */
package com.google.android.gms.gass;

import android.content.Context;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.gass.internal.zzo;

import unnamed.GassProgramTask;

@ShowFirstParty
public final class zzd {
    public static zzo zza(Context context, int appCompatVersion, String adAdapterJsonConfig, String experimentJsonResponse, String appCompatVersionName, AdShield2Logger logger) {
        return new GassProgramTask(context, appCompatVersion, adAdapterJsonConfig, experimentJsonResponse, appCompatVersionName, logger).getResult(50000);
    }
}
