/*
 * An EditText that shows a clear icon on its right side and empties itself when that icon is
 * tapped. It listens to its own focus and text changes: gaining focus with text, or any edit that
 * leaves text, shows the icon, while losing focus or emptying the field hides it. On release,
 * onTouchEvent hit-tests the icon area, clears the text and notifies an optional OnClearListener.
 * A static helper builds a horizontal shake animation.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import www.patient.jykj_zxyl.base.R;

/**
 * @description:带有清除按钮的输入框
 */

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;
    private OnClearListener clearListener;

    /**
     * 清除监听
     *
     */
    public interface OnClearListener {
        void onClear();
    }

    /**
     * 设置清除监听
     * 参数  监听方法
     */
    public void setOnClearListen(OnClearListener listener){
        clearListener=listener;
    }

    public ClearEditText(Context context){
        this(context,null);
    }

    public ClearEditText(Context context, AttributeSet attrs){
        this(context,attrs,android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     * 参数
     */
    private void init() {
        // Index 2 is the right drawable from XML; if none is set, a default icon resource is used.
        clearIcon = getCompoundDrawables()[2]; //清空图
        if(clearIcon==null){
            clearIcon=getResources().getDrawable(R.mipmap.bg_content_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size once here.
        clearIcon.setBounds(0,0,clearIcon.getIntrinsicWidth(),clearIcon.getIntrinsicHeight()); //控制清除按钮大小。
        setClearIconVisible(false); //初始隐藏
        setOnFocusChangeListener(this); //焦点进入时的监听
        addTextChangedListener(this); //文字变化监听
    }

    /**
     * 功能描述: 显示、隐藏删除图标
     * 参数 @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right=visible?clearIcon:null; //控制输入框显示
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);//画出想要的图像,getCompoundDrawables函数获取xml定义的drawableRight的drawable

    }

    /**
     * 功能描述: 点击右侧清除图标时清空内容
     * 参数 @return
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone is the icon's width just inside the right padding. Width 600,
            // paddingRight 20 and icon 48 give 532 < x < 580.
            boolean isClear = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isClear) {
                // Setting empty text fires onTextChanged, which hides the icon; the listener runs
                // after that.
                setText("");
                if(clearListener!=null){
                    clearListener.onClear();
                }
            }
        }
        // The event still reaches EditText, so the tap also moves focus and the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) { //聚焦输入框且有内容时显示清除按钮
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not gated on focus, so setting text on an unfocused field also shows the icon.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 功能描述: 晃动动画
     * 参数 @param counts 1秒钟晃动多少下
     * 参数 @return
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        // CycleInterpolator(counts) repeats the 0 to 10 px sway counts times within these 1000 ms;
        // for example, 5 gives five swings in the second.
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 功能描述: 设置晃动的动画
     * 参数 null
     */
    public void setShakeAnimation(){
        // Attaches five sways lasting one second to this view.
        this.setAnimation(createShakeAnimation(5));
    }
}
