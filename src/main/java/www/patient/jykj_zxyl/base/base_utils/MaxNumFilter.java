package www.patient.jykj_zxyl.base.base_utils;

import android.text.InputFilter;

/** Keeps an input to at most maxNum characters. */
public class MaxNumFilter extends InputFilter.LengthFilter {

    public MaxNumFilter(int maxNum) {
        super(maxNum);
    }
}
