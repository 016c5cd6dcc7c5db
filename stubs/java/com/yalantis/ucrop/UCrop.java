// Stand-in for uCrop as PictureSelector forks it (io.github.lucksiege:ucrop, not served here): UCrop.Options.
// The app only builds crop options (nothing starts a crop), so they are kept in a Bundle as uCrop keeps them.
package com.yalantis.ucrop;

import android.os.Bundle;

public class UCrop {
    private UCrop() {
    }

    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public void setCropOutputPathDir(String dir) {
            optionBundle.putString("com.yalantis.ucrop.CropOutputPathDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean isCropDragSmoothToCenter) {
            optionBundle.putBoolean("com.yalantis.ucrop.CropDragSmoothToCenter", isCropDragSmoothToCenter);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            optionBundle.putStringArray("com.yalantis.ucrop.SkipCropMimeType", mimeTypes);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", x);
            optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        }

        public void isForbidSkipMultipleCrop(boolean isForbidSkipCrop) {
            optionBundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", isForbidSkipCrop);
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
            optionBundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", maxScaleMultiplier);
        }
    }
}
