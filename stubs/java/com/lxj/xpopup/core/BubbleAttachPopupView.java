// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): core.BubbleAttachPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A bubble below the view it is attached to (atView), or centred without one, drawn in the
 * bubble colour with rounded corners. The stand-in draws no arrow.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.setColor(0xFFFFFFFF);
        getPopupContentView().setBackground(bubble);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        if (popupInfo.atView == null) {
            super.placeContent(params);
            return;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = location[0];
        params.topMargin = location[1] + popupInfo.atView.getHeight();
        if (!popupInfo.atView.isLaidOut()) {
            // shown before the view it is attached to is laid out: placed again once it is
            popupInfo.atView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    FrameLayout.LayoutParams again = (FrameLayout.LayoutParams) getPopupContentView().getLayoutParams();
                    placeContent(again);
                    getPopupContentView().setLayoutParams(again);
                }
            });
        }
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        return this;
    }

    /** No arrow is drawn here. */
    public BubbleAttachPopupView setArrowWidth(int width) {
        return this;
    }

    /** No arrow is drawn here. */
    public BubbleAttachPopupView setArrowHeight(int height) {
        return this;
    }
}
