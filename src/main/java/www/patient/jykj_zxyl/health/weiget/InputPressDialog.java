/*
 * A bottom-anchored, full-screen dialog for entering one health reading, with an editable text
 * field and a ScaleView ruler kept in step with each other. The type code given to the constructor
 * picks the layout, and then applyTypeSettings picks the title, unit, range, default value and
 * whether numbers are shown as integers. Typing moves the ruler, clamped to the range, and
 * dragging the ruler rewrites the text. Confirm checks the text against minValue and maxValue
 * before passing it to the listener, which must be set before the user can confirm because
 * onSureClick calls it without a null check.
 */
package www.patient.jykj_zxyl.health.weiget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.health.dialog.InputNumberDialog;
import www.patient.jykj_zxyl.util.scrollview.ScaleView;

public class InputPressDialog extends Dialog {

    /**
     * Value to show when the dialog opens; 0 counts as "no value", so the type's default in
     * currentValue is shown instead.
     */
    private double initialValue = 0;

    //类型
    private int type = 1;
    private int layoutId = 0;
    private double maxValue = 100;
    private double minValue = 0;
    /**
     * Starts as the type's default and then follows the last value taken from the ruler; it is
     * also the value handed to InputNumberDialog.
     */
    private double currentValue = 0;
    private String title = "";
    /**
     * When true, values are written as truncated ints, so 120.7 shows as "120".
     */
    private boolean integerMode;
    private Context context;
    private View contentView;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvName;
    private AppCompatEditText tvHighValue;
    private TextView tvUnit;
    private ScaleView scaleView;
    private TextView tvEdit;

