/*
 * Binds the two views a SearchVideoFragment needs, a SmartRefreshLayout and a RecyclerView, by
 * looking them up in the given root view, and clears both fields again on unbind.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class SearchVideoFragment_ViewBinding implements Unbinder {
    private SearchVideoFragment target;

    @UiThread
    public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View view) {
        this.target = target;
        // The refresh layout id comes from the base module's R and the list id from the app
        // module's R; a missing or wrongly typed view makes the lookup throw.
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(view, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVideoFragment target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.refreshLayout = null;
        target.rvList = null;
    }
}
