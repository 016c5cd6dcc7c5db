/*
 * Shows one recorded programme: it plays a video or audio stream and lists the doctor and
 * programme details beside it. initView reads the intent extras, creates the view model, builds
 * the player controller and wires the buttons. initData then sends two requests keyed by the same
 * detailsCode. The room-detail reply is stored in roomDetail for the share dialog and copyLink.
 * The programme-detail reply either starts playback or releases the player and marks the content
 * as withdrawn, and in both cases binds the detail views. initData uses the viewModel and
 * detailsCode set in initView, so initView must run first; the lifecycle callbacks pause, resume
 * and release the player.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LiveroomDetailViewModel;
import www.patient.jykj_zxyl.activity.liveroom.adapter.LiveProgromAdapter;
import www.patient.jykj_zxyl.activity.liveroom.adapter.LiveProgromPicAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveProtromDetialBean;
import www.patient.jykj_zxyl.base.base_bean.UpLoadLiveProgromBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.VideoProgressManager;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.WeChatShareHelper;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.contract.AudioDetialContract;
import www.patient.jykj_zxyl.contract.AudioDetialPresenter;
import www.patient.jykj_zxyl.custom.ShareDialog;
import www.patient.jykj_zxyl.entity.liveroom.RoomDetailInfo;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.QrCodeBitmapUtil;
import qrcode.QrCodeEncoder;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * 视频播放
 */