    /**
     * @param context mContext
     * @param type    弹窗类型 - 是什么单位单位
     */
    public InputPressDialog(@NonNull Context context, int type, double initialValue) {
        super(context, R.style.MyCommonDialog);
        this.initialValue = initialValue;
        this.context = context;
        //类型
        this.type = type;
        // Types 1, 2, 3, 18, 20, 22 and 23 use input_nomal; every other code, including 4, 5, 6,
        // 10, 11, 12, 19, 21 and unknown ones, uses input_press. layoutId must be set here, before
        // initView inflates it.
        if (type == 1 || type == 3 || type == 2 || type == 23 || type == 18 || type == 20 || type == 22) {
            layoutId = R.layout.input_nomal;
        } else {
            layoutId = R.layout.input_press;

        }
        setCanceledOnTouchOutside(true);
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        this.context = context;
        // Inflating with no parent leaves the window size to the layout params set below.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        // Views must be bound before applyTypeSettings writes into tvName, tvUnit, tvHighValue and
        // scaleView.
        bindViews(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    private void bindViews(View view) {
        tvSure = view.findViewById(R.id.tv_sure);
        // This id is resolved through the R class of com.hyphenate.easeui rather than the app's
        // own R.
        tvCancel = view.findViewById(com.hyphenate.easeui.R.id.tv_cancel);
        tvName = view.findViewById(R.id.tv_name);
        tvHighValue = view.findViewById(R.id.tv_high_value);
        tvUnit = view.findViewById(R.id.tv_unit);
        scaleView = view.findViewById(R.id.scaleView);
        tvEdit = view.findViewById(R.id.tv_edit);
        // The window fills the screen, so taps on rl_out close the dialog the same way as Cancel.
        findViewById(R.id.rl_out).setOnClickListener(this::onOutsideClick);
        applyTypeSettings();
        bindListeners();
    }

    private void applyTypeSettings() {
        String unit = "";
        switch (type) {
            case 23:
                title = "身高";
                minValue = 50;
                maxValue = 300;
                currentValue = 160;
                integerMode = true;
                unit = "Cm";
                break;
            case 1:
                title = "高压";
                minValue = 80;
                maxValue = 300;
                currentValue = 90;
                integerMode = true;
                unit = "mmHg";
                break;
            case 2:
                title = "低压";
                minValue = 50;
                maxValue = 200;
                currentValue = 80;
                integerMode = true;
                unit = "mmHg";
                break;
            case 11:
            case 19:
            case 21:
                title = "体重";
                minValue = 30;
                maxValue = 200;
                currentValue = 70;
                integerMode = false;
                unit = "Kg";
                break;
            case 4:
                title = "血糖";
                minValue = 1;
                maxValue = 35;
                currentValue = 7;
                integerMode = false;
                unit = "mmol/L";
                break;
            case 5:
                title = "血脂";
                minValue = 1;
                maxValue = 20;
                currentValue = 5;
                integerMode = false;
                unit = "mmol/L";
                break;
            case 6:
                title = "尿糖";
                minValue = 1;
                maxValue = 35;
                currentValue = 7;
                integerMode = false;
                unit = "mg/dl";
                break;
            case 10:
                title = "体温";
                minValue = 34;
                maxValue = 42;
                currentValue = 36.5;
                integerMode = false;
                unit = "℃";
                break;
            case 12:
                title = "体脂率";
                minValue = 1;
                maxValue = 45;
                currentValue = 20;
                integerMode = false;
                unit = "%";
                break;
            case 3:
                title = "脉搏";
                minValue = 30;
                maxValue = 200;
                currentValue = 90;
                integerMode = true;
                unit = "次/分钟";
                break;
            case 18:
                title = "运动时长";
                minValue = 0;
                maxValue = 200;
                currentValue = 100;
                integerMode = true;
                unit = "分钟";
                break;
            case 20:
                title = "身高";
                minValue = 50;
                maxValue = 400;
                currentValue = 160;
                integerMode = true;
                unit = "Cm";
                break;
            case 22:
                title = "腰围";
                minValue = 10;
                maxValue = 200;
                currentValue = 90;
                integerMode = true;
                unit = "Cm";
                break;
            // An unknown type keeps the field defaults: empty title, range 0 to 100, currentValue
            // 0, decimal mode, with unit "kg".
            default:
                unit = "kg";
                break;
        }
        tvName.setText(title);
        tvUnit.setText(unit);
        LogUtils.d("xxx" + "   当前  " + currentValue + "是不是   " + initialValue);
        // For example, type 10 opened with 0 shows 36.5, while type 1 opened with 120.7 shows
        // "120" and passes 120.7 to the ruler.
        if (initialValue != 0) {
            scaleView.setNowIndex(initialValue, integerMode);
            if (integerMode) {
                tvHighValue.setText(String.valueOf((int) initialValue));
            } else {
                tvHighValue.setText(String.valueOf(initialValue));
            }
        } else {
            scaleView.setNowIndex(currentValue, integerMode);
            if (integerMode) {
                tvHighValue.setText(String.valueOf((int) currentValue));
            } else {
                tvHighValue.setText(String.valueOf(currentValue));
            }
        }
        // The ruler's range is set after its position.
        scaleView.setMaxIndex(maxValue);
        scaleView.setMinIndex(minValue);
    }

    private void bindListeners() {
        tvHighValue.setOnClickListener(this::moveCursorToEnd);
        tvHighValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text or text that is not a number yet, such as "-" or ".", leaves the
                // ruler where it is.
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                try {
                    Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Out-of-range text moves only the ruler to the nearest bound; the text itself is
                // kept. For type 2, typing 250 puts the ruler at 200 and the field still reads
                // "250".
                if (Double.valueOf(editable.toString()) < minValue) {
                    scaleView.setNowIndex(minValue, integerMode);
                } else if (Double.valueOf(editable.toString()) > maxValue) {
                    scaleView.setNowIndex(maxValue, integerMode);
                } else {
                    scaleView.setNowIndex(Double.valueOf(editable.toString()), integerMode);
                }

            }
        });
        tvSure.setOnClickListener(this::onSureClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        scaleView.setOnScaleChangeListener(this::onScaleChanged);
        tvEdit.setOnClickListener(this::onEditClick);
    }

    private void moveCursorToEnd(View view) {
        tvHighValue.setSelection(tvHighValue.getText().length());
    }

    private void onSureClick(View view) {
        // Empty text, or text that is no number yet such as ".", gets the same message as a value
        // below the minimum.
        if (TextUtils.isEmpty(tvHighValue.getText().toString())) {
            ToastUtils2.show("不能小于最小值");
            return;
        }
        try {
            Double.parseDouble(tvHighValue.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils2.show("不能小于最小值");
            return;
        }
        // Both bounds are inclusive. For type 1, "75" is rejected, while "80" and "300" are
        // accepted.
        if (minValue > Double.parseDouble(tvHighValue.getText().toString())) {
            ToastUtils2.show("不能小于最小值");
            return;
        }
        if (Double.parseDouble(tvHighValue.getText().toString()) > maxValue) {
            ToastUtils2.show("不能大于最大值");
        } else {
            // The raw text is passed on, not a rounded number, so "90.0" reaches the listener as
            // "90.0".
            listener.onConfirm(tvHighValue.getText().toString());
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onScaleChanged(double value, boolean fromUser) {
        // This check returns early even for user drags, so the ruler never fills an emptied field.
        if (TextUtils.isEmpty(tvHighValue.getText().toString())) {
            return;
        }
        // && binds tighter than ||, so a user drag always updates the field. A change not made by
        // the user updates it only when the value differs from currentValue and the current text
        // lies strictly inside the range.
        if (currentValue != value && minValue < Double.parseDouble(tvHighValue.getText().toString()) && Double.parseDouble(tvHighValue.getText().toString()) < maxValue || fromUser) {
            // currentValue is stored before setText. If the update comes back through
            // afterTextChanged and setNowIndex as a change not made by the user, the equal value
            // then stops a second rewrite.
            currentValue = value;
            if (integerMode) {
                tvHighValue.setText(String.valueOf((int) value));
            } else {
                tvHighValue.setText(String.valueOf(value));
            }
            // setText puts the cursor at the start, so it is moved back to the end for further
            // typing.
            tvHighValue.setSelection(tvHighValue.getText().length());
        }
    }

    private void applyValue(double value) {
    }

    private void onEditClick(View view) {
        // Opens the numeric entry dialog with the same title, range and currentValue; its result
        // arrives in onNumberConfirmed.
        InputNumberDialog.Companion.show(context, title, maxValue, minValue, currentValue, this::onNumberConfirmed);
    }

    /**
     * Returns Unit.INSTANCE because the callback is a Kotlin function type whose result is Unit.
     */
    private Unit onNumberConfirmed(Double result) {
        applyValue(result);
        return Unit.INSTANCE;
    }

    private void onOutsideClick(View view) {
        dismiss();
    }


    /**
     * 输入监听
     */
    public interface OnInputConfirmListener {
        /**
         * Receives the field text as typed, already checked to lie within minValue and maxValue
         * inclusive.
         */
        void onConfirm(String value);
    }

    private InputPressDialog.OnInputConfirmListener listener;

    /**
     * Must be called before the user taps confirm.
     */
    public void setOnInputConfirmListener(InputPressDialog.OnInputConfirmListener listener) {
        this.listener = listener;
    }
}
