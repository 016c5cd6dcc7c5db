/*
 * Plays a bundled notification sound each time the service is started. The player is created once
 * in onCreate, started again on every start command, and stopped and released when the service is
 * destroyed. Binding is not supported, since onBind returns null.
 */
package www.patient.jykj_zxyl.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import www.patient.jykj_zxyl.R;

/**
 * 播放音乐的 Service
 */
public class PlayMusicService extends Service {
     MediaPlayer mediaPlayer;


    /**
     * 播放音乐
     */
    private void play() {
        mediaPlayer.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //设置播放音乐
        mediaPlayer = MediaPlayer.create(this, R.raw.umeng_push_notification_default_sound);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //每次通过startService()方法启动Service都会被回调。
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        play();
        return super.onStartCommand(intent, flags, startId);
    }
}
