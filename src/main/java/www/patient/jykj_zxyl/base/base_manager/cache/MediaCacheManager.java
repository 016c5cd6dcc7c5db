/*
 * Two maps drive the preloading: tasks holds every registered URL with its list position, running
 * holds the download queued or active for a URL. Downloads run one at a time on a single worker
 * thread, writing to a .part file that becomes the cache file only once the body is fully read, so
 * getPlayUrl never hands out half a video. The paused flag, set by pausePreload and cleared by
 * resumePreload, keeps addTask from starting downloads while the list scrolls.
 */
package www.patient.jykj_zxyl.base.base_manager.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Preloads the feed's videos: each page adds its video as a task; while the user scrolls, the
 * videos ahead are downloaded into the cache folder and the others stop. A video already in the
 * cache plays from its file.
 */
public class MediaCacheManager {
    private static MediaCacheManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Integer> tasks = new ConcurrentHashMap<>();
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();
    private volatile boolean paused;

    private MediaCacheManager(Context context) {
        // Under the application context's cache folder, so the singleton holds no Activity.
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "media");
        cacheDir.mkdirs();
    }

    public static synchronized MediaCacheManager getInstance(Context context) {
        if (instance == null) instance = new MediaCacheManager(context);
        return instance;
    }

    public void addTask(String url, int position) {
        if (url == null || url.isEmpty()) return;
        tasks.put(url, position);
        // While paused the URL is only recorded; the next resumePreload starts it if it lies
        // ahead.
        if (!paused) start(url);
    }

    public void removeTask(String url) {
        if (url == null) return;
        tasks.remove(url);
        cancel(url);
    }

    /** Stops the preloads behind the scroll direction (all of them when the list moves). */
    public void pausePreload(int position, boolean scrollUp) {
        paused = true;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // At position 5 scrolling up, entries at 5, 6, 7 and beyond are cancelled and 0 to 4
            // keep going; scrolling down cancels 0 to 5.
            if (scrollUp ? task.getValue() >= position : task.getValue() <= position) cancel(task.getKey());
        }
    }

    /** Preloads the videos ahead of position in the scroll direction. */
    public void resumePreload(int position, boolean scrollUp) {
        paused = false;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // Mirror of the pause test, excluding position itself: at 5 scrolling down it starts 6
            // and beyond.
            if (scrollUp ? task.getValue() < position : task.getValue() > position) start(task.getKey());
        }
    }

    /** The cached file when the whole video is there, else the address itself. */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file != null && file.exists() ? file.getAbsolutePath() : url;
    }

    public void release() {
        // Cancels only what is queued or active; cached files stay on disk and the paused flag
        // keeps its value.
        for (String url : running.keySet()) cancel(url);
        tasks.clear();
    }

    private File cacheFile(String url) {
        if (url == null || !url.startsWith("http")) return null;
        // The name is the hash in hex plus the URL length, so a 40-character URL gives a name
        // ending in _40; non-http strings such as local paths get no file and pass through
        // getPlayUrl unchanged.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private void start(String url) {
        File file = cacheFile(url);
        // Skips cached files and URLs whose download is already queued or active, so repeated
        // addTask calls do not queue duplicates.
        if (file == null || file.exists() || running.containsKey(url)) return;
        // The task needs a reference to itself before it exists, hence the one-slot array filled
        // in right after.
        Future<?>[] self = new Future<?>[1];
        FutureTask<Void> task = new FutureTask<>(() -> {
            try {
                download(url, file);
            } finally {
                // Removes the entry only if it is still this task, so a newer download for the
                // same URL, started after a cancel, stays registered.
                running.remove(url, self[0]);
            }
        }, null);
        self[0] = task;
        running.put(url, task);
        executor.execute(task);
    }

    private void cancel(String url) {
        Future<?> future = running.remove(url);
        // A queued task then never runs; a running one is interrupted and the read loop stops at
        // its next check.
        if (future != null) future.cancel(true);
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed status or empty body leaves no file, so a later start tries again.
            if (!response.isSuccessful() || response.body() == null) return;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                }
            }
            // Only a fully read body reaches this rename; an interrupted read returns earlier
            // without it.
            part.renameTo(file);
        } catch (Exception ignored) {
            part.delete();
        }
    }
}
