package www.patient.jykj_zxyl.base.base_utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on a background thread. */
public class ThreadUtils {

    private static final ThreadUtils INSTANCE = new ThreadUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static ThreadUtils getInstance() {
        return INSTANCE;
    }

    /** Queues the work on the main thread, after what is already queued. */
    public void post(Runnable work) {
        mainHandler.post(work);
    }

    /** Runs the work on the main thread: now when already there, else queued. */
    public void runOnUiThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler.post(work);
        }
    }

    public void runOnBackground(Runnable work) {
        background.execute(work);
    }
}
