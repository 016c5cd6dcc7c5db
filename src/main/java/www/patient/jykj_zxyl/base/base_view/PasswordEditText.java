/*
 * An edit field for fixed-length payment passwords that draws a row of boxes, with a filled dot
 * for each typed character, in place of the text. The constructor reads attributes for the box
 * count, colors, radius and line widths, builds the paints and caps the input length.
 * onSizeChanged splits the width into equal cells. onTextChanged records the length, notifies the
 * listener once the last box is filled and redraws, and onDraw paints the border, dividers and
 * dots from those values.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import www.patient.jykj_zxyl.base.R;

/**
 * 支付密码输入控件
 */
public class PasswordEditText extends AppCompatEditText {
    /**
     * Kept because initAttributes reads the styled attributes through it.
     */
    private Context context;

    //密码的位数
    private int passwordLength = 0;
    //密码圆的半径
    private int circleRadius = dpToPx(getContext(), 5);
    //x 轴的开始位置
    private float circleStartX;
    //y 轴的开始位置
    private float circleCenterY;
    //总共多少位
    private int maxLength = 6;
    //密码圆的颜色
    private int circleColor = Color.BLACK;
    //边框的颜色
    private int borderColor = Color.BLACK;
    //方格之间线的颜色
    private int dividerColor = Color.BLACK;
    //线的宽度
    private int dividerWidth = dpToPx(getContext(), 0.5f);
    //控件的宽高
    private int viewHeight;
    private int viewWidth;

    /**
     * Width of one cell, set in onSizeChanged as the view width divided by maxLength.
     */
    private int itemWidth;

    /**
     * Called from onTextChanged whenever the text length equals maxLength.
     */
    private OnCompleteListener completeListener;
    private Paint circlePaint;
    private Paint borderPaint;
    private RectF borderRect = new RectF();
    private int cornerRadius = 0;
    private Paint dividerPaint;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initAttributes, which uses this field.
        this.context = context;
        //获取自定义属性的值
        initAttributes(attrs);

        //初始化画笔颜色
        initPaints();

        //设置光标不可见
        this.setCursorVisible(false);
        //设置输入长度过滤器
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // The filter uses the maxLength read from the attributes, so the text can never be longer
        // than the number of boxes; that is what lets onTextChanged treat equal length as
        // completion.
        this.setFilters(filters);
    }


    /**
     * 数字dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 0.5 dp at density 3 gives 1.5 +
        // 0.5 = 2.0, so 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 画圆
     */
    private void drawCircles(Canvas canvas) {
        for (int i = 0; i < passwordLength; i++) {
            // circleStartX is half a cell, so the i-th center sits half a cell plus i whole cells
            // from the left; with a 600 px view and 6 boxes the cells are 100 px and the dots fall
            // at 50, 150, 250 and so on.
            canvas.drawCircle(circleStartX + i * 2 * circleStartX, circleCenterY, circleRadius, circlePaint);
        }
    }

    /**
     * 画线
     * 边框，分隔线
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        // maxLength boxes need maxLength - 1 inner lines; for 6 boxes across 600 px they fall at
        // 100, 200, 300, 400 and 500.
        for(int i=0;i<maxLength-1;i++){
            canvas.drawLine((i+1)*itemWidth,0,(i+1)*itemWidth,viewHeight,dividerPaint);
        }
    }

    /**
     * @param attrs
     * 获取自定义属性值
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        // Each attribute falls back to the field's current value, so the defaults come from the
        // field initializers.
        maxLength = array.getInt(R.styleable.PasswordEditText_maxCount,maxLength);
        circleColor = array.getColor(R.styleable.PasswordEditText_pwdcircleColor,circleColor);
        circleRadius = array.getDimensionPixelOffset(R.styleable.PasswordEditText_pwdCircleRadius,circleRadius);
        borderColor = array.getColor(R.styleable.PasswordEditText_strokeColor,borderColor);
        dividerColor = array.getColor(R.styleable.PasswordEditText_devideLineColor,dividerColor);
        dividerWidth = array.getDimensionPixelSize(R.styleable.PasswordEditText_divideLineWidth, dividerWidth);
        cornerRadius = array.getDimensionPixelOffset(R.styleable.PasswordEditText_rectAngle,cornerRadius);
        array.recycle();
    }

    private Paint createPaint(int width, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The paints are built after initAttributes so that they pick up the colors and divider
        // width from the layout.
        int circleLineWidth = dpToPx(getContext(), 5);
        circlePaint = createPaint(circleLineWidth, Paint.Style.FILL, circleColor);
        int borderWidth = dpToPx(getContext(), 0.5f);
        borderPaint = createPaint(borderWidth, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    /**
     * @return
     * 获取输入框的字符内容
     */
    public String getPasswordString() {
        // Whitespace at both ends is removed, so the returned string can be shorter than the
        // length that was counted.
        return this.getText().toString().trim();
    }

    /**
     * @param canvas
     * 实现绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //画线
        drawBorder(canvas);
        //画圆
        drawCircles(canvas);
    }


    /**
     * @param selStart
     * @param selEnd
     * 防止光标移动到非输入字位
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Whenever the caret collapses to a single position it is moved to the end, so characters
        // can only be added or removed at the end.
        if (selStart == selEnd) {
            this.setSelection(this.getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        // Integer division: a 605 px width with 6 boxes gives 100 px cells and a 50 px dot offset,
        // leaving 5 px after the last divider; maxLength must be positive here.
        itemWidth = w / maxLength;
        circleStartX = w / maxLength / 2;
        circleCenterY = h / 2;

        // The border spans the whole view, matching the cell grid measured from x = 0.
        borderRect.set(0, 0, w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Counts the raw text, spaces included, because the length filter and the dots both go by
        // every character.
        passwordLength = text.toString().length();
        // Also fires on any later edit that keeps the text at full length, such as replacing one
        // character.
        if (passwordLength == maxLength) {
            if (completeListener != null) {
                completeListener.onComplete(getPasswordString());
            }

        }
        // Needed because the dots are drawn from passwordLength, not from the text itself.
        invalidate();
    }

    /**
     * 输入完成后回调接口
     */
    public interface OnCompleteListener {
        public void onComplete(String password);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

}
