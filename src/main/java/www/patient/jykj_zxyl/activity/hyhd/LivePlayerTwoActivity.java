/*
 * Plays a live stream from the "pullUrl" extra into video_live_player and shows the "chatId" extra
 * as text. initData sends an enter record through LiveroomDetailViewModel for the "detailCode"
 * extra. onDestroy stops the stream and sends the matching leave record, so each opening of this
 * screen is paired with one enter call and one leave call.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import android.widget.TextView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LiveroomDetailViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;

/**
 * Watches a broadcast (extras "chatId", "pullUrl", "detailCode", "type", "PLAY_TYPE"): plays the
 * stream and tells the server when this patient enters and leaves.
 */
public class LivePlayerTwoActivity extends BaseActivity {

    private V2TXLivePlayer player;
    private LiveroomDetailViewModel viewModel;
    private String detailsCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_live_player_two;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle(getString(R.string.home_live_room));
        ((TextView) findViewById(R.id.tv_live_chat)).setText(getIntent().getStringExtra("chatId"));
        player = new V2TXLivePlayerImpl(this);
        player.setRenderView(findViewById(R.id.video_live_player));
        player.startLivePlay(getIntent().getStringExtra("pullUrl"));
    }

    @Override
    protected void initData() {
        super.initData();
        detailsCode = getIntent().getStringExtra("detailCode");
        viewModel = new LiveroomDetailViewModel(getApplication());
        record(1);
    }

    /** 1 enters the broadcast, 2 leaves it. */
    private void record(int operType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailsCode", detailsCode);
        // With no logged-in user, the code is sent as an empty string, so the leave record is
        // still sent.
        params.put("userCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
        // 1 and 2 are the only values passed, from initData and onDestroy.
        params.put("operType", operType);
        viewModel.enterOrLeaveBroadcast(RequestBodyUtils.toRequestBody(params));
    }

    @Override
    protected void onDestroy() {
        // The stream is stopped before the leave record is sent and before the activity is torn
        // down.
        player.stopPlay();
        record(2);
        super.onDestroy();
    }
}
