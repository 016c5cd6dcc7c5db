/*
 * Looks up the toolbar, list, refresh layout and search box of ChoiceMedicaltionActivity2 by id,
 * stores each in the activity's field with a type check, and nulls them again in unbind. The
 * one-argument constructor searches under the window's decor view. unbind can run only once,
 * because it clears target and throws when target is already null.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ChoiceMedicaltionActivity2_ViewBinding implements Unbinder {
	private ChoiceMedicaltionActivity2 target;

	@UiThread
	public ChoiceMedicaltionActivity2_ViewBinding(ChoiceMedicaltionActivity2 target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChoiceMedicaltionActivity2_ViewBinding(ChoiceMedicaltionActivity2 target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		// Unlike the other three ids, the refresh layout id is read from the base module's R
		// class.
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChoiceMedicaltionActivity2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rvList = null;
		target.mRefreshLayout = null;
		target.edSearchInput = null;
	}
}
