/*
 * Binds the toolbar and the one-key button of a SignServiceVisitActivity's layout to its fields,
 * and clears them again. The constructor finds both views under a root view. unbind nulls the
 * fields and marks the binding as spent, so it can run only once.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class SignServiceVisitActivity_ViewBinding implements Unbinder {
    private SignServiceVisitActivity target;

    @UiThread
    public SignServiceVisitActivity_ViewBinding(SignServiceVisitActivity target) {
        // The root is the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignServiceVisitActivity_ViewBinding(SignServiceVisitActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.tvOneKeyBtn = Utils.findRequiredViewAsType(source, R.id.tv_one_key_btn, "field 'tvOneKeyBtn'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        SignServiceVisitActivity target = this.target;
        // A second unbind finds a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOneKeyBtn = null;
    }
}
