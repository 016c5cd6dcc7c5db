// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): core.BasePopupView.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup shown as a layer over the whole activity: a dimmed background with the popup's own
 * layout (getImplLayoutId) placed by its kind. onCreate runs once before it first shows; a tap
 * outside or Back closes it unless turned off; it closes with its host's lifecycle.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private final ContentFrame contentFrame;
    private boolean created;
    private Lifecycle observedLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentFrame = new ContentFrame(context);
        contentFrame.setClickable(true);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
    }

    /** The frame that holds the popup's own layout. */
    public View getPopupContentView() {
        return contentFrame;
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup's content; by default inflates getImplLayoutId(). */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content goes in the full-screen layer; by default centred. */
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /**
     * Unlike XPopup, which fades the dimmed background in and animates the content of every popup
     * kind as it shows, this stub fades and slides the content only for TranslateAlphaFromTop;
     * every other popup appears at once, and the background is dimmed with no fade.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        boolean first = !created;
        if (first) {
            contentFrame.addView(createImplView(contentFrame));
            created = true;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        placeContent(params);
        contentFrame.setLimits(getMaxWidth(), getMaxHeight(), popupInfo.popupWidth, popupInfo.popupHeight);
        if (contentFrame.getParent() == null) {
            addView(contentFrame, params);
        } else {
            contentFrame.setLayoutParams(params);
        }
        setBackgroundColor(SHADOW_COLOR);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (first) {
            onCreate();
        }
        watchHost(activity);
        if (popupInfo.popupAnimation == PopupAnimation.TranslateAlphaFromTop) {
            contentFrame.setAlpha(0f);
            contentFrame.setTranslationY(-getResources().getDisplayMetrics().heightPixels / 4f);
            contentFrame.animate().alpha(1f).translationY(0f).setDuration(300).start();
        }
        if (popupInfo.isRequestFocus) {
            requestFocus();
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput(contentFrame);
        }
        return this;
    }

    private void watchHost(Activity activity) {
        Lifecycle lifecycle = popupInfo.hostLifecycle;
        if (lifecycle == null && activity instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
        }
        if (lifecycle != null && lifecycle != observedLifecycle) {
            if (observedLifecycle != null) {
                observedLifecycle.removeObserver(hostObserver);
            }
            observedLifecycle = lifecycle;
            lifecycle.addObserver(hostObserver);
        }
    }

    private boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (openSoftInput(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike XPopup, where dismissing runs a closing animation and calls onDismiss only once the
     * animation ends, this stub removes the layer at once and calls onDismiss straight away.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Closes the popup after this many ms. */
    public void delayDismiss(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }

    /** Lets go of the content and the host; a later show() builds the popup again. */
    public void destroy() {
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(hostObserver);
            observedLifecycle = null;
        }
        if (created) {
            contentFrame.removeAllViews();
            created = false;
            onDestroy();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Holds the content, within the popup's width and height limits. */
    private static final class ContentFrame extends FrameLayout {
        private int maxWidth;
        private int maxHeight;
        private int width;
        private int height;

        ContentFrame(Context context) {
            super(context);
        }

        void setLimits(int maxWidth, int maxHeight, int width, int height) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.width = width;
            this.height = height;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, width, maxWidth), limit(heightMeasureSpec, height, maxHeight));
        }

        private static int limit(int spec, int exact, int max) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (exact > 0) {
                return MeasureSpec.makeMeasureSpec(max > 0 ? Math.min(exact, max) : exact, MeasureSpec.EXACTLY);
            }
            if (max <= 0) {
                return spec;
            }
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
