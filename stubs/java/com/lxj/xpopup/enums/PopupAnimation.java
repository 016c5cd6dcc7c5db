// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): enums.PopupAnimation.
package com.lxj.xpopup.enums;

/** How a popup comes in. */
public enum PopupAnimation {
    /** Slides down from above while fading in. */
    TranslateAlphaFromTop
}
