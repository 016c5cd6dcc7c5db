// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): core.DrawerPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup along the start edge of the screen, as tall as it. */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.START;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
