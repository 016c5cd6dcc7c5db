/*
 * Lists strings with the given row layout, but convert binds nothing, so every row shows the
 * layout exactly as inflated.
 */
package www.patient.jykj_zxyl.science.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseWareListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseWareListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
