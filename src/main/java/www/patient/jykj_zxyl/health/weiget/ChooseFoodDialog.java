/*
 * Bottom-anchored, full-screen dialog for picking an amount on a ScaleView between 0 and 100, with
 * "g" as the default unit. The constructor picks a layout from type and sizes the window. onCreate
 * inflates the layout and looks up the views, then initData copies title, unit, range and current
 * value into them and bindListeners wires the clicks. Scale movements update currentValue and the
 * value text, and the edit button opens InputNumberDialog, whose result is passed to the scale.
 * Confirm hands the shown text to the listener before dismissing.
 */
package www.patient.jykj_zxyl.health.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.dialog.InputNumberDialog;
import www.patient.jykj_zxyl.util.scrollview.ScaleView;

/*
 *食物选择弹框
 * */
public class ChooseFoodDialog extends Dialog {
    private Context context;
    private TextView tvName;
    private TextView tvUnit;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvHighValue;
    private ScaleView scaleView;
    private int type = 0;
    private int layoutId = 0;
    private TextView tvEdit;
    private String unit = "g";
    private String title = "克数";
    /**
     * Fixed range shared by the scale and the number input dialog.
     */
    private final double maxValue = 100;
    private final double minValue = 0;
    /**
     * Last value reported by the scale; it seeds the number input dialog.
     */
    private double currentValue = 0;
    private OnValueConfirmListener listener;

    public ChooseFoodDialog(@NonNull Context context, int type) {
        super(context, R.style.MyCommonDialog);
        this.context = context;
        this.type = type;
        // Types 0, 1, 2 and 18 get input_nomal; every other type gets input_press.
        if (type == 0 || type == 2 || type == 1 || type == 18) {
            layoutId = R.layout.input_nomal;
        } else {
            layoutId = R.layout.input_press;
        }
        // The window fills the screen, so closing by tapping outside the panel is handled by the
        // rl_out click listener instead.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void initData() {
        tvName.setText(title);
        tvUnit.setText(unit);
        scaleView.setNowIndex(currentValue, false);
        scaleView.setMaxIndex(maxValue);
        scaleView.setMinIndex(minValue);

    }

    private void bindListeners() {
        tvSure.setOnClickListener(this::onSureClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        scaleView.setOnScaleChangeListener(this::onScaleChanged);
        tvEdit.setOnClickListener(this::onEditClick);
    }

    private void onSureClick(View v) {
        // Sends the displayed text, not currentValue, so after the scale reports 25 the listener
        // receives "25.0" as String.valueOf formats it.
        listener.onConfirm(tvHighValue.getText().toString());

        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onScaleChanged(double index, boolean byDrag) {
        currentValue = index;
        tvHighValue.setText(String.valueOf(index));

    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function type that
     * InputNumberDialog's callback expects.
     */
    private Unit onNumberInput(Double value) {
        setScaleValue(value);
        return Unit.INSTANCE;
    }

    private void onEditClick(View v) {
        // The input dialog gets the same title, bounds and current value, so a typed number stays
        // within the scale's range.
        InputNumberDialog.Companion.show(context, title, maxValue, minValue, currentValue, this::onNumberInput);
    }

    private void onOutsideClick(View v) {
        dismiss();
    }

    private void setScaleValue(double value) {
        scaleView.setNowIndex(value, false);
    }

    public void setOnValueConfirmListener(OnValueConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnValueConfirmListener {
        void onConfirm(String value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // The dialog theme floats, so setting the content made the window wrap it again: the
        // full-screen size the constructor asked for is set once more.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(com.hyphenate.easeui.R.id.tv_cancel);
        tvName = findViewById(R.id.tv_name);
        tvEdit = findViewById(R.id.tv_edit);
        tvHighValue = findViewById(R.id.tv_high_value);
        tvUnit = findViewById(R.id.tv_unit);
        scaleView = findViewById(R.id.scaleView);
        findViewById(R.id.rl_out).setOnClickListener(this::onOutsideClick);
        initData();
        bindListeners();
    }

    /**
     * 设置单位、名称
     * @param unit 单位
     * @param title 名称
     */
    public void setTitleAndUnit(String unit, String title) {
        this.unit = unit;
        this.title = title;
        tvName.setText(title);
        tvUnit.setText(this.unit);
    }

}
