// Stand-in for part of Google's ads SDK, which is not served here: the ad signals of one request.
package com.google.android.gms.internal.ads;

public final class zzbs {
    public static final class zza {
        public final String packageName;
        public final String adUnit;
        public final String query;

        public zza(String packageName, String adUnit, String query) {
            this.packageName = packageName;
            this.adUnit = adUnit;
            this.query = query;
        }
    }
}
