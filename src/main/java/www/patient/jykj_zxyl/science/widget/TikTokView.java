/*
 * Overlay control layer for a video player: it inflates a layout holding a thumbnail, a play
 * button, a live notice image, an operations area, a bottom area and an audio icon, and reacts to
 * player callbacks through IControlComponent. The ControlWrapper handed over in attach is what the
 * tap handler later uses to toggle playback. Taps are detected by hand in onTouchEvent, which
 * compares the down and up positions against the system touch slop and only then calls
 * performClick. The click listener then toggles play if a wrapper is attached and the flag set
 * through setPlaying is true. onPlayStateChanged switches the thumbnail and play button between
 * states, and the public setters let the host show or hide the content areas, the thumbnail and
 * the audio icon.
 */
package www.patient.jykj_zxyl.science.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.patient.jykj_zxyl.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.L;

public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and null until then; the click listener checks for null before using it.
     */
    private ControlWrapper controlWrapper;

    private final ImageView thumbImage;
    private final ImageView playButton;
    private final ImageView liveNoticeImage;

    private RelativeLayout operationLayout;
    private LinearLayout bottomLayout;
    private ImageView audioIconImage;

    /**
     * Scaled system distance, in pixels, below which a finger movement still counts as a tap; read
     * once in the constructor.
     */
    private final int touchSlop;
    /**
     * Finger position at ACTION_DOWN, kept so ACTION_UP can measure how far the finger moved.
     */
    private int downX;
    private int downY;

    /**
     * Gate for tap-to-toggle; starts true and changes only through setPlaying.
     */
    private boolean playing = true;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it and must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbImage = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        liveNoticeImage = findViewById(R.id.ivLiveNotice);

        operationLayout = findViewById(R.id.rl_operation_root);
        bottomLayout = findViewById(R.id.ll_bottom_root);
        audioIconImage = findViewById(R.id.iv_audio_icon);

        // Reached through performClick from onTouchEvent; with no wrapper attached, or with
        // playing set to false, a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null && playing) {
                    controlWrapper.togglePlay();
                }
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * Exposes the live notice image so the host can change it directly.
     */
    public ImageView getIvLiveNotice() {
        return liveNoticeImage;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each handled state is named by its log line; values without a case leave every view
        // untouched.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE " + hashCode());
                // Idle shows the thumbnail again; the play button keeps whatever visibility it
                // had.
                thumbImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                L.e("STATE_PREPARED " + hashCode());
                break;
            case 3:
                L.e("STATE_PLAYING " + hashCode());
                // Once playing, both the thumbnail and the play button are hidden; pausing brings
                // back only the play button.
                thumbImage.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case 4:
                L.e("STATE_PAUSED " + hashCode());
                thumbImage.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case -1:
                L.e("STATE_ERROR " + hashCode());
                // On error only a short toast is shown; the thumbnail and play button keep their
                // current visibility.
                Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture, so the view keeps receiving the MOVE and UP
            // events that follow.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                int absX = Math.abs(upX - downX);
                int absY = Math.abs(upY - downY);
                // Both axes must stay under the slop. With a slop of 24 px, a move of 10 px across
                // and 5 px down is a tap, while a move of 30 px down is not.
                if (absX < touchSlop && absY < touchSlop) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // MOVE and UP report false whether or not a tap was fired.
        return false;
    }

    /**
     * 音频图标
     */
    public void setAudioIconSource(@DrawableRes int resId) {
        audioIconImage.setImageResource(resId);
    }

    public void setAudioIconVisible(boolean isVisible) {
        if (isVisible) {
            audioIconImage.setVisibility(VISIBLE);
        } else {
            audioIconImage.setVisibility(GONE);
        }
    }

    /**
     * 控制内容显示
     */
    public void setContentIsVisible(boolean isVisible) {
        if (isVisible) {
            // Shows or hides the operations area and the bottom area together; GONE also frees
            // their layout space.
            operationLayout.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
        } else {
            operationLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
        }
    }

    /**
     * 控制图片显示
     */
    public void setDefaultPicVisible(boolean isVisible) {
        if (isVisible) {
            thumbImage.setVisibility(VISIBLE);
        } else {
            thumbImage.setVisibility(GONE);
        }
    }

    /**
     * 控制当前播放状态
     */
    public void setPlaying(boolean playing) {
        // Affects only the tap handler; it does not start or pause the player itself.
        this.playing = playing;
    }
}
