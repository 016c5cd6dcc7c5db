/*
 * Binds the toolbar, search input, tab layout, pager, draft button and bottom operation bar of a
 * SearchPopScienceActivity's layout to its fields, and clears them again. The constructor assigns
 * each view found under a root view. unbind nulls the same six fields and marks the binding as
 * spent. It must be constructed before the activity touches these fields, and unbind must run at
 * most once.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class SearchPopScienceActivity_ViewBinding implements Unbinder {
    private SearchPopScienceActivity target;

    @UiThread
    public SearchPopScienceActivity_ViewBinding(SearchPopScienceActivity target) {
        // The whole window is searched, so the layout has to be set before this runs; a missing id
        // or a mismatched view type throws at once.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPopScienceActivity_ViewBinding(SearchPopScienceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", AppCompatEditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.tvDraftBtn = Utils.findRequiredViewAsType(source, R.id.tv_draft_btn, "field 'tvDraftBtn'", TextView.class);
        target.llOperationButtom = Utils.findRequiredViewAsType(source, R.id.ll_operation_buttom, "field 'llOperationButtom'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        SearchPopScienceActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edInputContent = null;
        target.tabLayout = null;
        target.vpPager = null;
        target.tvDraftBtn = null;
        target.llOperationButtom = null;
    }
}
