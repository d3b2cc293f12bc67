// Stand-in for part of Google's ads SDK, which is not served here: why an impression was blocked.
package com.google.android.gms.internal.ads;

public final class zzddh {
    public enum zza { BLOCKED_REASON_BACKGROUND }

    public final String blockedPackage;
    public final zza reason;

    zzddh(Builder builder) {
        blockedPackage = builder.blockedPackage;
        reason = builder.reason;
    }

    public static Builder zzaqk() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "blocked=" + blockedPackage + " reason=" + reason;
    }

    public static final class Builder {
        String blockedPackage;
        zza reason;

        public Builder zzgs(String blockedPackage) {
            this.blockedPackage = blockedPackage;
            return this;
        }

        public Builder zzb(zza reason) {
            this.reason = reason;
            return this;
        }
    }
}
