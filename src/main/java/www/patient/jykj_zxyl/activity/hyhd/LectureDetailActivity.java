/*
 * Shows one lecture, lets the patient reserve it or cancel the reservation, plays its audio with a
 * MediaPlayer and builds a share poster. initData first shows the details the caller passed, then
 * registers four LiveData observers on LectureDetailViewModel and requests the server's details.
 * Every request carries the same detailsCode and current patient code from params(). The reserved
 * flag decides both the reserve button's label and which request reserve sends.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import qrcode.QrCodeEncoder;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LectureDetailViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_bean.ShareResultBean;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * A lecture (extras "detailCode", "type" and "sub_room_info", the lecture's title and audio): plays
 * its audio, reserves it or cancels the reservation, and shows a share poster with its QR code.
 */
public class LectureDetailActivity extends BaseActivity {

    private LectureDetailViewModel viewModel;
    private ProvideLiveBroadcastDetails details;
    private String detailsCode;
    /**
     * Set from the server's flagFollow (1 means reserved) and from successful reserve or cancel
     * replies. It starts false, so the button offers to reserve until the details arrive.
     */
    private boolean reserved;
    /**
     * Created on the first play tap and kept for pausing and resuming. It is set back to null
     * after a load or playback error.
     */
    private MediaPlayer player;
    private TextView reserveView;
    private TextView playView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle(getString(R.string.home_lecture));
        reserveView = findViewById(R.id.tv_lecture_reserve);
        playView = findViewById(R.id.tv_lecture_play);
        reserveView.setOnClickListener(v -> reserve());
        playView.setOnClickListener(v -> play());
        findViewById(R.id.tv_lecture_share).setOnClickListener(v -> share());
    }

    @Override
    protected void initData() {
        super.initData();
        detailsCode = getIntent().getStringExtra("detailCode");
        details = (ProvideLiveBroadcastDetails) getIntent().getSerializableExtra("sub_room_info");
        // Without the extra, an empty details object is used, so showDetails and play always have
        // an object to read.
        if (details == null) {
            details = new ProvideLiveBroadcastDetails();
        }
        showDetails();
        viewModel = new LectureDetailViewModel(getApplication());
        viewModel.getGetLiveRoomDetailsByDetailsCode().observe(this, this::onDetails);
        viewModel.getExtendBroadcastFollowNum().observe(this, bean -> onReserved(bean, true));
        viewModel.getNumberofprecastviewerscancelled().observe(this, bean -> onReserved(bean, false));
        viewModel.getGetShareQr().observe(this, this::showPoster);
        viewModel.getLiveRoomDetailsByDetailsCodeRequest(params());
    }

    private HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailsCode", detailsCode);
        // With no logged-in user, the code is sent as an empty string.
        params.put("userCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
        return params;
    }

    /** The server's details fill in what the caller did not pass; the caller's audio address stays. */
    private void onDetails(BaseBean bean) {
        ProvideLiveBroadcastDetails server = bean.getResCode() == 1 ? JsonUtils.fromJson(bean.getResJsonData(), ProvideLiveBroadcastDetails.class) : null;
        if (server == null) {
            return;
        }
        if (details.getPlayUrl() != null) {
            server.setPlayUrl(details.getPlayUrl());
        }
        // The server object replaces details as a whole, so apart from playUrl every field now
        // holds the server's value.
        details = server;
        reserved = server.getFlagFollow() == 1;
        showDetails();
    }

    private void showDetails() {
        ((TextView) findViewById(R.id.tv_lecture_title)).setText(details.getBroadcastTitle());
        ((TextView) findViewById(R.id.tv_lecture_doctor)).setText(details.getUserName());
        ((TextView) findViewById(R.id.tv_lecture_date)).setText(details.getBroadcastDate());
        reserveView.setText(reserved ? R.string.home_lecture_cancel : R.string.home_lecture_reserve);
    }

    private void reserve() {
        // The request sent follows the local flag. The flag changes only in onReserved after a
        // successful reply, so a failed call leaves the button as it was.
        if (reserved) {
            viewModel.numberofprecastviewerscancelledRequest(params());
        } else {
            viewModel.extendBroadcastFollowNumRequest(params());
        }
    }

    private void onReserved(BaseBean bean, boolean reserve) {
        if (bean.getResCode() != 1) {
            ToastUtils2.show(bean.getResMsg());
            return;
        }
        // The reserve argument says which request this reply answers: true for the follow request,
        // false for the cancel.
        reserved = reserve;
        showDetails();
    }

    /** Plays or pauses the lecture's audio. */
    private void play() {
        // Once a player exists, taps only toggle pause and resume, and the data source is not set
        // again.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playView.setText(R.string.home_lecture_play);
            } else {
                player.start();
                playView.setText(R.string.home_lecture_pause);
            }
            return;
        }
        if (details.getPlayUrl() == null || details.getPlayUrl().isEmpty()) {
            ToastUtils2.show(getString(R.string.home_lecture_no_audio));
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(details.getPlayUrl());
            // prepareAsync returns at once and this listener starts playback, so the label already
            // reads pause while the audio is still loading.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                // The field is cleared only if it still holds the player that failed, so a newer
                // player is kept.
                if (player == mp) {
                    player = null;
                }
                playView.setText(R.string.home_lecture_play);
                ToastUtils2.show(getString(R.string.home_lecture_no_audio));
                return true;
            });
            player.prepareAsync();
            playView.setText(R.string.home_lecture_pause);
        } catch (Exception e) {
            player.release();
            player = null;
            ToastUtils2.show(getString(R.string.home_lecture_no_audio));
        }
    }

    private void share() {
        viewModel.getShareQrRequest(params());
    }

    /** The poster: the lecture's title, the hospital and the QR code of its share address. */
    private void showPoster(BaseBean bean) {
        ShareResultBean share = bean.getResCode() == 1 ? JsonUtils.fromJson(bean.getResJsonData(), ShareResultBean.class) : null;
        // A failed reply, data that cannot be parsed, or a missing QR address all show the
        // server's message and leave the poster hidden.
        if (share == null || share.getShareQr() == null) {
            ToastUtils2.show(bean.getResMsg());
            return;
        }
        findViewById(R.id.ll_lecture_poster).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_poster_title)).setText(details.getBroadcastTitle());
        ((TextView) findViewById(R.id.tv_poster_hospital)).setText(share.getHospitalName());
        ((ImageView) findViewById(R.id.iv_poster_qr)).setImageBitmap(QrCodeEncoder.createQrCode(share.getShareQr(), 300, 300, null));
    }

    @Override
    protected void onDestroy() {
        // A player exists only if play was tapped; releasing it frees its media resources when the
        // screen closes.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
