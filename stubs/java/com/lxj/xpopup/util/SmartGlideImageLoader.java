// Stand-in for XPopup 2.x (com.github.li-xiaojun:XPopup, JitPack only): util.SmartGlideImageLoader.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Loads the viewer's pictures with Glide, showing the placeholder until they come. */
public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errImg;

    public SmartGlideImageLoader(int errImgRes) {
        this.errImg = errImgRes;
    }

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(errImg).error(errImg)).into(imageView);
    }
}
