// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView, not served here): view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Up to three linked wheels: the second shows the options under the first's pick, the third under the second's. */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(options.textSizeContent);
            // The centre text colour is set only on Android 10 and later in this stub, while the
            // library applies it on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(options.textColorCenter);
            }
            wheel.setVisibility(View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
        contentContainer.addView(row);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        // Only option1 is restored here; the second and third wheels always start at their first
        // item, while the library also applies the option2 and option3 selections.
        wheels[0].setCurrentItem(mPickerOptions.option1);
        wheels[0].setVisibility(View.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        int first = wheels[0].getCurrentItem();
        boolean shown = options2Items != null && first < options2Items.size();
        if (shown) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2Items.get(first)));
            wheels[1].setCurrentItem(0);
        }
        wheels[1].setVisibility(shown ? View.VISIBLE : View.GONE);
        fillThird();
    }

    private void fillThird() {
        int first = wheels[0].getCurrentItem();
        int second = wheels[1].getCurrentItem();
        boolean shown = options3Items != null && first < options3Items.size()
                && second < options3Items.get(first).size();
        if (shown) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3Items.get(first).get(second)));
            wheels[2].setCurrentItem(0);
        }
        wheels[2].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getVisibility() == View.VISIBLE ? wheels[1].getCurrentItem() : 0,
                    wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getCurrentItem() : 0, clickView);
        }
    }
}
