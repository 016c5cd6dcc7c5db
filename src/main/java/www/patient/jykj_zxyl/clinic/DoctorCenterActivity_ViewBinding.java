/*
 * Wires the doctor center screen's views into fields of DoctorCenterActivity and later releases
 * them. A constructor looks up each view by resource id under a root view and assigns it to the
 * matching activity field. unbind sets every one of those fields back to null. The binder keeps
 * the activity in its own field between the two calls, and that field also records whether
 * unbinding has already happened.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import www.patient.jykj_zxyl.R;

public class DoctorCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose view fields are filled in. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private DoctorCenterActivity target;

    @UiThread
    public DoctorCenterActivity_ViewBinding(DoctorCenterActivity target) {
        // Searches the window's decor view, so the activity's layout must already be inflated;
        // otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorCenterActivity_ViewBinding(DoctorCenterActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is absent under source or
        // the view has a different type. The quoted field name is used in that message.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_user, "field 'tabLayout'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'vpPager'", ViewPager.class);
        // Fields declared as plain View use findRequiredView, which does the same lookup without a
        // type check.
        target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
        target.viewToolBarBg = Utils.findRequiredView(source, R.id.view_toolbar_bg, "field 'viewToolBarBg'");
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivToolBarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolBarBack'", ImageView.class);
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorCenterActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references stops the activity from holding the view tree once unbinding
        // is done.
        target.appBar = null;
        target.tabLayout = null;
        target.vpPager = null;
        target.viewStatusHeight = null;
        target.viewToolBarBg = null;
        target.toolBarTitle = null;
        target.tagFlowLayout = null;
        target.rootView = null;
        target.tvDoctorName = null;
        target.tvMedicalName = null;
        target.tvHospitalName = null;
        target.ivCover = null;
        target.ivToolBarBack = null;
        target.ivChat = null;
    }
}
