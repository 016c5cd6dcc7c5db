/*
 * Forwards a tapped push notification into the app's normal start-up screen. onCreate and
 * onNewIntent both pass the launching intent to the Umeng click helper, which calls onMessage with
 * the parsed message. When the raw payload's text is non-empty, it is sent to SplashActivity as
 * the "message" extra on the UI thread, and this activity then finishes. An empty payload leaves
 * this activity open.
 */
package www.patient.jykj_zxyl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import www.patient.jykj_zxyl.R;

public class MfrMessageActivity extends Activity {
    private static final String TAG = "MfrMessageActivity";
    private final UmengNotifyClick notifyClickListener = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage uMessage) {
            // The whole raw payload is passed on as text, not a single field of it.
            String body = uMessage.getRaw().toString();
            Log.d(TAG, "body: " + body);

            if (!TextUtils.isEmpty(body)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MfrMessageActivity.this, SplashActivity.class);
                        intent.putExtra("message", body);
                        startActivity(intent);
                        finish();
                }
                });
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        notifyClickListener.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tap that arrives while this activity already exists comes through here, so it is also
        // handed to the helper.
        notifyClickListener.onNewIntent(intent);
    }
}
