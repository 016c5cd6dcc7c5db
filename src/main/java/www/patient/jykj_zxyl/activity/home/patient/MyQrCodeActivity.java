/*
 * Shows the user's QR code, their avatar and their name with all but the first character masked.
 * initView creates the handler on the main thread and then starts a background download of the
 * avatar. When the download ends, whether it worked or not, the thread sends message 10 to that
 * handler. The handler then builds a 200 by 200 code from the user's QR code string, passing the
 * avatar to the encoder, and shows both images and the masked name.
 */
package www.patient.jykj_zxyl.activity.home.patient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qrcode.QrCodeEncoder;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;

public class MyQrCodeActivity extends BaseActivity implements View.OnClickListener {

    private JYKJApplication app;
    private Handler handler;
    private Bitmap avatarBitmap, qrBitmap;
    private ImageView qrCodeImage;
    private ImageView avatarImage;
    private TextView nameView;

    private void loadAvatar() {
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread because downloadBitmap does blocking network I/O. The
                // result goes to the handler through the avatarBitmap field.
                avatarBitmap = downloadBitmap(app.getUserInfo().getUserLogoUrl());
                // Sent even when the download failed; then avatarBitmap is null and the handler
                // still runs.
                handler.sendEmptyMessage(10);
            }
        }.start();
    }

    private void onCloseClick(View v) {
        this.finish();
    }

    private void initHandler() {
        // Created during initView on the main thread, so handleMessage runs there and may update
        // the views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10) {
                    qrBitmap = QrCodeEncoder.createQrCode(app.getUserInfo().getQrCode(), 200, 200, avatarBitmap);
                    qrCodeImage.setImageBitmap(qrBitmap);
                    avatarImage.setImageBitmap(avatarBitmap);
                    String username = app.getUserInfo().getUserName();
                    StringBuilder sbString = new StringBuilder();
                    // 只显示第一个字，其余用*代替
                    for (int i = 0; i < username.length(); i++) {
                        char nameValue = username.charAt(i);

                        if (i > 0)
                            sbString.append('*');
                        else
                            sbString.append(nameValue);

                    }
                    nameView.setText(sbString.toString());
                }
            }
        };

    }

    /**
     * Fetches and decodes an image over HTTP and returns null if any step throws or the data can't
     * be decoded. The finally block closes the streams and drops the connection on every path.
     */
    public Bitmap downloadBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        HttpURLConnection httpConn = null;
        try {
            myFileUrl = new URL(url);
            URLConnection conn = myFileUrl.openConnection();
            httpConn = (HttpURLConnection)conn;
            // The content length sizes the buffer below; it is -1 when the server doesn't send
            // one.
            int fileLength = httpConn.getContentLength();
            conn.connect();
            is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            bis = fileLength > 0 ? new BufferedInputStream(is, fileLength) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpConn != null) httpConn.disconnect();
        }
        return bitmap;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        context = this;
        app = (JYKJApplication)getApplication();
        qrCodeImage = findViewById(R.id.copy_code);
        avatarImage = findViewById(R.id.iv_userImage);
        nameView = findViewById(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        initHandler();
        loadAvatar();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_qrcode;
    }
}
