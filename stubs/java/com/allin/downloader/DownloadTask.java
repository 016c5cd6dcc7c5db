// Stand-in for the in-house "allin" downloader (com.allin.downloader, not published): DownloadTask.
package com.allin.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into the save folder on a thread of its own, trying again up to the retry count,
 * and reports start, size, progress and the end to the listener (on the main thread if asked).
 */
public class DownloadTask {
    private final Builder builder;

    private DownloadTask(Builder builder) {
        this.builder = builder;
    }

    public void enqueue(DownloadListener<DownloadModel> listener) {
        String name = Uri.parse(builder.url).getLastPathSegment();
        File file = new File(builder.savePath, name == null || name.isEmpty() ? "download" : name);
        DownloadModel model = new DownloadModel(file.getAbsolutePath());
        Thread thread = new Thread(() -> run(model, file, listener), "download");
        thread.setDaemon(true);
        thread.start();
    }

    private void run(DownloadModel model, File file, DownloadListener<DownloadModel> listener) {
        deliver(() -> listener.onStart(model));
        IOException last = null;
        for (int attempt = 0; attempt <= builder.retryCount; attempt++) {
            try {
                fetch(model, file, listener);
                deliver(() -> listener.onComplete(model));
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        IOException error = last;
        deliver(() -> listener.onError(model, error));
    }

    private void fetch(DownloadModel model, File file, DownloadListener<DownloadModel> listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.url);
            }
            long total = connection.getContentLengthLong();
            deliver(() -> listener.onConnect(model, total, 0));
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long done = current;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    deliver(() -> listener.onProgress(model, done, total, progress));
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(Runnable callback) {
        if (builder.callbackOnUiThread) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            callback.run();
        }
    }

    public static class Builder {
        private String url;
        private String savePath;
        private boolean callbackOnUiThread = true;
        private int retryCount;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The folder the file is saved in, under the URL's last path segment. */
        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setCallbackOnUiThread(boolean callbackOnUiThread) {
            this.callbackOnUiThread = callbackOnUiThread;
            return this;
        }

        /** The stand-in downloads over one connection, so this changes nothing. */
        public Builder setConnectionCount(int connectionCount) {
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
