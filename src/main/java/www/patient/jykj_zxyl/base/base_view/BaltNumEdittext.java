/*
 * A compound input that inflates layout_input_num and shows a live "count /max" label beside an
 * EditText. A TextWatcher rebuilds the label on every edit, colouring the count with normalColor
 * below the limit and overColor at or above it, then passes the text to an optional listener.
 * setMaxNum installs an input filter of that length and redraws the label from zero. Most other
 * setters pass straight to the inner EditText or the root layout. Both colours and the values
 * given to setHeight and setInputMinHeight are resource IDs, not colour or pixel values.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_utils.MaxNumFilter;

public class BaltNumEdittext extends RelativeLayout {

    private EditText etInput;
    private TextView tvNum;
    /**
     * Default limit until setMaxNum is called. It serves both as the colour threshold and as the
     * number in the " /max" text.
     */
    private int maxNum = 100;
    private ConstraintLayout rootLayout;

    /**
     * Colour resource IDs, resolved through ContextCompat at each redraw, so setColor must also
     * receive IDs.
     */
    private int normalColor = R.color.color_799dfe;
    private int overColor = R.color.color_F10000;

    /**
     * Kept because the watcher and setHeight resolve resources through it.
     */
    private Context context;

    /**
     * @description:带字数统计的输入框
     * @params  context(上下文)
     */
    public BaltNumEdittext(Context context) {
        this(context, null);
    }

    public BaltNumEdittext(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView(context);
    }

    /**
     * @description:初始化信息
     * @params  context(上下文)
     */
    private void initView(Context context) {
        // attachToRoot true adds the inflated views under this RelativeLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_input_num, this, true);
        etInput = findViewById(R.id.et_input);
        tvNum = findViewById(R.id.tv_num);
        rootLayout = findViewById(R.id.rl_all);


        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpanUtils spanUtils = SpanUtils.with(tvNum);
                // The comparison is strictly less than: with maxNum 100, 99 characters use
                // normalColor and 100 use overColor. A length filter of 100 lets the text reach
                // that count.
                if (s.length() < maxNum) {
                    spanUtils.append(String.valueOf(s.length())).setForegroundColor(ContextCompat.getColor(context, normalColor));
                } else {
                    spanUtils.append(String.valueOf(s.length())).setForegroundColor(ContextCompat.getColor(context, overColor));
                }
                // The " /max" part is always black. create() writes the built spans into tvNum,
                // replacing its previous text.
                spanUtils.append(" /" + maxNum).setForegroundColor(getResources().getColor(R.color.color_000000));
                spanUtils.create();
                // Runs once per edit, after the label is updated, with the untrimmed text.
                if (changedListener!=null)changedListener.onTextChanged(s.toString());
            }
        });

    }

    /**
     * @description:设置最大字数
     * @params  maxNum（最大字数）,useCustomFilter（是否使用自定义Filter）
     */
    public void setMaxNum(int maxNum, boolean useCustomFilter) {
        this.maxNum = maxNum;
        InputFilter lengthFilter = null;
        if (useCustomFilter){
            // true picks MaxNumFilter; false picks the platform LengthFilter, which drops
            // characters beyond maxNum.
            lengthFilter = new MaxNumFilter(maxNum);
        }else{
            lengthFilter = new InputFilter.LengthFilter(maxNum);
        }
        InputFilter[] filters = new InputFilter[]{lengthFilter};
        // Replaces every filter set earlier, not just an earlier length filter.
        etInput.setFilters(filters);
        // Redraws the label as 0 whatever text is already in the box; the next edit restores the
        // real count.
        setCurrentNum(0);

    }
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Behaves like setMaxNum(maxNum, true).
        InputFilter[] filters = new InputFilter[]{new MaxNumFilter(maxNum)};//使用自定义的Filter
        etInput.setFilters(filters);
        setCurrentNum(0);

    }

    /**
     * @description:设置颜色
     * @params  normalColor（最大值范围内的颜色）, overColor(超出最大值的颜色)
     */
    public void setColor(int normalColor, int overColor) {
        this.normalColor = normalColor;
        // Takes effect at the next label redraw; the label on screen keeps its old colours until
        // then.
        this.overColor = overColor;
    }

    /**
     * @description:文字变化监听器
     * @params  onTextChangedListener
     */
    private OnTextChangedListener changedListener;

    public void setChangedListener(OnTextChangedListener onTextChangedListener) {
        this.changedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String value);
    }

    /**
     * @description:设置输入框高度
     * @params  height
     */
    public void setHeight(int height){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)etInput.getLayoutParams();
        // height is a dimension resource ID, converted to whole pixels. The cast requires the
        // EditText's parent in the layout to be a ConstraintLayout.
        layoutParams.height = context.getResources().getDimensionPixelOffset(height);
        etInput.setLayoutParams(layoutParams);
    }

    /**
     * @description:设置文本白色背景
     * @params
     */
    public void setAllBackground() {
        rootLayout.setBackgroundResource(R.drawable.bg_round_white);
    }

    /**
     * @description:设置整体背景
     * @params  id
     */
    public void setAllBackground(int id) {
        rootLayout.setBackgroundResource(id);
    }

    /**
     * @description:设置整体背景
     * @params  background 背景资源
     */
    public void setBackground(int background){
        rootLayout.setBackgroundResource(background);
    }

    /**
     * @description:设置输入框在触摸模式下是否可聚焦
     * @params  focusable
     */
    @Override
    public void setFocusableInTouchMode(boolean focusable){
        etInput.setFocusableInTouchMode(focusable);
    }

    /**
     * @description:设置输入框是否可聚焦
     * @params  focusable
     */
    public void setInputFocusable(boolean focusable){
        etInput.setFocusable(focusable);
    }

    /**
     * @description:设置输入内容
     * @params  title 内容
     */
    public void setContent(String title){
        etInput.setText(title);
    }

    /**
     * @description:清空内容
     * @params
     */
    public void clearContent(){
        etInput.getText().clear();
    }

    /**
     * @description:获取内容
     * @params
     */
    public String getContent(){
        // Trimmed, so input made only of spaces returns an empty string even though the counter
        // counted those spaces.
        return etInput.getText().toString().trim();
    }

    /**
     * @description:获取输入框
     * @params
     */
    public EditText getEtInput(){
        return etInput;
    }

    /**
     * @description:设置输入内容的最小高度
     * @params
     */
    public void setInputMinHeight(int mindhight){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)etInput.getLayoutParams();
        // Height switches to wrap_content so the minimum set below governs and the box can grow
        // with its text.
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        etInput.setLayoutParams(layoutParams);
        // Both the TextView and the View minimum get the same pixel value from the dimension
        // resource.
        etInput.setMinHeight(getResources().getDimensionPixelSize(mindhight));
        etInput.setMinimumHeight(getResources().getDimensionPixelSize(mindhight));
    }

    /**
     * @description:设置Text颜色
     * @params
     */
    public void setTextColor(int color){
        etInput.setTextColor(color);
    }

    /**
     * @description:设置Hint文字颜色
     * @params
     */
    public void setHintTextColor(int color){
        etInput.setHintTextColor(color);
    }

    /**
     * @description:设置Text大小
     * @params
     */
    public void setTextSize(float size){
        etInput.setTextSize(size);
    }

    /**
     * @description:设置Hit文字
     * @params  hit Hit文字
     */
    public void setHit(String hit){
        etInput.setHint(hit);
    }

    /**
     * @description:设置当前输入字数
     * @params currentNum 当前输入的字数
     */
    @SuppressLint("DefaultLocale")
    public void setCurrentNum(int currentNum) {
        // This plain text is replaced at once by the span text built below.
        tvNum.setText(String.format("%d/%d", currentNum, maxNum));
        SpanUtils spanUtils = SpanUtils.with(tvNum);
        // Uses the same threshold as the watcher, so at maxNum the count turns overColor.
        if (currentNum < maxNum) {
            spanUtils.append(String.valueOf(currentNum)).setForegroundColor(ContextCompat.getColor(context, normalColor));
        } else {
            spanUtils.append(String.valueOf(currentNum)).setForegroundColor(ContextCompat.getColor(context, overColor));
        }
        spanUtils.append(" /" + maxNum).setForegroundColor(getResources().getColor(R.color.color_000000));
        spanUtils.create();
    }
}
