// Stand-in for part of Google's ads SDK, which is not served here: the ad-shield program, holding
// what it was made from.
package com.google.android.gms.gass.internal;

import com.google.android.gms.gass.AdShield2Logger;

public final class zzo {
    public final int version;
    public final String config;
    public final String experimentResponse;
    public final String versionName;
    public final AdShield2Logger logger;

    public zzo(int version, String config, String experimentResponse, String versionName,
               AdShield2Logger logger) {
        this.version = version;
        this.config = config;
        this.experimentResponse = experimentResponse;
        this.versionName = versionName;
        this.logger = logger;
    }
}
