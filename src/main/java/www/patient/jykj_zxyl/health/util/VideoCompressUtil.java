package www.patient.jykj_zxyl.health.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload: execute(source, targetDir) writes it into the target folder
 * and reports the new path. Re-encoding to the given size and bit rate needs the device's video
 * codecs, which this build does not have, so the video is copied unchanged; when the copy fails the
 * callback gets the source path and false.
 */
public class VideoCompressUtil {

    public interface VideoCompressCallback {
        void onComplete(String outputPath, boolean isSuccess);
    }

    public static AsyncTask<String, Void, String> compress(Context context, int maxWidth, int frameRate, int bitRate, int minWidth,
                                                          String width, String height, VideoCompressCallback callback) {
        return new CopyTask(callback);
    }

    private static class CopyTask extends AsyncTask<String, Void, String> {
        private final VideoCompressCallback callback;
        private String source;

        CopyTask(VideoCompressCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... paths) {
            source = paths[0];
            File dir = new File(paths[1]);
            dir.mkdirs();
            File target = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                return target.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String outputPath) {
            callback.onComplete(outputPath != null ? outputPath : source, outputPath != null);
        }
    }
}
