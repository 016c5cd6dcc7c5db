/*
 * Shows the diseases already picked as a list of names, each with a close icon. Tapping the icon
 * passes the row's position to the listener set through setOnItemClickListener, and nothing
 * happens when no listener is set.
 */
package www.patient.jykj_zxyl.activity.home.myself.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;

//已选的就诊疾病
public class ChooseSelectDiagnoseDiseaseAdapter extends BaseQuickAdapter<SelectDiagnoseDiseaseBean, BaseViewHolder> {

    private OnDiagnoseClickListener listener;

    public ChooseSelectDiagnoseDiseaseAdapter(int layoutResId, @Nullable List<SelectDiagnoseDiseaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDiagnoseDiseaseBean item) {
        ImageView icon = helper.getView(R.id.iv_close_icon);
        TextView textName = helper.getView(R.id.tv_disease_name);
        textName.setText(item.getDiseaseName());
        // The position is read when the row is bound and captured by the click handler, so the
        // listener gets the index this item had at bind time.
        final int position = helper.getLayoutPosition();
        icon.setOnClickListener(view -> dispatchItemClick(position,view));
    }

    private void dispatchItemClick(int position,View view){
        if(listener!=null){
            listener.onItemClick(position);
        }
    }

    public interface OnDiagnoseClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnDiagnoseClickListener listener){
        this.listener = listener;
    }

}
