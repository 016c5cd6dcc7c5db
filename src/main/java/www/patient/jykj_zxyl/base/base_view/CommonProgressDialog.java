/*
 * A Dialog that shows the dialog_base_loading layout in a transparent window with no title, and
 * that is not dismissed by a tap outside it.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;

/**
 * @description:缓冲动画
 */

public class CommonProgressDialog extends Dialog {
    public CommonProgressDialog(@NonNull Context context) {
        super(context);
    }

    public CommonProgressDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
    private void initWindowLayout() {
        Objects.requireNonNull(getWindow()).getAttributes().gravity = Gravity.CENTER;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // A third of the screen width by a sixth of its height, centred: 1080x1920 gives 360x320
        // px.
        getWindow().setLayout(width / 3, height / 6);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_base_loading);
        setCanceledOnTouchOutside(false);
    }

}
