/*
 * Downloads an app update from a URL given in the start intent, shows its progress in a
 * notification, and opens the installer when it finishes. Download callbacks arrive off the UI
 * thread and forward progress, completion and failure as messages to a handler. The handler
 * updates or cancels the notification and starts installation. The same events are also posted on
 * the event bus as a percentage, with 100 on completion and -1 on final failure. Installation goes
 * ahead only when the downloaded archive carries this app's package name and signatures.
 */
package www.patient.jykj_zxyl.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.allin.downloader.DownloadListener;
import com.allin.downloader.DownloadModel;
import com.allin.downloader.DownloadTask;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.UpgradeProgressBus;
import www.patient.jykj_zxyl.base.constants.DownloadDir;

public class VersionUpdateService extends IntentService {

    private static final int MSG_PROGRESS = 100;
    private static final int MSG_COMPLETE = 101;
    private static final int MSG_FAILED = 102;
    /**
     * One fixed id, so each progress update replaces the same notification and a cancel removes
     * it.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Set from the intent's url extra; download works from its own parameter, which a retry passes
     * on.
     */
    private String url;

    private int retryCount;

    private NotificationCompat.Builder notificationBuilder;

    private NotificationManager notificationManager;

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    /**
     * Created with no explicit looper while the service is constructed on the main thread, so all
     * notification updates and the installer launch run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_PROGRESS:
                    int progress = msg.arg1;
                    // Progress is shown against a maximum of 100, as a determinate bar.
                    notificationBuilder.setProgress(100, progress, false);
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    break;
                case MSG_COMPLETE:
                    notificationManager.cancel(NOTIFICATION_ID);
                    String message = (String) msg.obj;
                    installApk(message);
                    break;
                case MSG_FAILED:
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
            }
        }
    };

    private void download(final String url) {
        // The notification is built once; retries reuse it instead of creating a second channel
        // and bar.
        if (notificationBuilder == null) {
            initNotification(getApplicationContext());
        }
        // Callbacks are delivered off the UI thread, which is why each result is handed to the
        // handler rather than touching the notification here.
        new DownloadTask.Builder().setUrl(url).setSavePath(DownloadDir.getPath(getApplicationContext())).
                setCallbackOnUiThread(false).setConnectionCount(3).setRetryCount(3).build().
                enqueue(new DownloadListener<DownloadModel>() {

                    @Override
                    public void onBlockError(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, @Nullable @io.reactivex.annotations.Nullable Throwable cause, int blockIndex, long increaseBytes) {



                    }

                    @Override
                    public void onStart(@NonNull @io.reactivex.annotations.NonNull DownloadModel task) {

                    }

                    @Override
                    public void onCancel(@NonNull @io.reactivex.annotations.NonNull DownloadModel task) {

                    }

                    @Override
                    public void onComplete(@NonNull @io.reactivex.annotations.NonNull DownloadModel task) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_COMPLETE;
                        // The saved file's path travels as the message object and becomes
                        // installApk's argument.
                        message.obj = task.getFilePath();
                        handler.sendMessage(message);
                        EventBus.getDefault().post(new UpgradeProgressBus(100));
                    }

                    @Override
                    public void onError(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, @Nullable @io.reactivex.annotations.Nullable Throwable e) {
                        // retryCount starts at 0 and is never reset, so a failure re-downloads the
                        // same URL while the count is 0 through 3. That allows at most four extra
                        // attempts over the service's lifetime. Past them the progress notification
                        // is taken down (after any progress still queued) and the listeners are told
                        // that the download failed (progress -1).
                        if (retryCount <= 3) {
                            download(url);
                        } else {
                            handler.sendEmptyMessage(MSG_FAILED);
                            EventBus.getDefault().post(new UpgradeProgressBus(-1));
                        }
                        retryCount++;
                    }

                    @Override
                    public void onConnect(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, long totalBytes, long totalDownloadedBytes) {

                    }

                    @Override
                    public void onResume(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, long offset, long totalBytes) {

                    }

                    @Override
                    public void onProgress(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, long currentBytes, long totalBytes, int progress) {
                        // Skips updates before any byte arrives or while the total size is
                        // unknown, which also avoids dividing by zero.
                        if (currentBytes > 0 && totalBytes > 0) {
                            // Integer division truncates before rounding: 1000 of 3000 bytes gives
                            // 100000 / 3000 = 33.
                            int percent = Math.round(currentBytes * 100 / totalBytes);

                            Message message = handler.obtainMessage();
                            //传进度信息
                            message.arg1 = percent;
                            message.what = MSG_PROGRESS;
                            handler.sendMessage(message);

                            EventBus.getDefault().post(new UpgradeProgressBus(percent));

                        }
                    }

                    @Override
                    public void onPause(@NonNull @io.reactivex.annotations.NonNull DownloadModel task, long offset, long totalBytes) {

                    }
                });
    }

    private void initNotification(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification must name a channel, so one is registered and
            // the builder is tied to it.
            NotificationChannel notificationChannel = new NotificationChannel("static",
                    "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(context, "static");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }

        // Later progress updates reuse the same id, and this keeps them from sounding or vibrating
        // again each time.
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder
                .setContentTitle("下载中...")
                .setContentText("进度条通知")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.logo)
                .setAutoCancel(true);

        notificationBuilder.setProgress(100, 0, false);

        // Posts the bar at 0% immediately, before the first progress callback.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    /**
     * Returns true only when the archive at path parses, has at least one signature, declares this
     * app's package name, and has a signature array equal to the installed app's element for
     * element. A missing installed package returns false.
     */
    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk(String model) {
        // A null path or an archive that fails the signature check is dropped silently, with no
        // install prompt.
        if (model == null || !isSignedLikeThisApp(model)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N the file is shared as a content URI from the FileProvider, with a read
        // grant for the installer; earlier releases pass a file URI directly. The authority string
        // must match a provider declared for this app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(model);
            // Starting an activity from a service context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = FileProvider.getUriForFile(this, "www.patient.jykj_zxyl.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(model)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Nothing is downloaded when the intent or its extras are missing; a missing url key
            // yields a null URL passed to download.
            if (extras != null) {
                url = extras.getString("url");
                download(url);
            }
        }
    }
}
