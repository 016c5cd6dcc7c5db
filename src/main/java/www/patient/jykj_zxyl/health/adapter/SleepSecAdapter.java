/*
 * Binds a sleep child record into a row with an entry-method icon, a start-to-end time range and
 * the minutes text.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class SleepSecAdapter extends BaseQuickAdapter<HealthListBean.ChildBean, BaseViewHolder> {


    public SleepSecAdapter(int layoutResId, @Nullable List<HealthListBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListBean.ChildBean bean) {
        int resId = 0;
        // TextUtils.isEmpty also catches null, so the String switch never sees null. An empty or
        // null type falls back to the manual icon sd, while a non-empty value other than "0", "1"
        // or "2" leaves resId 0.
        if (!TextUtils.isEmpty(bean.getRecordType())) {
            switch (bean.getRecordType()) {
                case "0":
                    resId = R.mipmap.sd;
                    break;
                case "1":
                    resId = R.mipmap.sd;
                    break;
                case "2":
                    resId = R.mipmap.iv_auto;
                    break;
            }
        } else {
            resId = R.mipmap.sd;
        }

        // The range joins start and end with " - ", so the two times give something like "22:30 -
        // 06:45".
        helper.setImageResource(R.id.item_img, resId)
                .setText(R.id.tv_duration, bean.getSleepStartTime() + " - " + bean.getSleepEndTime())
                .setText(R.id.tv_state, bean.getMins());
    }
}
