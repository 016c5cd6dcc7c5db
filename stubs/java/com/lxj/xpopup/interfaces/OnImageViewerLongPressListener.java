// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): interfaces.OnImageViewerLongPressListener.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
