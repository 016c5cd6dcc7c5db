/*
 * Shows a full-screen loading screen with a spinning image, a name and a message while a search
 * runs; a tap outside does not close it. Views are looked up in onCreate, which Dialog runs during
 * the first show, so setName and setMessage take effect only while the dialog is showing. Each
 * show starts a fresh rotation, and the close button dismisses the dialog.
 */
package www.patient.jykj_zxyl.health.dialog;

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

import www.patient.jykj_zxyl.R;

public class SearchLoadingDialog extends Dialog {

    private ImageView loadingImage;
    private ImageView closeButton;
    private TextView nameText;
    private TextView messageText;

    public SearchLoadingDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        // Touches outside the dialog do not close it, so the close button is the on-screen way to
        // leave.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框高度
        window.setAttributes(layoutParams);
    }

    /**
     * 关闭按钮
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }


    /**
     * 设置消息
     * @param content
     */
    public void setMessage(String content){
        // Before the first show, messageText is still null, so the isShowing check also avoids
        // touching an unbound view.
        if(isShowing()) messageText.setText(content);
    }

    /**
     * 设置名字
     * @param name
     */
    public void setName(String name){
        // Same rule as setMessage: calls made while the dialog is hidden are dropped.
        if(isShowing()) nameText.setText(name);
    }

    /**
     * Runs once, during the first show, before any of this dialog's views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_loading);
        // 初始化加载动画视图
        loadingImage = findViewById(R.id.img);
        // 初始化名字文本视图
        nameText = findViewById(R.id.tv_name);
        // 初始化消息文本视图
        messageText = findViewById(R.id.tv_text);
        // 初始化关闭按钮并设置点击监听器
        closeButton = findViewById(R.id.iv_close_btn);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void show() {
        // super.show must come first, because on the first show it runs onCreate, which binds
        // loadingImage. The rotation built next turns the image a full 360 degrees about its
        // centre every 2000 ms, at constant speed and without end.
        super.show();
        // 创建加载动画
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画插值器
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 设置动画持续时间
        rotateAnimation.setDuration(2000);
        // 设置动画重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 设置动画结束后保留最终状态
        rotateAnimation.setFillAfter(true);
        // 设置动画开始偏移时间
        rotateAnimation.setStartOffset(10);
        // 设置加载动画视图的动画
        loadingImage.setAnimation(rotateAnimation);
    }

}
