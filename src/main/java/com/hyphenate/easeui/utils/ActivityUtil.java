package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.R;

/** Status-bar set-up shared by the screens. */
public class ActivityUtil {

    /** The status bar in the app's main colour, with light icons. */
    public static void setStatusBarMain(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
