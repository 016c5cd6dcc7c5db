/*
 * Loads one broadcast's details through LiveroomDetailViewModel. On each tap of enter, it asks the
 * same model for the broadcast's state. The two replies reach showDetails and onState through
 * LiveData observed with this activity as owner. showDetails keeps the parsed details in a field
 * that onState reads for the chat room code and pull URL. Entering before the details reply
 * arrives, or after it failed, opens the player with those two extras null.
 */
package www.patient.jykj_zxyl.activity.liveroom;

import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LiveroomDetailViewModel;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveStatusBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * A live room (extras "detailCode" and "state"): the broadcast's title, doctor and time from the
 * server; entering asks whether the anchor is on air and then opens the player.
 */
public class LiveroomDetailActivity extends BaseActivity {

    private LiveroomDetailViewModel viewModel;
    private String detailsCode;
    /**
     * The "state" extra, 0 when absent, which is passed on to the player as "type".
     */
    private int state;
    /**
     * Null until a successful details reply; a failed reply sets it back to null.
     */
    private ProvideLiveBroadcastDetails details;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_liveroom_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle(getString(R.string.home_live_room));
        findViewById(R.id.tv_live_enter).setOnClickListener(v -> checkState());
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is read as detailCode but sent to the server under detailsCode; both hold the
        // same code.
        detailsCode = getIntent().getStringExtra("detailCode");
        state = getIntent().getIntExtra("state", 0);
        viewModel = new LiveroomDetailViewModel(getApplication());
        // Both observers are attached once here, and every later request reports through them.
        viewModel.getGetLiveRoomDetailsByDetailsCode().observe(this, this::showDetails);
        viewModel.getGetDetailsState().observe(this, this::onState);
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailsCode", detailsCode);
        viewModel.getLiveRoomDetailsByDetailsCodeRequest(params);
    }

    private void showDetails(BaseBean bean) {
        details = bean.getResCode() == 1 ? JsonUtils.fromJson(bean.getResJsonData(), ProvideLiveBroadcastDetails.class) : null;
        if (details == null) {
            ToastUtils2.show(bean.getResMsg());
            return;
        }
        ((TextView) findViewById(R.id.tv_live_title)).setText(details.getBroadcastTitle());
        ((TextView) findViewById(R.id.tv_live_doctor)).setText(details.getUserName());
        ((TextView) findViewById(R.id.tv_live_date)).setText(details.getBroadcastDate());
    }

    /**
     * Sent on every tap, so the on-air check reflects the moment of entering rather than the
     * moment the page loaded.
     */
    private void checkState() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailsCode", detailsCode);
        viewModel.getDetailsStateRequest(params);
    }

    /** The player opens only while the anchor is on air (flagAnchorStates 1). */
    private void onState(BaseBean bean) {
        LiveStatusBean status = bean.getResCode() == 1 ? JsonUtils.fromJson(bean.getResJsonData(), LiveStatusBean.class) : null;
        if (status == null || status.getFlagAnchorStates() != 1) {
            // The message is chosen in this order: the status's own msg if present; otherwise the
            // not-started string if the call succeeded; otherwise the server's resMsg. For
            // example, resCode 1 with flagAnchorStates 2 and no msg shows the not-started string.
            ToastUtils2.show(status != null && status.getMsg() != null ? status.getMsg()
                    : bean.getResCode() == 1 ? getString(R.string.home_live_not_started) : bean.getResMsg());
            return;
        }
        Intent intent = new Intent(this, LivePlayerTwoActivity.class);
        intent.putExtra("chatId", details == null ? null : details.getChatRoomCode());
        intent.putExtra("pullUrl", details == null ? null : details.getPullUrl());
        intent.putExtra("detailCode", detailsCode);
        intent.putExtra("type", state);
        intent.putExtra("PLAY_TYPE", 1);
        startActivity(intent);
    }
}
