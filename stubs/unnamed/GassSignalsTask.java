// Stand-in for part of Google's ads SDK, which is not served here: the signals are gathered from
// what the task is given, with no ad-signals service behind them.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbs;

public class GassSignalsTask extends GassTask<zzbs.zza> {
    public final Context context;
    public final String adUnit;
    public final String query;

    public GassSignalsTask(Context context, String adUnit, String query) {
        this.context = context;
        this.adUnit = adUnit;
        this.query = query;
    }

    @Override
    public zzbs.zza call() {
        return new zzbs.zza(context.getPackageName(), adUnit, query);
    }
}
