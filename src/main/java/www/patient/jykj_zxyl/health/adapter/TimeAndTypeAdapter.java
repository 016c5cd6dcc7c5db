/*
 * Binds drink records to rows whose amount field writes each edit straight back into the bound
 * item. Each bind picks the unit, fills the labels and installs a numeric filter. It then detaches
 * the watcher left by the row's previous item, sets the stored count, and only then attaches a new
 * watcher; a focus listener blanks a zero amount.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.health.bean.TimeAndTypeBean;
import www.patient.jykj_zxyl.health.util.DecimalInputFilter;

public class TimeAndTypeAdapter extends BaseQuickAdapter<TimeAndTypeBean, BaseViewHolder> {
    public TimeAndTypeAdapter(int layoutResId, @Nullable List<TimeAndTypeBean> data) {
        super(layoutResId, data);
    }

    /**
     * When the field loses focus holding text that parses to zero, such as "0" or "0.0", it
     * empties the field, and the watcher then stores "" in the item; any other value is left as
     * typed.
     */
    private static void clearZeroOnFocusLost(EditText editText, View view, boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
            LogUtils.d("xxxxxxxxxxxxxx   Focus  " + editText.getText().toString());
            double value = Double.parseDouble(editText.getText().toString());
            if (value == 0) {
                editText.setText("");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeAndTypeBean item) {
        // The unit is ml unless the type code equals the literal below, in which case it becomes
        // 两.
        String unit = "ml";
        if (item.getDrinkType().equals("2100001")){
            unit ="两";
        }
        helper.setText(R.id.tv_time,item.getDrinkTime())
                .setText(R.id.tv_type_uin,unit)
                .setText(R.id.tv_type,item.getDrinkTypeName());
        // Taps on the delete icon and, further down, on the type label go to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_del);

        EditText editText = helper.getView(R.id.et_num);
        DecimalInputFilter numberFilter = new DecimalInputFilter();
        numberFilter.setMaxValue(100000); // 设置最大值
        numberFilter.setDecimalDigits(1); // 设置小数点后保留一位
        helper.addOnClickListener(R.id.tv_type);

        // setFilters replaces every filter on the field, including any length limit set in the
        // layout.
        editText.setFilters(new InputFilter[]{numberFilter});

        LogUtils.d("xxxxxxxxxxx   count " + item.getDrinkCount());
        // The previous watcher is kept in the view tag under et_num's id; removing it before
        // setText keeps this item's text from being written into whichever item last used the row.
        Object oldWatcher = editText.getTag(R.id.et_num);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (!TextUtils.isEmpty(item.getDrinkCount())) {
            editText.setText(item.getDrinkCount());
        } else {
            editText.getText().clear(); // 清空EditText内容
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("xxxxxxxxxxxxxx  TextChang   " + s.toString());
                item.setDrinkCount(s.toString());

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_num, watcher);

        editText.setOnFocusChangeListener((view, hasFocus) -> {
            clearZeroOnFocusLost(editText,view,hasFocus);
        });
    }




}
