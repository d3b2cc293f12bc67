// Stand-in for part of Google's ads SDK, which is not served here: the gass tasks gather their
// result on a worker thread, with no ad-signals service behind them.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public abstract class GassTask<T> implements Callable<T> {
    /**
     * The result, waited for at most ms milliseconds; null when it is not there by then or its
     * worker failed.
     */
    public T getResult(long ms) {
        FutureTask<T> task = new FutureTask<>(this);
        new Thread(task, getClass().getSimpleName()).start();
        try {
            return task.get(ms, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            task.cancel(true);
            return null;
        }
    }
}
