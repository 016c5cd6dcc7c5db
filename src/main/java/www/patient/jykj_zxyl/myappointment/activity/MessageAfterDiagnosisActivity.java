/*
 * Shows a single after-diagnosis message, chosen by an order code passed in the launch extras,
 * with its date, text, masked phone number, a grid of attached images and a list of replies. The
 * order code is read before the layout is set, then the views, the toolbar and a loading wrapper
 * are prepared, and the presenter is asked for the message. A result comes back through
 * showMessageAfterDiagnosis, which fills the views and reveals the content, and an error shows a
 * retry view whose button repeats the same request. The reply list is one list object shared with
 * its adapter and filled in place.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuliwen.zoom.ZoomLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.MessageAfterDiagnosisAdapter;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.ImageViewRecycleAdapter;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_utils.IdCardUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtil;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.GridDividerItemDecoration;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;
import www.patient.jykj_zxyl.myappointment.bean.ViewInteractPatientMessageBean;
import www.patient.jykj_zxyl.myappointment.contract.MessageAfterDiagnosisContract;
import www.patient.jykj_zxyl.presenter.MessageAfterDiagnosisPresenter;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;

public class MessageAfterDiagnosisActivity extends AbstractMvpBaseActivity<MessageAfterDiagnosisContract.View2, MessageAfterDiagnosisPresenter> implements MessageAfterDiagnosisContract.View2 {
    /**
     * Created in initView, so the callbacks that use it must not arrive before the views are set
     * up.
     */
    private LoadingLayoutManager loadingManager;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.zoom_layout)
    ZoomLayout zoomLayout;
    @BindView(R.id.rv_replay_list)
    RecyclerView rvReplayList;
    @BindView(R.id.rv_imageView)
    RecyclerView rvImageView;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    private MessageAfterDiagnosisAdapter replyAdapter;
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<ViewInteractPatientMessageBean.InteractPatientMessageActiveListBean> replayList = new ArrayList<>();
    /**
     * Stays null when the launch intent carries no extras, and is then sent to the presenter as
     * null.
     */
    private String orderCode;
    private Typeface kaitiTypeface;

    @Override
    public void showLoading(int code) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_after_diagnosis;
    }

    @Override
    public void showRetry() {
        loadingManager.showRetry();
    }

    @Override
    public void showMessageAfterDiagnosis(ViewInteractPatientMessageBean message) {
        // The views are filled before the loading view is swapped for the content, so the user
        // never sees the empty layout.
        bindMessage(message);
        loadingManager.showContent();
    }

    @Override
    public void showMessageAfterDiagnosisError(String errMsg) {
        loadingManager.showRetry();
    }

    @Override
    protected void initData() {
        super.initData();
        tvLogo.setText(AppInfoUtils2.getAppName());
        // The request goes out after initView has shown the loading state, so its reply replaces
        // that state with the content or the retry view.
        mPresenter.searchMessageAfterDiagnosis(orderCode, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The typeface is loaded from the app's assets and applied only to the message text, not
        // to the other fields.
        kaitiTypeface = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");
        tvMsgContent.setTypeface(kaitiTypeface);
        setToolBar();
        // Has to come after the toolbar setup and before the request, because it wraps zoomLayout
        // and shows the loading state straight away.
        initLoadingAndRetryManager();
        setupReplyList();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderCode = bundle.getString("orderCode");
        }
    }

    private void setupReplyList() {
        // Passes the shared replayList, so the replies appended in bindMessage appear through this
        // adapter.
        replyAdapter = new MessageAfterDiagnosisAdapter(R.layout.item_message_after_diagnosis, this, replayList);
        rvReplayList.setLayoutManager(new LinearLayoutManager(this));
        rvReplayList.setAdapter(replyAdapter);
    }

    private void initLoadingAndRetryManager() {
        // Wrapping zoomLayout lets the manager swap the whole message area for its loading or
        // retry view.
        loadingManager = LoadingLayoutManager.wrap(zoomLayout);
        loadingManager.setRetryListener((View v) -> {
            onRetryClicked(v);
        });
        loadingManager.showLoading();
    }

    private void setToolBar() {
        toolbar.setMainTitle("病历");
        toolbar.setLeftTitleClickListener((View v) -> {
            onBackClicked(v);
        });
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    private void setupImageGrid(List<Photo_Info> photos) {
        // Three columns. With five photos, for example, the grid shows one row of three and one of
        // two.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ImageViewRecycleAdapter imageAdapter = new ImageViewRecycleAdapter(photos, null);
        imageAdapter.setData(photos);
        imageAdapter.setImageClickListener(new ImageViewRecycleAdapter.ImageClickListener() {
            @Override
            public void onImageLongClick(int position) {

            }

            @Override
            public void onImageClick(int position) {
                // The URLs are built in the same order as photos, so position indexes both lists.
                // Tapping the second of three images sends pos 1 and the URL at index 1.
                List<String> urls = extractImageUrls(photos);
                Bundle bundle = new Bundle();
                // The cast is valid because extractImageUrls always returns an ArrayList.
                bundle.putSerializable("urls", (Serializable) urls);
                bundle.putInt("pos", position);
                Intent intent = new Intent(MessageAfterDiagnosisActivity.this, ShowBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Adds a white divider of width 20 between the grid's cells.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF"));
        rvImageView.addItemDecoration(decoration);
        rvImageView.setLayoutManager(layoutManager);
        rvImageView.setAdapter(imageAdapter);
    }

    private List<String> extractImageUrls(List<Photo_Info> pics) {
        List<String> urls = new ArrayList<>();
        // A null or empty list gives an empty URL list rather than failing.
        if (!CollectionUtils.isEmpty(pics)) {
            for (Photo_Info pic : pics) {
                urls.add(pic.getPhotoUrl());
            }
        }
        return urls;
    }

    private void bindMessage(ViewInteractPatientMessageBean messageAfterDiagnosis) {
        long admissionStartTimes = messageAfterDiagnosis.getAdmissionStartTimes();
        // The stored admission start time is a long, which is formatted into a date and time for
        // display.
        tvDateTime.setText(DateUtils2.formatDateTime(Long.valueOf(admissionStartTimes)));
        String messageContent = messageAfterDiagnosis.getMessageContent();
        // A null or empty message shows the placeholder text instead of a blank view.
        tvMsgContent.setText(StringUtils.isNotEmpty(messageContent) ? messageContent : "未设置");
        tvPhoneNumber.setText(IdCardUtils.maskPhone(messageAfterDiagnosis.getPatientLinkPhone()));
        String messageImgArray = messageAfterDiagnosis.getMessageImgArray();
        List<Photo_Info> photo_infos = new ArrayList<>();
        // The image field is one comma-separated string. For example, "a.jpg,b.jpg" gives two
        // Photo_Info entries, and because split drops trailing empty strings, "a.jpg," gives only
        // one.
        if (StringUtils.isNotEmpty(messageImgArray)) {
            String[] split = messageImgArray.split(",");
            for (String s : split) {
                Photo_Info photo_info = new Photo_Info();
                photo_info.setPhotoUrl(s);
                photo_infos.add(photo_info);
            }
        }
        // The grid is built even when no images were found, in which case its adapter gets an
        // empty list.
        setupImageGrid(photo_infos);
        //回复列表
        List<ViewInteractPatientMessageBean.InteractPatientMessageActiveListBean> interactPatientMessageActiveList = messageAfterDiagnosis.getInteractPatientMessageActiveList();
        // Replies are appended to whatever replayList already holds, not put in place of it.
        replayList.addAll(interactPatientMessageActiveList);
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard is hidden if the touch lands outside the focused view.
        // The event is still passed to super, so the touch itself is never consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtil.hideSoftInputOnTouchOutside(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onRetryClicked(View v) {
        // Puts the loading state back before repeating the request with the same orderCode, so the
        // retry view is hidden while it runs.
        loadingManager.showLoading();
        mPresenter.searchMessageAfterDiagnosis(orderCode, this);
    }
}
