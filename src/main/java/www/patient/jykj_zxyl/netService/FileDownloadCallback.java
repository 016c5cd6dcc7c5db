/*
 * A Retrofit callback that checks the answer, then copies the body to a file on a new background
 * thread. onProgress runs on that background thread after every chunk. onDownloaded and write
 * errors are posted to the main thread through mainHandler.
 */
package www.patient.jykj_zxyl.netService;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a downloaded body as dir/fileName, telling onProgress the bytes written so far and, on
 * the main thread, onDownloaded the file. A failed answer or a write error goes to onFailure.
 */
public abstract class FileDownloadCallback implements Callback<ResponseBody> {

    private final String dir;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloadCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    public abstract void onProgress(long current, long total);

    public abstract void onDownloaded(File file);

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        final ResponseBody body = response.body();
        // A non-successful or empty answer is reported at once with an IllegalStateException, on
        // the thread Retrofit called onResponse on.
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        new Thread(() -> {
            File file = new File(dir, fileName);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // contentLength is -1 when the server sends no length, and in that case progress
                // cannot be turned into a percentage.
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    // If each read fills the buffer, a 20,000-byte body reports 8192, 16384 and
                    // then 20000.
                    onProgress(current, total);
                }
            } catch (Exception e) {
                mainHandler.post(() -> onFailure(call, e));
                return;
            }
            // Reached only when the copy finished without an exception, by which point the stream
            // and the file are closed.
            mainHandler.post(() -> onDownloaded(file));
        }).start();
    }
}
