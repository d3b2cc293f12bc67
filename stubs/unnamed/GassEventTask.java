// Stand-in for part of Google's ads SDK, which is not served here: the event is logged as sent on
// the given looper, with no ad-signals service behind it.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.zzddn;

public class GassEventTask {
    public final Handler handler;
    public final zzddn event;

    public GassEventTask(Context context, Looper looper, zzddn event) {
        this.handler = new Handler(looper);
        this.event = event;
    }

    public void send() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("GassEventTask", "sent " + event);
            }
        });
    }
}
