/*
 * Binds each outer row as a panel that can fold and unfold, with its own nested list of health log
 * rows. Each bind gives the row's nested RecyclerView a new vertical LinearLayoutManager and a
 * HealthLogAdapter, then wires two header views as toggles. Tapping one header slides it up out of
 * view. When that animation ends, the row swaps which parts are visible and slides the other
 * header in. Both toggles in a row share the two animation objects made in the same bind.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;

public class ManageLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ManageLogAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The nested list always gets exactly four entries, whatever the bound item is, so it
        // shows four health log rows.
        List<String> langList = new ArrayList<>();
        langList.add("");
        langList.add("");
        langList.add("");
        langList.add("");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the nested RecyclerView size itself to its rows, so it can wrap its
        // content inside the outer row.
        layoutManager.setAutoMeasureEnabled(true);
        RecyclerView rvSongs = (RecyclerView) helper.getView(R.id.rv_health_logs);
        rvSongs.setLayoutManager(layoutManager);
        HealthLogAdapter rvAdapter = new HealthLogAdapter(R.layout.item_new_health_log, langList);

        rvSongs.setAdapter(rvAdapter);

        // 折叠展开布局
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, -0.0f);
        // Slide-in: Y starts one full own height above the view (-1) and ends at its resting place
        // (0), over 200 ms. It is started on whichever header has just become visible.
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(200);//动画持续时间 ms
        // Slide-out: Y moves from 0 to one own height upward. Both click handlers start this same
        // instance and change visibility only once it ends.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, .0f, Animation.RELATIVE_TO_SELF, .0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation1.setDuration(200);//动画持续时间 ms
        helper.getView(R.id.ll_left_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.ll_left_title).startAnimation(translateAnimation1);
                // The listener is set again on each tap. Because translateAnimation1 is shared,
                // this replaces any listener the other handler set earlier, so the end callback
                // belongs to the header just tapped.
                translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // setGone(id, true) makes a view VISIBLE and false makes it GONE. This
                        // hides ll_left_title, the unfold title, the prescription block and the
                        // nested list, and shows only the put-away header.
                        helper.setGone(R.id.ll_left_title, false)
                                .setGone(R.id.rl_unfold_title, false)
                                .setGone(R.id.rl_put_away_title, true)
                                .setGone(R.id.ll_prescription, false)
                                .setGone(R.id.rv_health_logs, false);
                        helper.getView(R.id.rl_put_away_title).startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // This is the mirror of the handler above. It slides the put-away header out, then
        // restores the first layout.
        helper.getView(R.id.rl_put_away_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.rl_put_away_title).startAnimation(translateAnimation1);
                translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This shows ll_left_title, the unfold title, the prescription block and
                        // the nested list again, and hides the put-away header before sliding
                        // ll_left_title back in.
                        helper.setGone(R.id.ll_left_title, true)
                                .setGone(R.id.rl_unfold_title, true)
                                .setGone(R.id.rl_put_away_title, false)
                                .setGone(R.id.ll_prescription, true)
                                .setGone(R.id.rv_health_logs, true);
                        helper.getView(R.id.ll_left_title).startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


    }
}
