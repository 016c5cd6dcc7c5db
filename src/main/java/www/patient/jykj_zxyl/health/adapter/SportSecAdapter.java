package www.patient.jykj_zxyl.health.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

/**
 * Binds one sport child row. PulseNomalAdapter uses it for type 12.
 */
public class SportSecAdapter extends BaseQuickAdapter<HealthListBean.ChildBean, BaseViewHolder> {
    public SportSecAdapter(int layoutResId, @Nullable List<HealthListBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListBean.ChildBean item) {

        int imgId = 0;
        // Switching on a null String throws NullPointerException, so a null record type is
        // switched as an empty string. Values other than "0" to "2" leave imgId 0.
        switch (item.getRecordType() == null ? "" : item.getRecordType()) {
            case "0":
                imgId = R.mipmap.sd;
                break;
            case "1":
                imgId = R.mipmap.sd;
                break;
            case "2":
                imgId = R.mipmap.iv_auto;
                break;
        }
        // The MET value gets "千步当量" appended, so 3 reads "3千步当量".
        helper.setImageResource(R.id.item_img, imgId)
                .setText(R.id.tv_duration, item.getMotionTypeName())//运动类型
        .setText(R.id.tv_state, item.getMontionMetValue() + "千步当量");
    }
}
