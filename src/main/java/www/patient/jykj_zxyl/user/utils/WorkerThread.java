package www.patient.jykj_zxyl.user.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the login screens' work off the main thread.
 */
public class WorkerThread {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private WorkerThread() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
