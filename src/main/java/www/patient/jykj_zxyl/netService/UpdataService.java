/*
 * Downloads an APK in the background when started with a url and an expected size, shows its
 * progress in a notification, and opens the system installer when the file arrives. onStartCommand
 * fills the shared fields and calls startDownload. startDownload creates the target folder, posts
 * the notification, then enqueues a Retrofit request through an OkHttp client whose network
 * interceptor wraps each response body. The callback turns byte counts into percentages for
 * updateProgress, cancels the notification on failure and hands the finished file to installApk.
 * The notification builder and manager are created in showNotification, so updateProgress and
 * cancelNotification need it to have run first.
 */
package www.patient.jykj_zxyl.netService;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;

public class UpdataService extends Service {
    private Context context;
    /**
     * The public Downloads folder on external storage; the APK is saved there under fileName.
     */
    private String downloadDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    private String fileName;
    private String url;
    private long apkSize;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * A single fixed id, so each notify replaces the same notification instead of adding a new
     * one.
     */
    private int notificationId = 1000;
    private String notificationTitle;
    private int progress;
    private Retrofit.Builder retrofitBuilder;
    /**
     * The last percentage seen; updateProgress compares against it to skip repeats.
     */
    private int lastPercent = 0;

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        // A very long read timeout, so a slow, large download is not cut off mid-stream.
        build.readTimeout(100000L, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers but not bodies, which keeps the
        // binary APK out of the log.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        build.addInterceptor(logging);
        // 用可监听下载的ResponseBody包装响应
        build.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Every network response gets its body replaced by a DownloadResponseBody built
                // from the whole original response.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new DownloadResponseBody(originalResponse))
                        .build();
            }
        });
        return build.build();
    }

    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "www.patient.jykj_zxyl.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    private void startDownload() {
        File f = new File(downloadDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        showNotification();
        if (null == retrofitBuilder) {
            retrofitBuilder = new Retrofit.Builder();
        }
        // 取域名之后的相对路径
        String[] split = url.split("downloads.example/");
        // split[1] becomes the path resolved against HttpConfig's base URL; for example, a url
        // ending in downloads.example/app/v2.apk yields app/v2.apk. A url without that marker
        // gives a one-element array, and this index throws ArrayIndexOutOfBoundsException.
        String k = split[1];
        LogUtils.e("下载地址   " + k);
        retrofitBuilder
                .baseUrl(HttpConfig.getBaseUrl())
                .client(createHttpClient())
                .build()
                .create(DownloadApi.class)
                .downloadFile(k).enqueue(new FileDownloadCallback(downloadDir, fileName) {
                    @Override
                    public void onProgress(long current, long total) {
                        LogUtils.e("下载大小   " + current);
                        LogUtils.e("下载大小   " + total);
                        // Progress uses apkSize from the intent rather than total; for example,
                        // 5,242,880 of 10,485,760 bytes gives 5,242,880*100/10,485,760 = 50. A
                        // missing size of 0 skips every update, which avoids a division by zero.
                        if (apkSize > 0) {
                            updateProgress(current * 100 / apkSize);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtils.e("下载失败    " + t.toString());
                        // Only the failure path removes the notification.
                        cancelNotification();
                    }

                    @Override
                    public void onDownloaded(File file) {
                        LogUtils.e("下载xxxx    ");
                        installApk(file);
                    }
                });
    }

    public interface DownloadApi {
        /**
         * encoded = true passes slashes in the relative path through unescaped, so nested paths
         * reach the server intact.
         */
        @GET("{code}")
        Call<ResponseBody> downloadFile(@Path(value = "code", encoded = true) String code);
    }

    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    /**
     * Starts a determinate bar at 0 of 100, and creates the builder and manager that later updates
     * and the cancel reuse.
     */
    public void showNotification() {
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentText("0%")
                .setContentTitle(notificationTitle)
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Posts only when the percentage rises above the last one, so repeated values such as 49 then
     * 49 cause no new notify. lastPercent is overwritten even when nothing is posted.
     */
    public void updateProgress(long percent) {
        int present = (int) percent;
        if (lastPercent < present) {
            notificationBuilder.setContentText(percent + "%");
            notificationBuilder.setProgress(100, (int) percent, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        lastPercent = present;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command overwrites these fields and begins a new download under the same
        // notification id.
        context = this;
        fileName = "patient.apk";
        notificationTitle = "app下载中..";
        url = intent.getStringExtra("url");
        apkSize = intent.getLongExtra("apksize", 0L);
        startDownload();
        // Not restarted after its process is killed: a restart would bring a null intent, with no
        // package to download.
        return START_NOT_STICKY;
    }
}
