/*
 * Binds one label-record row: the creator, creation date and second-level label name go into text
 * views, and the use-state flag picks a stamp image.
 */
package www.patient.jykj_zxyl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.CreatFileBean;

public class FileLabAdapter extends BaseQuickAdapter<CreatFileBean.LabelRecordDTO, BaseViewHolder> {


    public FileLabAdapter(int layoutResId, @Nullable List<CreatFileBean.LabelRecordDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CreatFileBean.LabelRecordDTO item) {
        helper.setText(R.id.tv_name, item.getCreateMan())
                .setText(R.id.tv_time, item.getCreateDate())
                .setText(R.id.tv_status, item.getUserLabelSecondName());
        // State 0 and state 1 each set their own stamp image. Any other value leaves whatever
        // image the recycled row last showed.
        switch (item.getFlagUseState()) {
            case 0:
                ((ImageView) helper.getView(R.id.iv_stamp_icon)).setImageResource(R.mipmap.ls);
                break;
            case 1:
                ((ImageView) helper.getView(R.id.iv_stamp_icon)).setImageResource(R.mipmap.dq);
                break;
        }

    }
}
