// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): core.PopupInfo.
package com.lxj.xpopup.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;

/** A popup's settings, from XPopup.Builder. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoOpenSoftInput = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isRequestFocus = true;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public View atView;
    public PopupAnimation popupAnimation;
    public Lifecycle hostLifecycle;
}
