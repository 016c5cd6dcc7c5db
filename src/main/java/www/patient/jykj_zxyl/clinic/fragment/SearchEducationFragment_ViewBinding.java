/*
 * Binds the fragment's four view fields to views in the inflated layout and clears them again on
 * unbind. The refresh layout's id comes from the base module's R class, while the other three ids
 * come from the app's R class.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class SearchEducationFragment_ViewBinding implements Unbinder {
    private SearchEducationFragment target;

    @UiThread
    public SearchEducationFragment_ViewBinding(SearchEducationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the view is absent or of another
        // type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.ed_input_content, "field 'clearEditText'", ClearEditText.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchEducationFragment target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.clearEditText = null;
        target.emptyLayout = null;
    }
}