public class AudioPlayerActivity
        extends AbstractMvpBaseActivity<AudioDetialContract.AudioDetialView, AudioDetialPresenter>
        implements AudioDetialContract.AudioDetialView {
    /**
     * Tapping this closes the activity; the listener is set in addListener.
     */
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.iv_live_room_share)
    ImageView ivLiveRoomShare;
    /**
     * Started in startPlayback, paused and resumed with the activity, and released in onDestroy or
     * when the programme is withdrawn.
     */
    @BindView(R.id.video_view)
    VideoView mPlayerView;
    /**
     * Built once in initVideoController; for type 2 it has no error component.
     */
    private StandardVideoController videoController;
    /**
     * Comes from the "playurl" extra and is passed to the player unchanged; it is null if the
     * extra is absent.
     */
    private String playUrl;
    /**
     * Comes from the "detailsCode" extra; it is the key in both detail requests and is also passed
     * to the share dialog.
     */
    private String detailsCode;
    /**
     * Stays null until a room-detail reply with resCode 1 arrives; showShareDialog stops early
     * with a toast while it is null.
     */
    private RoomDetailInfo roomDetail;
    /**
     * Comes from the "type" extra, default 0. A value of 2 shows the audio icon, leaves out the
     * error view and shares as type 2; every other value shares as type 1.
     */
    private int liveType;
    /**
     * Set only in bindBroadcastDetail, so the consult button passes null until programme details
     * have been bound.
     */
    private String doctorCode;
    private WeChatShareHelper shareApi;
    /**
     * The application object, cast once in initView; it gives the view model its context and the
     * share dialog the current user's name and logo.
     */
    JYKJApplication app;
    /**
     * Kept in a field so the close button's listener can dismiss it; each showShareDialog call
     * replaces it.
     */
    private ShareDialog shareDialog;
    @BindView(R.id.iv_audio_icon)
    ImageView ivAudioIcon;
    private LiveroomDetailViewModel viewModel;

    @BindView(R.id.iv_live_user_head)
    CircleImageView ivLiveUserHead;
    @BindView(R.id.tv_academic_title)
    TextView tvAcademicTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_areas_expertise)
    TextView tvAreasExpertise;
    @BindView(R.id.tv_live_theme)
    TextView tvLiveTheme;
    @BindView(R.id.tv_live_category)
    TextView tvLiveCategory;
    @BindView(R.id.tv_risk_factor)
    TextView tvRiskFactor;
    @BindView(R.id.tv_live_keywords)
    TextView tvLiveKeywords;
    @BindView(R.id.rv_live_protrom_list)
    RecyclerView rvLiveProtromList;
    @BindView(R.id.rv_live_picture_list)
    RecyclerView rvLivePictureList;
    @BindView(R.id.tv_consult_btn)
    TextView tvConsultBtn;
    /**
     * Hidden by default in practice and made visible only when the programme's up/down status is
     * "0".
     */
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;

    /**
     * 监听播放状态
     */
    private BaseVideoView.OnStateChangeListener stateListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Only state 3 is handled; it logs the size reported by getVideoSize, with width at
            // index 0 and height at index 1.
            switch (playState) {
                case 3:
                    //播放状态下输出视频宽高
                    int[] videoSize = mPlayerView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
            }
        }

        // Left empty, so changes of player mode trigger nothing here.
        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    /**
     * Used as the confirm action of the dialog shown when storage permission is denied.
     */
    private void openAppSettings() {
        PermissionUtils.openAppSettings(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_audio_detial;
    }

    /**
     * Asks for read and write storage together; RxPermissions emits a single Boolean that is true
     * only when both are granted.
     */
    private void requestStoragePermission(final DialogAuthorityHint.ResultCallback callback) {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(callback, granted));
    }

    /**
     * The callback runs only on a grant, and a null callback is skipped. On a denial the callback
     * is never called; instead a dialog offers to open the app settings.
     */
    private void onPermissionResult(DialogAuthorityHint.ResultCallback callback, Boolean granted) {
        if (granted) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            CommonConfirmDialog dialog = new CommonConfirmDialog(this);
            dialog.setConfirmListener(this::openAppSettings);
            dialog.show();
            dialog.setCancelText("取消");
            dialog.setConfirmButtonText("去开启");
            dialog.setMessage("您还没开启相z存储权限，是否开启权限？");
        }
    }

    /**
     * Returns the display metrics' pixel width and height as floats. For example, a 1080×2340
     * display gives {1080f, 2340f}.
     */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        return new float[] { widthPixels, heightPixels };
    }

    /**
     * Looks up the system "status_bar_height" dimension; an identifier of 0 means not found, and
     * the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Called from initView after liveType is read, because the error component depends on it. It
     * must run before startPlayback so the controller is attached when play starts.
     */
    private void initVideoController() {
        videoController = new StandardVideoController(this);
        //根据屏幕方向自动进入/退出全屏
        videoController.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        videoController.addControlComponent(prepareView);
        videoController.addControlComponent(new CompleteView(this)); //自动完成播放界面
        if (liveType != 2) {
            videoController.addControlComponent(new ErrorView(this)); //错误界面
        }

        VodControlView vodControlView = new VodControlView(this);//点播控制条
        videoController.addControlComponent(vodControlView);

        GestureView gestureControlView = new GestureView(this);//滑动控制视图
        videoController.addControlComponent(gestureControlView);

        mPlayerView.setVideoController(videoController); //设置控制器
    }

    /**
     * Treats null, zero width or zero height as empty.
     */
    public static boolean isBitmapEmpty(Bitmap src) {
        return src == null || ((src.getWidth() == 0) || (src.getHeight() == 0));
    }

    /**
     * 检测是否安装了微信
     */

    public static boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for an exact package-name match; a null list or no match
        // returns false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // An empty bitmap returns false before any stream is opened, so the file is not touched.
        if (isBitmapEmpty(src)) {
            return false;
        }

        BufferedOutputStream os = null;
        boolean ret = false;
        try {
            // FileOutputStream creates or truncates the file. If the file cannot be opened,
            // FileNotFoundException, a subclass of IOException, is caught and the result stays
            // false.
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the maximum; lossless PNG ignores it. The result is whatever compress
            // reports.
            ret = src.compress(format, 100, os);
            // The bitmap is recycled only on request and only if it is not already recycled;
            // afterwards the caller must not draw it.
            if (recycle && !src.isRecycled()) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 生成二维码
     */
    void loadQrCode(final String url, ImageView imageView) {
        // The 360×360 code is encoded on the calling thread; only the decoration step below runs
        // on the worker thread.
        final Bitmap qrBitmap = QrCodeEncoder.createQrCode(url, 360, 360, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //二维码尺寸
                final int dimen = 360;
                // Passes the encoded code, the same url and the 360 size to buildQrBitmap, off the
                // main thread.
                final Bitmap bitmap = QrCodeBitmapUtil.buildQrBitmap(qrBitmap, url, dimen);

                //一定要在UI线程中设置Bitmap，否则图片会显示不出来
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }


    /**
     * Copies the view's drawing cache, skipping the status bar. With a 1080×2340 screen and a 66
     * px status bar it crops from y = 66 a region of 1080×2274. The cached bitmap must be at least
     * that large, or createBitmap throws IllegalArgumentException. The cache is destroyed only
     * after the crop has been copied.
     */
    public static Bitmap captureView(View view, Activity activity) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        float[] screenSize = getScreenSize(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        Bitmap mBitmap = Bitmap.createBitmap(
                bitmap, 0, statusBarHeight, (int) screenSize[0], (int) screenSize[1] - statusBarHeight);
        view.destroyDrawingCache();
        return mBitmap;
    }

    /**
     * 绑定数据
     */
    private void bindBroadcastDetail(LiveProtromDetialBean detail) {
        // Expects a non-null doctor block; the doctor code kept here is what the consult button
        // later sends.
        LiveProtromDetialBean.DoctorInfoBean doctorInfo = detail.getDoctorInfo();
        doctorCode = doctorInfo.getDoctorCode();
        Glide.with(this).load(doctorInfo.getUserLogoUrl())
                .apply(RequestOptions
                        .placeholderOf(R.mipmap.docter_heard)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivLiveUserHead);
        String doctorTitleName = doctorInfo.getDoctorTitleName();
        // With a title this shows "name：title"; without one it shows the bare user name.
        if (StringUtils.isNotEmpty(doctorTitleName)) {
            tvAcademicTitle.setText(String.format("%s：%s", doctorInfo.getUserName(),
                    doctorTitleName));
        } else {
            tvAcademicTitle.setText(doctorInfo.getUserName());
        }
        tvHospital.setText(doctorInfo.getHospitalInfoName());
        String doctorGoodAt = doctorInfo.getGoodAtRealm();
        // An empty or null speciality is shown as "无".
        tvAreasExpertise.setText(!StringUtils.isNotEmpty(doctorGoodAt) ? "无" : doctorGoodAt);

        // The four lines are numbered 01 to 04; String.format writes any null field as the text
        // "null".
        tvLiveTheme.setText(String.format("01.直播主题：%s", detail.getBroadcastTitle()));
        tvLiveCategory.setText(String.format("02.直播类目：%s", detail.getClassName()));
        tvRiskFactor.setText(String.format("03.危险因素：%s", detail.getRiskName()));
        tvLiveKeywords.setText(String.format("04.直播关键字：%s", detail.getAttrName()));

        //直播节目
        LiveProtromDetialBean.SyllabusBean syllabusBean = detail.getSyllabus();
        // The programme list is built only when both the syllabus and its JSON content are
        // present; otherwise that RecyclerView keeps no adapter.
        if (syllabusBean != null) {
            String syllabusContent = syllabusBean.getSyllabusContent();
            if (StringUtils.isNotEmpty(syllabusContent)) {
                List<UpLoadLiveProgromBean> progromBeans =
                        JsonUtils.parseList(syllabusContent, UpLoadLiveProgromBean.class);
                setupProgramList(progromBeans);
            }
        }

        List<LiveProtromDetialBean.ImageListBean> imageList = detail.getImageList();
        // Pictures are bound only for a non-empty list.
        if (!CollectionUtils.isEmpty(imageList)) {
            setupPictureList(imageList);
        }
    }

    //直播图片
    private void setupPictureList(List<LiveProtromDetialBean.ImageListBean> imageList) {
        // Vertical scrolling is turned off, so the list lays out its items but does not scroll by
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLivePictureList.setLayoutManager(linearLayoutManager);
        LiveProgromPicAdapter picAdapter = new LiveProgromPicAdapter(imageList, this);
        picAdapter.setData(imageList);
        rvLivePictureList.setAdapter(picAdapter);
    }

    private void addListener() {
        backLl.setOnClickListener((v) -> finish());
        ivLiveRoomShare.setOnClickListener((v) -> {
            // This local shadows the field and maps it to a share type: 2 stays 2, and any other
            // value, such as 0, becomes 1.
            int liveType = 1;
            if (2 == this.liveType) {
                liveType = 2;
            }
            // returnUnit fills the Kotlin function parameter and ignores the result it receives.
            AgreementDialog.showShareDialog(this, liveType, detailsCode, AudioPlayerActivity::returnUnit);
        });
        tvConsultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the doctor page with the code bound from the programme details.
                NewDoctorInfoActivity.Companion.start(AudioPlayerActivity.this, doctorCode, false);
            }
        });
    }

    //直播节目单
    private void setupProgramList(List<UpLoadLiveProgromBean> progromBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLiveProtromList.setLayoutManager(linearLayoutManager);
        LiveProgromAdapter protromAdapter = new LiveProgromAdapter(progromBeans, this);
        protromAdapter.setData(progromBeans);
        rvLiveProtromList.setAdapter(protromAdapter);
    }

    /**
     * Adapts a Java method reference to a Kotlin function type that must return Unit; the integer
     * argument is discarded.
     */
    private static Unit returnUnit(Integer result) {
        return Unit.INSTANCE;
    }

    /**
     * Called only from showProgramDetail, when the programme is not withdrawn.
     */
    private void startPlayback() {
        mPlayerView.setUrl(playUrl); //设置视频地址
        // Playback progress is saved through VideoProgressManager.
        mPlayerView.setProgressManager(new VideoProgressManager()); //保存播放进度
        mPlayerView.addOnStateChangeListener(stateListener);
        mPlayerView.start();
    }

    public void shareToWeChat(Bitmap bitmap, int flag) {
        // Shares only if the package check in isWeChatInstalled succeeds; the flag goes to share
        // unchanged, with 0 from the friend button and 1 from the other button.
        boolean wePinSDK = isWeChatInstalled(this);
        if (wePinSDK) {
            WeChatShareHelper.ShareImageRequest request =
                    (WeChatShareHelper.ShareImageRequest) shareApi.buildImageRequest(R.mipmap.logo, bitmap);
            shareApi.share(request, flag);
        } else {
            ToastUtils2.showToast("您还没有安装微信，请先安装微信客户端");
        }
    }

    /**
     * Reads roomDetail directly, so it must be called only after the room details have been
     * stored.
     */
    void copyLink() {
        //创建剪贴板管理器
        ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The pull URL becomes a raw-URI clip labelled with the broadcast title.
        Uri playAddress = Uri.parse(roomDetail.getPullUrl());
        //创建数据
        ClipData clip = ClipData.newRawUri(roomDetail.getBroadcastTitle(), playAddress);
        //设置数据
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void showRoomDetail(RoomDetailInfo roomDetailInfo) {
        // Only stores the reply; nothing is redrawn until the share dialog or copyLink reads it.
        this.roomDetail = roomDetailInfo;
    }

    void showShareDialog() {
        // Without room details there is nothing to render, so the dialog is not created.
        if (roomDetail == null) {
            Toast.makeText(this, "分享信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        shareDialog = new ShareDialog(this);
        shareDialog.show();
        TextView tvUserName = shareDialog.findViewById(R.id.tv_username);
        tvUserName.setText(app.getUserInfo().getUserName());
        TextView tvTitle = shareDialog.findViewById(R.id.tv_author_title);
        tvTitle.setText(roomDetail.getFrom());

        CircleImageView userhead = shareDialog.findViewById(R.id.iv_userhead);
        Glide.with(this).load(app.getUserInfo().getUserLogoUrl())
                .apply(RequestOptions
                        .placeholderOf(R.mipmap.def_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(userhead);
        TextView tvLiveRoomSpeaker = shareDialog.findViewById(R.id.tv_live_room_speaker);
        tvLiveRoomSpeaker.setText(String.format("主讲人：%s", roomDetail.getBroadcastUserName()));
        // The layout rendered to a bitmap for saving and for both share buttons.
        LinearLayout shareLayout =  shareDialog.findViewById(R.id.share_con_layout);
        ImageView close = shareDialog.findViewById(R.id.iv_gb);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        ImageView savePic = shareDialog.findViewById(R.id.save_pic_btn);
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves at once only when both storage permissions are already granted; otherwise
                // an explanation is shown first and then permission is requested.
                if (RxPermissions.getInstance(AudioPlayerActivity.this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && RxPermissions.getInstance(AudioPlayerActivity.this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                    ToastUtils2.showToast("保存成功");
                } else {
                    // The explanation dialog's result is ignored and the request always follows.
                    // If permission is denied, onPermissionResult shows the settings dialog
                    // instead of calling this callback.
                    AgreementDialog.show(AudioPlayerActivity.this, "我们访问您的存储权限，可以方便您进行图片存储", result -> {
                        requestStoragePermission(granted -> {
                            if (granted) {
                                Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                ToastUtils2.showToast("保存成功");
                            }
                        });
                        return Unit.INSTANCE;
                    });
                }
            }
        });
        ImageView copyLink = shareDialog.findViewById(R.id.link_pic_btn);
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
                Toast.makeText(AudioPlayerActivity.this, "已复制链接至剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        ImageView friendBtn = shareDialog.findViewById(R.id.friend_pic_btn);
        friendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                // Flag 0 is passed for this button.
                shareToWeChat(bitmap, 0);
            }
        });
        ImageView webChatBtn = shareDialog.findViewById(R.id.webchat_pic_btn);

        webChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                // Flag 1 is passed for this button.
                shareToWeChat(bitmap, 1);
            }
        });
        TextView tvLiverTitle = shareDialog.findViewById(R.id.tv_live_room_title);
        tvLiverTitle.setText(roomDetail.getBroadcastTitle());
        ImageView qrCodeView = shareDialog.findViewById(R.id.iv_author_qrcode);
        // The QR code encodes the room's share value.
        loadQrCode(roomDetail.getShare(), qrCodeView);
        TextView tvTime = shareDialog.findViewById(R.id.tv_live_room_time);
        tvTime.setVisibility(View.GONE);
        // Long.parseLong throws NumberFormatException for a null or non-numeric broadcast date, so
        // a numeric timestamp string is expected here.
        tvTime.setText(String.format("直播时间：%s",
                DateUtils2.formatDateTime(Long.parseLong(roomDetail.getBroadcastDate()))));
    }

    @Override
    public void showLoading(int code) {
        // The code argument is ignored; every request shows the same loading dialog.
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * resCode 1 parses the JSON payload into programme details; any other code shows the empty
     * state.
     */
    private void onDetailResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            showProgramDetail(JsonUtils.fromJson(baseBean.getResJsonData(), LiveProtromDetialBean.class));
        } else {
            showEmpty();
        }
    }

    @Override
    public void showProgramDetail(LiveProtromDetialBean data) {
        // Status "0" releases the player, shows the withdrawn label and hides sharing. Any other
        // value, null included, starts playback. The details are bound in both cases.
        if ("0".equals(data.getUpOrDownStatus())) {
            //不播放
            mPlayerView.release();
            tvSoldOut.setVisibility(View.VISIBLE);
            tvSoldOut.setText("内容已下架");
            ivLiveRoomShare.setVisibility(View.GONE);
        } else {
            startPlayback();
        }
        bindBroadcastDetail(data);
    }

    @Override
    protected void initData() {
        super.initData();
        // One map serves both requests: the detailsCode plus the isEncryption flag set to true.
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailsCode", detailsCode);
        params.put("isEncryption", true);
        viewModel.getLiveRoomDetailsByDetailsCodeRequest(params);
        // LiveData delivers its latest value to an observer once it becomes active, so registering
        // after the request does not lose a reply that has already arrived.
        viewModel.getGetLiveRoomDetailsByDetailsCode().observe(this, baseBean -> {
            if (baseBean.getResCode() == 1) {
                RoomDetailInfo roomDetailInfo = JsonUtils.fromJson(baseBean.getResJsonData(), RoomDetailInfo.class);
                showRoomDetail(roomDetailInfo);
            } else {
                // A failed room-detail reply leaves roomDetail null and shows the retry state.
                showRetry();
            }
        });

        // A second request with the same parameters; its reply goes through onDetailResponse.
        viewModel.getBroadcastDetailInfoRequest(params);
        viewModel.getGetBroadcastDetailInfo().observe(this, baseBean -> onDetailResponse(baseBean));
    }

    @Override
    protected void initView() {
        super.initView();
        // All extras are read before the controller is built, because initVideoController checks
        // liveType.
        playUrl = getIntent().getStringExtra("playurl");
        detailsCode = getIntent().getStringExtra("detailsCode");
        liveType = getIntent().getIntExtra("type", 0);
        shareApi = WeChatShareHelper.getInstance(this);
        app = (JYKJApplication) getApplication();
        viewModel = new LiveroomDetailViewModel(app);
        // The audio icon is shown only for type 2.
        if (liveType == 2) {
            ivAudioIcon.setVisibility(View.VISIBLE);
        } else {
            ivAudioIcon.setVisibility(View.GONE);
        }
        initVideoController();
        addListener();

    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (!mPlayerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down.
        mPlayerView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity's visibility and resumes in onResume.
        mPlayerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.resume();
    }


}
