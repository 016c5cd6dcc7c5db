/*
 * Ties a player view of type T and a cloud video view of type F to the activity lifecycle.
 * onPause, onResume and onDestroy forward to whichever of the two fields a subclass has set, and
 * onDestroy also releases them. onCreate builds the screen from overridable hooks in a fixed
 * order: the keep-screen-on flag, content from a layout id or else a View, then the action bar
 * title and up button. Only after that does it call initView, so subclasses can rely on their
 * content existing there. A static timestamp guards against rapid repeated taps.
 */
package www.patient.jykj_zxyl.science;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tencent.rtmp.ui.TXCloudVideoView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.ChatPopDialogActivity;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 基础播放器Activity，将播放器生命周期和Activity完全绑定
 */
public abstract class BaseVideoPlayerActivity<T extends BaseVideoView, F extends TXCloudVideoView> extends ChatPopDialogActivity {

    private static final int CLICK_INTERVAL = 1000;    //默认点击间隔 毫秒
    /**
     * Static, so the click guard is shared by every instance of every subclass in the process.
     */
    private static long lastClickTime;
    protected T videoView;
    protected F playerView;

    /**
     * 调整窗口插入设置
     * @param v
     * @param insets
     * @return
     */
    private static WindowInsets adjustWindowInsets(View v, WindowInsets insets) {
        // Lets the view apply its default inset handling first. It then rebuilds the result with a
        // zero top inset, so content extends under the status bar while the left, right and bottom
        // insets are kept.
        WindowInsets defaultInsets = v.onApplyWindowInsets(insets); // 获取默认的WindowInsets对象
        return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom()); // 修改WindowInsets对象的上边距
    }

    /**
     * Returns true when less than CLICK_INTERVAL ms have passed since the last accepted click, and
     * only accepted clicks move the timestamp. Example: taps at t, t+600 and t+1100 give false,
     * true, false, because the third tap is measured against t, not against t+600.
     */
    public static boolean isFastDoubleClick() {
        long curtTime = System.currentTimeMillis();
        if (curtTime - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = curtTime;
        return false;
    }

    /**
     * 处理状态栏透明
     */
    protected void setTransparentStatusBar() {
        // Applies only on API 21 and above. requestApplyInsets makes the new listener run
        // immediately instead of waiting for the next inset change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 处理刘海屏、底部导航栏占位问题
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                                                         @Override
                                                         public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                                                             return adjustWindowInsets(v, insets); // 调整窗口插入设置
                                                         }
                                                     }

            );
            ViewCompat.requestApplyInsets(decorView);

            // 处理状态栏颜色
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @LayoutRes
    protected int getContentLayoutId() {
        // 0 means no layout id, which makes onCreate fall back to getContentView.
        return 0;
    }

    /**
     * Content view to set when no layout id is given.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Provide an instance of {@link VideoViewManager}.
     */
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Title for the ActionBar.
     */
    @StringRes
    protected int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * Whether to keep the screen on.
     */
    protected boolean isKeepScreenOn() {
        return false;
    }

    /**
     * Whether the ActionBar shows the home-as-up button.
     */
    protected boolean isDisplayHomeAsUp() {
        return true;
    }

    /**
     * Hook called at the very end of onCreate, after the content view and action bar have been set
     * up.
     */
    protected void initView() {

    }

    protected void setActionBarTitle(String titleName) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(titleName);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // A non-zero layout id takes precedence. If the id is 0 and getContentView also returns
        // null, no content view is set here at all.
        if (getContentLayoutId() != 0) {
            setContentView(getContentLayoutId());
        } else {
            if (getContentView() != null) {
                setContentView(getContentView());
            }
        }

        // The action bar may be absent depending on the theme, hence the null check before setting
        // the title and up button.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleResId());
            if (isDisplayHomeAsUp()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released, while the cloud view gets onDestroy and its field is nulled, so
        // later callbacks skip it.
        if (null != videoView) videoView.release();
        if (null != playerView) {
            playerView.onDestroy();
            playerView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity, but the event is still passed on to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both views are optional; each is paused or resumed only when a subclass has assigned it.
        if (null != videoView) videoView.pause();
        if (null != playerView) playerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoView) videoView.resume();
        if (null != playerView) playerView.onResume();
    }

}
