/*
 * Binds a list of AiRecodBean records to a BaseQuickAdapter row layout and holds a selectable flag
 * and an OnVoiceResultListener set by callers. Binding adds no data to a row, so each row shows
 * the layout as inflated.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;

public class AiVoiceDialogAdapter extends BaseQuickAdapter<AiRecodBean, BaseViewHolder> {

    private  boolean selectable = false;
    private  OnVoiceResultListener listener;

    public AiVoiceDialogAdapter(int layoutResId, @Nullable List<AiRecodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiRecodBean item) {
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setListener(OnVoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a result string; callers register it through setListener.
     */
    public interface OnVoiceResultListener{
        void onResult(String result);
    }
}
