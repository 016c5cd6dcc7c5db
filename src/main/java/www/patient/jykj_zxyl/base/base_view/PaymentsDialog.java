/*
 * A full-screen overlay, not closed by outside taps, shown while a payment is in progress and
 * holding a spinning image. onCreate inflates the layout and finds the image. show first lets the
 * dialog create itself and then attaches an endless rotation to that image.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;

/**
 * 支付中弹窗
 */
public class PaymentsDialog extends Dialog {
    private Context ownerContext;
    private View rootView;
    private ImageView loadingImage;
    private TextView messageView;
    private int repeatTimes = 3;

    public PaymentsDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // requireNonNull throws right away if the dialog has no window, instead of failing later
        // on getAttributes.
        Objects.requireNonNull(dialogWindow).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // MATCH_PARENT both ways, so the overlay covers the whole screen.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(windowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_layout);
        loadingImage =  findViewById(R.id.img);
    }
    @Override
    public void show() {
        // Dialog.show runs onCreate on first display, so loadingImage is set before it is used
        // below; calling these two in the other order would reach a null image.
        super.show();
        // The pivot is at half the image's width and height, so the image spins about its own
        // center, one full turn every 2000 ms, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建旋转动画
        rotate.setInterpolator(new LinearInterpolator());//设置匀速旋转
        rotate.setDuration(2000);//设置动画持续时间
        rotate.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        // A new animation object is built on every show and replaces any earlier one on the image.
        loadingImage.setAnimation(rotate);
    }
}
