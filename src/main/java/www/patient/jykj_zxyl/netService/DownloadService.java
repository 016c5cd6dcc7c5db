/*
 * A started service that fetches a URL with OkHttp and streams the body into a file in the shared
 * downloads directory. It stops itself for that start when the transfer ends or fails.
 */
package www.patient.jykj_zxyl.netService;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file at the extra "url" into the public downloads folder under the extra "name".
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, intent.getStringExtra("name"));
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, so
        // onStartCommand does not block the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(intent.getStringExtra("url")).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stopSelf(startId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx answer is closed first, then routed through onFailure so that it
                    // stops the service the same way a failure does.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // stopSelf(startId) stops the service only if no later start has arrived, so
                    // overlapping downloads keep it alive until the newest one finishes. The
                    // finally block runs it even when writing throws.
                    stopSelf(startId);
                }
            }
        });
        // Not sticky, so if the process is killed mid-download the service is not restarted and
        // that download is dropped.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
