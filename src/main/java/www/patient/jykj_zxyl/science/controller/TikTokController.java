/*
 * Video controller with no layout of its own whose only UI is a PrepareView. Each constructor adds
 * that view after the base class has finished its setup. It also turns off the base controller's
 * network warning.
 */
package www.patient.jykj_zxyl.science.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {
    public TikTokController(@NonNull Context context) {
        super(context);
        addControlComponent(new PrepareView(getContext()));
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addControlComponent(new PrepareView(getContext()));
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addControlComponent(new PrepareView(getContext()));
    }

    @Override
    protected int getLayoutId() {
        // Zero tells the base controller there is no layout resource to inflate, so the added
        // PrepareView is its only content.
        return 0;
    }


    @Override
    public boolean showNetWarning() {
        // Returning false means the base controller never shows its mobile-network warning before
        // playback.
        return false;
    }

}
