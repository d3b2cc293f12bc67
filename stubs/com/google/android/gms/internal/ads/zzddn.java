// Stand-in for part of Google's ads SDK, which is not served here: an event of the ad-signals
// service.
package com.google.android.gms.internal.ads;

public final class zzddn {
    public enum zza { BLOCKED_IMPRESSION }

    public final String appPackage;
    public final zza type;
    public final zzddh blocked;

    zzddn(Builder builder) {
        appPackage = builder.appPackage;
        type = builder.type;
        blocked = builder.blocked == null ? null : new zzddh(builder.blocked);
    }

    public static Builder zzaqn() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "app=" + appPackage + " type=" + type + " " + blocked;
    }

    public static final class Builder {
        String appPackage;
        zza type;
        zzddh.Builder blocked;

        public Builder zzgt(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public Builder zzb(zza type) {
            this.type = type;
            return this;
        }

        public Builder zza(zzddh.Builder blocked) {
            this.blocked = blocked;
            return this;
        }

        public zzddn zzbaf() {
            return new zzddn(this);
        }
    }
}
