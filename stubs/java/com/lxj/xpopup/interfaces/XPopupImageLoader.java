// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): interfaces.XPopupImageLoader.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Loads a picture of the image viewer. */
public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);
}
