/*
 * Shows one row per gift state, with a name and image picked by type. While the remaining time is
 * non-zero, the row runs a per-second countdown that greys its background and hides itself when
 * done. Timers are kept in countDownTimers, keyed by the gift type as a string, so binding a row
 * cancels and replaces the earlier timer for that type. cancelAllTimers stops and forgets every
 * stored timer. The countdown writes the remaining milliseconds back to the item, so a later bind
 * restarts from there.
 */
package www.patient.jykj_zxyl.science.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.GiftStateBean;

public class GiftAdapter extends BaseQuickAdapter<GiftStateBean, BaseViewHolder> {
    //存储计时器的集合
    private HashMap<String, Object> countDownTimers = new HashMap<>();

    public GiftAdapter(int layoutResId, @Nullable List<GiftStateBean> data) {
        super(layoutResId, data);
    }

    //取消并清空所有计时器
    public void cancelAllTimers() {
        for (Object cd : countDownTimers.values()) {
            if (cd instanceof CountDownTimer) {
                ((CountDownTimer) cd).cancel();
            }
        }
        // Clearing after the loop drops every reference, so later binds start from an empty map.
        countDownTimers.clear();
    }


    @Override
    protected void convert(BaseViewHolder helper, GiftStateBean item) {
        RelativeLayout llRoot = helper.getView(R.id.ll_item_root);
        TextView tvDurationTime = helper.getView(R.id.tv_duration_time);
        TextView tvGiftName = helper.getView(R.id.tv_gift_name);
        AppCompatImageView ivGift = helper.getView(R.id.iv_gift);
        int giftType = item.getType();
        // Types other than 1 and 2 leave the name and image as the recycled view last had them.
        switch (giftType) {
            case 1:
                tvGiftName.setText("鲜花");
                ivGift.setImageResource(R.mipmap.bg_flower_1);
                break;
            case 2:
                tvGiftName.setText("鼓掌");
                ivGift.setImageResource(R.mipmap.bg_hand_1);
                break;
        }

        CountDownTimer countDownTimer = null;

        // remainTime is in milliseconds, the unit CountDownTimer takes, and ticks come every 1000
        // ms.
        if (item.getRemainTime() != 0) {
            countDownTimer = new CountDownTimer(item.getRemainTime(), 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 2500 ms left gives 2500 / 1000 + 1 = 3 s; exactly 2000 ms left also
                    // shows 3 s.
                    long remainTime = millisUntilFinished / 1000 + 1; //剩余秒数，向上取整
                    item.setRemainTime(millisUntilFinished);
                    tvDurationTime.setText(String.format("%ds", remainTime));
                    tvDurationTime.setVisibility(View.VISIBLE);
                    llRoot.setBackgroundResource(R.drawable.bg_round_e5e5e5_5);
                }

                @Override
                public void onFinish() {
                    tvDurationTime.setVisibility(View.GONE);
                    // Resource id 0 removes the grey background set during ticks.
                    llRoot.setBackgroundResource(0);
                    item.setRemainTime(0);
                }
            };
            // put returns the timer stored earlier for the same type, and cancelling it leaves one
            // running timer per type updating views.
            Object previousTimer = countDownTimers.put(giftType + "", countDownTimer);
            if (previousTimer instanceof CountDownTimer) {
                ((CountDownTimer) previousTimer).cancel();
            }
            countDownTimer.start();
        } else {
            // With no time left, nothing ticks, so the countdown text and background are cleared
            // here for recycled rows.
            tvDurationTime.setVisibility(View.GONE);
            llRoot.setBackgroundResource(0);
        }
    }
}
