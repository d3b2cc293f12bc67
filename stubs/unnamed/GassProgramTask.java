// Stand-in for part of Google's ads SDK, which is not served here: the program holds what the
// task is given, with no ad-signals service behind it.
package unnamed;

import android.content.Context;

import com.google.android.gms.gass.AdShield2Logger;
import com.google.android.gms.gass.internal.zzo;

public class GassProgramTask extends GassTask<zzo> {
    public final zzo program;

    public GassProgramTask(Context context, int version, String config, String experimentResponse,
                           String versionName, AdShield2Logger logger) {
        program = new zzo(version, config, experimentResponse, versionName, logger);
    }

    @Override
    public zzo call() {
        return program;
    }
}
