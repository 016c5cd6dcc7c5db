/*
 * Shows a vertically paged feed where each page is a live stream, a recording or a courseware
 * video, and plays only the page in view. The feed comes from requestEducationList; the view model
 * delivers the response to onEducationListResult and then showEducationList, which rebuilds
 * itemList from upList and downList and jumps to the anchor item. Page changes copy the selected
 * item's relationCode, status, title, createMan and shareCount into fields. The share, like,
 * comment, gift and browse-record calls all read those fields. playPosition moves the single
 * shared VideoView or live render view into the chosen page's container. Rotation goes through
 * setLandscape, and onConfigurationChanged then rearranges the layout and can start a deferred
 * share.
 */
package www.patient.jykj_zxyl.science;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import playerutil.PlayerViewUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.TikTokViewModel;
import www.patient.jykj_zxyl.activity.liveroom.LiveProgromFragment;
import www.patient.jykj_zxyl.activity.liveroom.LiveProgromFragment2;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CacheWareCourseCommentBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.base_bean.ShareResultBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint;
import www.patient.jykj_zxyl.base.base_manager.cache.MediaCacheManager;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardHelper;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.WeChatShareHelper;
import www.patient.jykj_zxyl.base.base_view.NoScrollViewPager2;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.bean.TiktokFollowData;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.custom.ShareDialog;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity;
import www.patient.jykj_zxyl.science.adapter.TiktokAdapter;
import www.patient.jykj_zxyl.science.adapter.TiktokAdapter.ItemViewHolder;
import www.patient.jykj_zxyl.science.contract.EducationListContract;
import www.patient.jykj_zxyl.science.contract.EducationListPresenter;
import www.patient.jykj_zxyl.science.controller.TikTokController;
import www.patient.jykj_zxyl.science.fragment.CommentFragment;
import www.patient.jykj_zxyl.science.fragment.GiftFragment;
import www.patient.jykj_zxyl.science.render.TikTokRenderViewFactory;
import www.patient.jykj_zxyl.science.widget.TikTokView;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.ImageLoader;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokActivity extends AbstractMvpVideoBaseActivity<EducationListContract.EducationListView, EducationListPresenter> implements EducationListContract.EducationListView, CommentFragment.CommentCallback {
    /**
     * Intent extra key for the content type; every launch method writes it and initView reads it
     * back with a default of 0.
     */
    private static final String TYPE_KEY = "type";
    /**
     * True when the last page move went toward a lower index, or when a pull refresh started.
     * showEducationList uses it to decide whether a response extends upList or downList, and the
     * cache manager receives it as the preload direction.
     */
    private boolean scrollUp;
    private String createMan, title;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout messageList, messageRoot;
    /**
     * Down items from the latest response. When the user reaches the last page, onPageSelected
     * takes the relation code of this list's last entry as the anchor for the next request.
     */
    private List<EducationListBean.DownDataBean> downData;
    /**
     * Items above the current one plus the current item itself. The scroll-up branch of
     * showEducationList prepends to this list.
     */
    private List<Object> upList = new ArrayList<>();
    /**
     * The list handed to the adapter in initViewPager. It is only cleared and refilled, never
     * reassigned, and each refill is followed by notifyDataSetChanged, so the pager and this list
     * stay in step.
     */
    private List<Object> itemList = new ArrayList<>();
    /**
     * Items after the current one; the scroll-down branch of showEducationList appends to this
     * list.
     */
    private List<Object> downList = new ArrayList<>();
    /**
     * Sent as scrollType. It is "0" for the first request, "-1" after an upward page move and "1"
     * after a downward one.
     */
    private String scrollDirection = "0";
    private boolean firstLoad = true;
    /**
     * currentPosition is the itemList index of the page that has the player attached. flagSurgery
     * comes from that page's item: when it is 1 the interaction layout is hidden and, while
     * interactionCountdown is positive, the message button is gated.
     */
    private int currentPosition, flagSurgery, interactionCountdown;
    private JYKJApplication app;
    private TextView playErrorMsg;
    private TikTokViewModel viewModel;
    private Button messageButton, giftButton;
    /**
     * relationCode starts as the intent value and is replaced on each page selection; most server
     * calls send it. currentRelationCode is the anchor taken from the latest response, used to
     * find the page after a rebuild. chatRoomCode feeds the chat setup and the landscape chat. env
     * is the host received with the intent.
     */
    private String relationCode, currentRelationCode, fatherCode, chatRoomCode, env, playingRelationCode;
    /**
     * Set by the landscape share button before rotating to portrait. onConfigurationChanged then
     * requests share info once and clears it, so the share dialog opens only after the layout has
     * switched.
     */
    private boolean shareAfterRotate;
    /**
     * type, fromEnter, flagHot and linkType come from the intent and go out with every list
     * request; the response also overwrites type. lastPage is the pager index recorded when a drag
     * begins, and the direction is judged against it.
     */
    private int type, lastPage, shareCount, linkType, flagHot, fromEnter;
    private WeChatShareHelper shareImageHelper;
    private CommentFragment commentFragment;
    private ShareDialog shareDialog;
    private LiveProgromFragment liveFragment;
    private LiveProgromFragment2 liveFragment2;
    private boolean liveFragmentShown;
    private boolean giftFragmentShown;
    /**
     * The live player currently in use. playPosition replaces it with a new instance for each live
     * page, after stopping the old one.
     */
    private V2TXLivePlayer livePlayer = null;
    private Button shutButton, shareButton;
    private TextView headTitle, introduceButton;
    private RelativeLayout topBarRoot;
    private CircleImageView liveUserHead;
    private RelativeLayout contentRoot;
    private TextView onlineNum, chatUserName;
    private ImageView backButton;
    private String status;
    /**
     * hideTimer and hideTask run the landscape top-bar auto-hide. They are nulled whenever the
     * countdown is cancelled, so a null check tells whether a countdown is pending.
     */
    private Timer hideTimer;
    private TimerTask hideTask;
    private MediaCacheManager cacheManager;
    private TikTokController controller;
    private TikTokView tikTokView;
    private NoScrollViewPager2 viewPager;
    private GiftFragment giftFragment;
    private String broadcastDate;
    private GifImageView gifView;
    private boolean isLive;
    /**
     * Lets showLoading open the loading dialog only once for the lifetime of the activity.
     */
    private boolean loadingShown = true;
    /**
     * Set once a page of down items comes back shorter than pageSize. After that, reaching the
     * last page no longer sends a request.
     */
    private boolean noMoreData;
    /**
     * Count of one-second ticks in the current auto-hide countdown. A value of 0 means no
     * countdown is running, and startHideTimer starts one only in that state.
     */
    private int hideTickCount;
    private TiktokAdapter adapter;
    /**
     * Comment pages already loaded, keyed by item code. CommentFragment fills it through
     * saveCommentCache, and onComment reopens the sheet from it with the saved page index and
     * list.
     */
    private HashMap<String, CacheWareCourseCommentBean> commentCache = new HashMap<>() ;
    /**
     * True when the intent's env is non-empty and differs from HttpConfig's base URL. When it is
     * true, the first-load browse record is skipped, and the flag goes along with list requests
     * and share sheets.
     */
    private boolean isShareDomain = false ;
    /**
     * The orientation this activity last asked for. getGiftAnimView returns a gift view only while
     * it is true.
     */
    private boolean isLandscape ;
    /**
     * Share data from the last successful share-info request; showShareDialog reads its company
     * name, QR image and source text.
     */
    private ShareResultBean shareResult;

    /**
     * When the share dialog closes on an item whose status is "1" or "2", the screen goes back to
     * landscape. A pending share request is cleared so that this rotation does not open the dialog
     * again.
     */
    private void handleShareDismiss(DialogInterface dialog) {
        if (StringUtils.isNotEmpty(status) && (status.equals("1") || status.equals("2"))) {
            shareAfterRotate = false;
            setLandscape(true);
            isLandscape = true;
        }
    }

    private void dismissShare(View v) {
        shareDialog.dismiss();
    }

    /**
     * Runs as the storage-permission callback. Only a true result captures the dialog's content
     * layout as a bitmap and saves it to the album as JPEG.
     */
    private static void saveShareImage(LinearLayout contentLayout, boolean success) {
        if (success){
            Bitmap bitmap = ImageUtils.view2Bitmap(contentLayout);
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            ToastUtils2.show("保存成功");
        }
    }

    /**
     * Callback of the agreement dialog. It ignores the value it receives and always goes on to the
     * system storage-permission request. It returns Unit because the dialog takes a Kotlin
     * function.
     */
    private Unit saveImageAfterPermission(LinearLayout contentLayout, Integer permission1) {
        requestStoragePermission(success -> saveShareImage(contentLayout,success));
         return Unit.INSTANCE;
    }

    /**
     * With both storage permissions already granted, the image is saved right away. Otherwise the
     * agreement dialog explains the purpose first and then leads to requestStoragePermission.
     */
    private void onSavePicClick(LinearLayout contentLayout, View v) {
        if (RxPermissions.getInstance(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && RxPermissions.getInstance(this)
                .isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)){
            Bitmap bitmap = ImageUtils.view2Bitmap(contentLayout);
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            ToastUtils2.show("保存成功");
        }else {
            AgreementDialog.INSTANCE.show(this,"我们访问您的存储权限，可以方便您进行图片存储",(permission) -> saveImageAfterPermission(contentLayout, permission));
        }
    }

    private static void copyShareLink(View v) {
        ToastUtils2.show("已复制链接至剪贴板");
    }

    /**
     * Adds one to the share count only when the server accepted the share record. updateShareCount
     * changes both the visible label and the item bean.
     */
    private void onFriendShareResult(boolean success, String message) {
        if (success) {
            updateShareCount(currentPosition, shareCount + 1);
        }
    }

    /**
     * Sends the share record to the server without waiting for its answer, then renders the dialog
     * content into a bitmap and hands it to shareBitmap with share type 0.
     */
    private void shareToFriend(LinearLayout contentLayout, View v) {
        ApiClient.getInstance().addShareRecord(relationCode, "", status, (success, message) -> onFriendShareResult(success,message));
        Bitmap bitmap = ImageUtils.view2Bitmap(contentLayout);
        shareBitmap(bitmap, 0);
    }

    /**
     * Adds one to the share count whatever the success flag is, using the count held in shareCount
     * at the time the callback runs.
     */
    private void onWebchatShareResult(boolean success, String message) {
        updateShareCount(currentPosition, shareCount + 1);
    }

    /**
     * Same steps as shareToFriend but passes share type 1. Both buttons capture the same content
     * layout.
     */
    private void shareToWebchat(LinearLayout contentLayout, View v) {
        ApiClient.getInstance().addShareRecord(relationCode, "", status, (success, message) -> onWebchatShareResult(success,message));
        Bitmap bitmap = ImageUtils.view2Bitmap(contentLayout);
        shareBitmap(bitmap, 1);
    }

    /**
     * Access result for a live item that the response returned as its current item. A grant hides
     * the trial overlay and calls startLivePlayback again, which resumes the stream if it is
     * already playing. A refusal shows the overlay.
     */
    private void onCurrentLiveAccessResult(TiktokAdapter.ItemViewHolder viewHolder, EducationListBean.CurrentDataBean currentData, boolean access, String message) {
        if (access) {
            viewHolder.liveTryLayout.setVisibility(View.GONE);
            startLivePlayback(livePlayer, currentData.getLinkUrl());
        } else {
            viewHolder.liveTryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same handling as onCurrentLiveAccessResult, but the stream URL comes from a down item.
     */
    private void onDownLiveAccessResult(TiktokAdapter.ItemViewHolder viewHolder, EducationListBean.DownDataBean downData, boolean access, String message) {
        if (access) {
            viewHolder.liveTryLayout.setVisibility(View.GONE);
            startLivePlayback(livePlayer, downData.getLinkUrl());
        } else {
            viewHolder.liveTryLayout.setVisibility(View.VISIBLE);
        }
    }

    // Removes later entries whose relation code already appears earlier in the list.
    private List<Object> removeDuplicateItems(List<Object> objects) {
        // j walks from the end down to i + 1, so removing index j never shifts an index still to
        // be visited for this i. For example, [A, B, A, C] becomes [A, B, C] when i is 0, and
        // nothing more is removed after that. Objects that are none of the three bean types give
        // "", so such objects count as duplicates of each other.
        for (int i = 0; i < objects.size() - 1; i++) {
            for (int j = objects.size() - 1; j > i; j--) {
                Object curObject = objects.get(j);
                Object otherObject = objects.get(i);
                String currentRelationCode = "", otherRealtionCode = "";
                if (curObject instanceof EducationListBean.UpDataBean) {
                    currentRelationCode = ((EducationListBean.UpDataBean) curObject).getRelationCode();
                } else if (curObject instanceof EducationListBean.CurrentDataBean) {
                    currentRelationCode = ((EducationListBean.CurrentDataBean) curObject).getRelationCode();
                } else if (curObject instanceof EducationListBean.DownDataBean) {
                    currentRelationCode = ((EducationListBean.DownDataBean) curObject).getRelationCode();
                }
                if (otherObject instanceof EducationListBean.UpDataBean) {
                    otherRealtionCode = ((EducationListBean.UpDataBean) otherObject).getRelationCode();
                } else if (otherObject instanceof EducationListBean.CurrentDataBean) {
                    otherRealtionCode = ((EducationListBean.CurrentDataBean) otherObject).getRelationCode();
                } else if (otherObject instanceof EducationListBean.DownDataBean) {
                    otherRealtionCode = ((EducationListBean.DownDataBean) otherObject).getRelationCode();
                }
                if (currentRelationCode.equals(otherRealtionCode)) {
                    objects.remove(j);
                }
            }
        }
        return objects;
    }

    /**
     * The result does not come back from this method. The view model posts it to the LiveData
     * observed in initView, which leads to onEducationListResult. "type" is sent only when
     * fromEnter is 0, and "state" only when status is non-empty; num is pageSize.
     */
    private void requestEducationList(String userCode, String code, String scrollDirection, int pageSize, int fromEnter, int flagHot,int type, int linkType) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("userCode", userCode);
        params.put("code", code);
        params.put("scrollType", scrollDirection);
        params.put("num", pageSize);
        if (fromEnter == 0) {
            params.put("type", type);
        }
        params.put("fromEnter", fromEnter);
        params.put("flagHot", flagHot);
        if (StringUtils.isNotEmpty(status)) {
            Log.i("=============","新加的状态::"+status);
            params.put("state", status);
        }
        params.put("healthEntryItem",linkType);
        viewModel.educationListRequest(params,isShareDomain,env);
    }

    /**
     * Share type "1" fetches share info from the server behind a loading dialog. A response with
     * resCode 1 that parses fills shareResult and opens showShareDialog. Any other type opens the
     * agreement share sheet instead, and its result comes back through handleShareOption.
     */
    private void requestShareInfo(String operUserCode, String detailsCode, String type) {
        if (type.equals("1")){
            HashMap<String, Object> params = RequestParams.create();
            params.put("operUserCode", operUserCode);
            params.put("detailsCode", detailsCode);
            params.put("type", type);
            RequestBody reqBody = RequestBodyUtils.toRequestBody(params);
            // Transformer.switchSchedulers is given a loading view that maps onto this activity's
            // own loading dialog, so the request shows and hides that dialog around itself.
            www.patient.jykj_zxyl.base.http.ApiClient.getApi().getShareInfo(reqBody).compose(Transformer.switchSchedulers(
                    new ILoadingView() {
                        @Override
                        public void hideLoadingView() {
                            dismissLoading();
                        }

                        @Override
                        public void showLoadingView() {
                            showDialogLoading();
                        }
                    }))
                    .subscribe(new BaseObserver() {
                        @Override
                        protected void onError(String errorMsg) {
                            super.onError(errorMsg);
                            TikTokActivity.this.dismissLoading();
                        }

                        @Override
                        protected void onSuccessResult(BaseBean bean) {
                            TikTokActivity.this.dismissLoading();
                            if (bean.getResCode() == 1) {
                                shareResult = JsonUtils.fromJson(bean.getResJsonData(), ShareResultBean.class);
                                if (shareResult !=null){
                                    showShareDialog();
                                }
                            }
                        }
                    });
        }else {
            // Live feeds send 3 to the share sheet, otherwise the current content type.
            // handleShareOption receives this same number and compares it with 4.
            final int typeX = isLive ? 3 : this.type;
            AgreementDialog.INSTANCE.showShareDialog(this, typeX, detailsCode,isShareDomain,env,(permission) -> handleShareOption(type, typeX, permission));
        }
    }

    /**
     * Only requests the orientation and shows or hides the landscape chat. The layout changes for
     * the new orientation happen in onConfigurationChanged. Most callers set isLandscape right
     * after this call; onEnter sets it before.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showLandscapeChat(chatRoomCode);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideLandscapeChat();
        }
    }

    /**
     * Acts only in landscape while the bar is hidden. It shows the bar and starts a fresh
     * auto-hide countdown.
     */
    private void showTopBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && topBarRoot.getVisibility() == View.GONE) {
            topBarRoot.setVisibility(View.VISIBLE);
            topBarRoot.clearAnimation();
            startHideTimer();
        }
    }

    /**
     * commentFragment must already be assigned, which onComment does. Looping stops the current
     * video from completing while the sheet is open; onDialogDismissed turns looping off again.
     */
    private void showCommentSheet() {
        commentFragment.show(getSupportFragmentManager(), "bottomSheetDialogFragment");
        videoView.setLooping(true);
    }

    /**
     * The four launch methods differ only in the optional extras status, env and linkType.
     * initView reads a missing string extra as null and a missing int extra as 0.
     */
    public static void launch(Context context, String relationCode, String chatRoomCode, int type, int fromEnter, int flagHot, boolean isLive) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("relationCode", relationCode);
        intent.putExtra("chatRoomCode", chatRoomCode);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra("isLive", isLive);
        intent.putExtra("flagHot", flagHot);
        intent.putExtra("fromEnter", fromEnter);
        context.startActivity(intent);
    }

    /**
     * Adds the status extra, which requestEducationList then sends as "state" until a response
     * replaces it.
     */
    public static void launchWithStatus(Context context, String relationCode, String chatRoomCode, int type, int fromEnter, int flagHot, boolean isLive, String status) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("relationCode", relationCode);
        intent.putExtra("chatRoomCode", chatRoomCode);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra("isLive", isLive);
        intent.putExtra("status", status);
        intent.putExtra("flagHot", flagHot);
        intent.putExtra("fromEnter", fromEnter);
        context.startActivity(intent);
    }

    /**
     * Adds status and env. A non-empty env different from the configured base URL makes initView
     * set isShareDomain.
     */
    public static void launchWithEnv(Context context, String relationCode, String chatRoomCode, int type, int fromEnter, int flagHot, boolean isLive, String status,String env) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("relationCode", relationCode);
        intent.putExtra("chatRoomCode", chatRoomCode);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra("isLive", isLive);
        intent.putExtra("status", status);
        intent.putExtra("flagHot", flagHot);
        intent.putExtra("fromEnter", fromEnter);
        intent.putExtra("env", env);
        context.startActivity(intent);
    }

    /**
     * Adds linkType, which is sent as healthEntryItem on each list request.
     */
    public static void launchWithLinkType(Context context, String relationCode, String chatRoomCode, int type, int fromEnter, int flagHot, boolean isLive,int linkType) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("relationCode", relationCode);
        intent.putExtra("chatRoomCode", chatRoomCode);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra("isLive", isLive);
        intent.putExtra("flagHot", flagHot);
        intent.putExtra("fromEnter", fromEnter);
        intent.putExtra("linkType", linkType);
        context.startActivity(intent);
    }

    // States 1, 2 and 9 stream live, 3 and 7 play the recording, 5 and 6 play the courseware video.
    private void playPosition(int position) {
        // Only children currently attached to the pager are searched. If the target page is not
        // among them, nothing is played and currentPosition stays unchanged.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            ItemViewHolder viewHolder = (ItemViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                interactionView = viewHolder.operationLayout;
                // Both players are stopped and both render views are detached from their old page,
                // so the same VideoView and playerView can be added to the new page. Clearing the
                // listeners keeps stateListener from being registered twice.
                videoView.release();
                if (livePlayer != null) {
                    livePlayer.stopPlay();
                }
                playerView.removeVideoView();
                PlayerViewUtils.removeViewFromParent(videoView);
                PlayerViewUtils.removeViewFromParent(playerView);
                videoView.clearOnStateChangeListeners();
                Object item = itemList.get(position);
                if (item instanceof EducationListBean.UpDataBean) {
                    EducationListBean.UpDataBean upData = (EducationListBean.UpDataBean) item;
                    flagSurgery = upData.getFlagSurgery();
                    if (flagSurgery == 1) {
                        interactionView.setVisibility(View.GONE);
                    } else {
                        interactionView.setVisibility(View.VISIBLE);
                    }
                    switch (upData.getState()) {
                        case 1:
                        case 2:
                        case 9:
                            gifView = viewHolder.giftView;
                            // Each live page gets a new player instance; the previous one was
                            // stopped just above.
                            livePlayer = null;
                            livePlayer = new V2TXLivePlayerImpl(this);
                            livePlayer.setObserver(playerObserver);
                            livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            playerView.setLayoutParams(params);
                            livePlayer.setRenderView(playerView);
                            // Index 0 places the render view beneath the page's own overlays in
                            // the container.
                            viewHolder.container.addView(playerView, 0);
                            startLivePlayback(livePlayer, upData.getLinkUrl());
                            ImageLoader.load(TikTokActivity.this, upData.getUserLogoUrl(), liveUserHead);
                            headTitle.setText(upData.getCreateMan());
                            playingRelationCode = upData.getRelationCode();
                            // The access check and enterLiveRoom send the relationCode field
                            // rather than the bean's code. playingRelationCode, the head image and
                            // the title come from the bean.
                            ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), relationCode, new ApiClient.ResultCallback() {
                                @Override
                                public void onResult(boolean access, String message) {
                                    if (access) {
                                        viewHolder.liveTryLayout.setVisibility(View.GONE);
                                        startLivePlayback(livePlayer, upData.getLinkUrl());
                                    } else {
                                        viewHolder.liveTryLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            ApiClient.getInstance().enterLiveRoom(relationCode, TikTokActivity.this, null);
                            break;
                        case 3:
                        case 7:
                            // The recording URL is passed through cacheManager.getPlayUrl before
                            // it is set on the VideoView. The state listener is attached so that a
                            // finished video moves the pager to the next page.
                            String playUrl = cacheManager.getPlayUrl(upData.getLinkUrl());
                            videoView.setUrl(playUrl);
                            videoView.addOnStateChangeListener(stateListener);
                            viewHolder.container.addView(videoView, 0);
                            videoView.start();
                            break;
                        case 6:
                        case 5:
                            // A courseware item without a ware object gets no player, but its page
                            // still gets the control component below.
                            EducationListBean.UpDataBean.WareBean wareBean = upData.getWare();
                            if (wareBean != null) {
                                String warePlayUrl = cacheManager.getPlayUrl(wareBean.getLinkUrl());
                                videoView.setUrl(warePlayUrl);
                                videoView.addOnStateChangeListener(stateListener);
                                viewHolder.container.addView(videoView, 0);
                                videoView.start();
                            }
                            break;
                    }
                } else if (item instanceof EducationListBean.CurrentDataBean) {
                    EducationListBean.CurrentDataBean currentData = (EducationListBean.CurrentDataBean) item;
                    flagSurgery = currentData.getFlagSurgery();
                    if (flagSurgery == 1) {
                        interactionView.setVisibility(View.GONE);
                    } else {
                        interactionView.setVisibility(View.VISIBLE);
                    }
                    switch (currentData.getState()) {
                        case 1:
                        case 2:
                        case 9:
                            gifView = viewHolder.giftView;
                            livePlayer = null;
                            livePlayer = new V2TXLivePlayerImpl(this);
                            livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                            livePlayer.setObserver(playerObserver);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            playerView.setLayoutParams(params);
                            livePlayer.setRenderView(playerView);
                            viewHolder.container.addView(playerView, 0);
                            startLivePlayback(livePlayer, currentData.getLinkUrl());
                            ImageLoader.load(TikTokActivity.this, currentData.getUserLogoUrl(), liveUserHead);
                            headTitle.setText(currentData.getCreateMan());
                            playingRelationCode = currentData.getRelationCode();
                            // The callback captures this page's holder and item, so a late answer
                            // changes the overlay of the page that asked for it.
                            ApiClient.ResultCallback resultCallback = (access, message) -> onCurrentLiveAccessResult(viewHolder,currentData,access,message);
                            ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), relationCode, resultCallback);
                            ApiClient.getInstance().enterLiveRoom(relationCode, TikTokActivity.this, null);
                            break;
                        case 3:
                        case 7:
                            String playUrl = cacheManager.getPlayUrl(currentData.getLinkUrl());
                            videoView.setUrl(playUrl);
                            videoView.addOnStateChangeListener(stateListener);
                            viewHolder.container.addView(videoView, 0);
                            videoView.start();
                            break;
                        case 6:
                        case 5:
                            EducationListBean.CurrentDataBean.WareBean wareBean = currentData.getWare();
                            if (wareBean != null) {
                                String warePlayUrl = cacheManager.getPlayUrl(wareBean.getLinkUrl());
                                videoView.setUrl(warePlayUrl);
                                videoView.addOnStateChangeListener(stateListener);
                                viewHolder.container.addView(videoView, 0);
                                videoView.start();
                            }
                            break;
                    }
                } else if (item instanceof EducationListBean.DownDataBean) {
                    EducationListBean.DownDataBean downData = (EducationListBean.DownDataBean) item;
                    flagSurgery = downData.getFlagSurgery();
                    if (flagSurgery == 1) {
                        interactionView.setVisibility(View.GONE);
                    } else {
                        interactionView.setVisibility(View.VISIBLE);
                    }
                    switch (downData.getState()) {
                        case 1:
                        case 2:
                        case 9:
                            gifView = viewHolder.giftView;
                            livePlayer = null;
                            livePlayer = new V2TXLivePlayerImpl(this);
                            livePlayer.setObserver(playerObserver);
                            livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            playerView.setLayoutParams(params);
                            livePlayer.setRenderView(playerView);
                            viewHolder.container.addView(playerView, 0);
                            startLivePlayback(livePlayer, downData.getLinkUrl());
                            ImageLoader.load(TikTokActivity.this, downData.getUserLogoUrl(), liveUserHead);
                            headTitle.setText(downData.getCreateMan());
                            playingRelationCode = downData.getRelationCode();
                            ApiClient.ResultCallback resultCallback = (access, message) -> onDownLiveAccessResult(viewHolder,downData,access,message);
                            ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), relationCode, resultCallback);
                            ApiClient.getInstance().enterLiveRoom(relationCode, TikTokActivity.this, null);
                            break;
                        case 3:
                        case 7:
                            String playUrl = cacheManager.getPlayUrl(downData.getLinkUrl());
                            videoView.setUrl(playUrl);
                            videoView.addOnStateChangeListener(stateListener);
                            viewHolder.container.addView(videoView, 0);
                            videoView.start();
                            break;
                        case 6:
                        case 5:
                            EducationListBean.DownDataBean.WareBean wareBean = downData.getWare();
                            if (wareBean != null) {
                                String warePlayUrl = cacheManager.getPlayUrl(wareBean.getLinkUrl());
                                videoView.setUrl(warePlayUrl);
                                videoView.addOnStateChangeListener(stateListener);
                                viewHolder.container.addView(videoView, 0);
                                videoView.start();
                            }
                            break;
                    }
                }
                // After the switch, the page's placeholder picture is hidden and its TikTokView
                // becomes the controller's component. currentPosition is updated last, so the
                // calls above still see the index of the previous page.
                tikTokView = viewHolder.tiktokView;
                if (tikTokView != null) {
                    tikTokView.setDefaultPicVisible(false);
                }
                controller.addControlComponent(tikTokView, true);
                currentPosition = position;
                break;
            }
        }
    }

    /**
     * isPlaying returns an int here. 1 resumes video without reconnecting; any other value starts
     * play with the URL. A null player is ignored.
     */
    private void startLivePlayback(V2TXLivePlayer livePlayer, String url) {
        if (livePlayer != null) {
            if (livePlayer.isPlaying() != 1) {
                livePlayer.startLivePlay(url);
            } else {
                livePlayer.resumeVideo();
            }
        }
    }

    /**
     * Drives auto-advance. When a video completes, the pager moves to the next index and that page
     * is played. The move is skipped while the comment sheet is visible.
     */
    private BaseVideoView.OnStateChangeListener stateListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                    if (!isCommentShowing()) {
                        videoView.setLooping(false);
                        int nextPosition;
                        // On the last page, nextPosition equals itemList.size(). playPosition then
                        // finds no attached page with that index and plays nothing.
                        nextPosition = currentPosition + 1;
                        viewPager.setCurrentItem(nextPosition);
                        playPosition(nextPosition);
                    }
                    break;
            }
        }
    };

    private boolean isCommentShowing() {
        return commentFragment != null && commentFragment.isVisible();
    }

    /**
     * Scans every installed package for an exact name match. A null list counts as not installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A pull refresh marks the direction as up, so the response is prepended through the scroll-up
     * branch of showEducationList. The request is anchored on the selected relationCode.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        scrollUp = true;
        requestEducationList(app.getUserInfo().getPatientCode(), relationCode, scrollDirection, pageSize, fromEnter, flagHot, type, linkType);
    }

    private void openPermissionSettings() {
        PermissionUtils.openAppSettings(this);
    }

    /**
     * A grant passes true to the caller's callback. A refusal never calls it and instead offers a
     * dialog that opens the app's settings page. The dialog's texts are set after show().
     */
    private void onPermissionResult(DialogAuthorityHint.ResultCallback result, Boolean integer) {
        if (integer){
            if (result != null) {
                result.onResult(true);
            }
        }else {
            CommonConfirmDialog mCommonConfirmDialog = new CommonConfirmDialog(this);
            mCommonConfirmDialog.setConfirmListener(() -> {
                openPermissionSettings();
            });
            mCommonConfirmDialog.show();
            mCommonConfirmDialog.setCancelText("取消");
            mCommonConfirmDialog.setConfirmButtonText("去开启");
            mCommonConfirmDialog.setMessage("您还没开启相z存储权限，是否开启权限？");
        }
    }

    /**
     * resCode 1 with JSON that parses goes to showEducationList. JSON that parses to null shows
     * the empty state, and any other resCode shows the retry state.
     */
    private void onEducationListResult(BaseBean response) {
        if (response.getResCode() == 1) {
            EducationListBean item = JsonUtils.fromJson(response.getResJsonData(), EducationListBean.class);
            if (item != null) {
                showEducationList(item);
            } else {
                showEmpty();
            }
        } else {
            showRetry();
        }
    }

    private void onOtherShareResult(boolean success, String message) {
        if (success) {
            updateShareCount(currentPosition, shareCount + 1);
        }
    }

    /**
     * detailsCode here receives the share type string from requestShareInfo and goes out as
     * addShareRecord's third argument. Code 2 records a share. Code 99 returns to landscape when
     * the share type number is 4.
     */
    private Unit handleShareOption(String detailsCode, int type, Integer permission) {
        if (permission == 2) {
            ApiClient.getInstance().addShareRecord(relationCode, "", detailsCode, (success, message) -> onOtherShareResult(success,message));
        }else if (permission == 99){
            shareAfterRotate = false;
            if (type == 4) {
                setLandscape(true);
                isLandscape = true;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void showEducationList(EducationListBean educationListBean) {
        // itemList is rebuilt on every response. On the first load it becomes the up items, then the
        // current item, then downList, so the current item sits at index upBean.size(). For
        // example, 3 up items and 5 down items give 9 pages, with the current one at index 3.
        itemList.clear();
        List<EducationListBean.UpDataBean> upBean = educationListBean.getUpData();
        // The response's current item overwrites status, type, createMan, title and shareCount.
        // That status is then sent as "state" with the next request.
        currentRelationCode = educationListBean.getCurrentData().getRelationCode();
        status = educationListBean.getCurrentData().getState() + "";
        downData = educationListBean.getDownData();
        type = educationListBean.getCurrentData().getType();
        createMan = educationListBean.getCurrentData().getCreateMan();
        title = educationListBean.getCurrentData().getTitle();
        shareCount = educationListBean.getCurrentData().getShareCount();
        if (firstLoad) {
            // A first response with fewer down items than pageSize ends downward paging. For
            // example, with a pageSize of 10, four down items set noMoreData.
            if (ListUtils.isEmpty(downData) || downData.size() < pageSize) {
                noMoreData = true;
            }
            upList.addAll(upBean);
            upList.add(educationListBean.getCurrentData());
            itemList.addAll(upList);
            if (!ListUtils.isEmpty(downData)) {
                downList.addAll(downData);
            }
            itemList.addAll(downList);
            adapter.notifyDataSetChanged();
            int position;
            // A live launch opens on the item named by the intent; other launches open on the
            // response's current item.
            if (isLive) {
                position = findPositionByRelation(relationCode);
            } else {
                position = findPositionByRelation(currentRelationCode);
            }
            viewPager.setCurrentItem(position);
            playPosition(position);
            // Only page 0 records its browse here. A jump to any other page goes through
            // onPageSelected, which sends its own browse record.
            if (position == 0) {
                if (!isShareDomain){
                    ApiClient.getInstance().addBrowseRecord(currentRelationCode, "", status, null);
                }
            }
            firstLoad = false;
        } else {
            if (scrollUp) {
                if (!ListUtils.isEmpty(upBean)) {
                    // A short page means nothing older is left, so pull refresh is turned off. The
                    // new items are prepended and duplicates dropped, and the anchor becomes the
                    // newest up item. For example, [X, Y] before [A, cur] gives [X, Y, A, cur]
                    // with Y as the anchor at index 1.
                    if (upBean.size() < pageSize) {
                        refreshLayout.setEnableRefresh(false);
                    }
                    upList.addAll(0, upBean);
                    upList = removeDuplicateItems(upList);
                    currentRelationCode = upBean.get(upBean.size() - 1).getRelationCode();
                } else {
                    // No older items: the feed is reset to the current item followed by the fresh
                    // down items, and pull refresh is enabled again.
                    itemList.clear();
                    downList.clear();
                    if (!ListUtils.isEmpty(downData)) {
                        downList.addAll(downData);
                    }
                    upList.clear();
                    upList.add(educationListBean.getCurrentData());
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableRefresh(true);
                }
                refreshLayout.finishRefresh();
            } else {
                // Downward paging appends and drops repeats. A page shorter than pageSize sets
                // noMoreData.
                if (!ListUtils.isEmpty(downData)) {
                    if (downData.size() < pageSize) {
                        noMoreData = true;
                    }
                    downList.addAll(downData);
                    downList = removeDuplicateItems(downList);
                }
            }
            // After the first load, this branch appends upList then downList. The current item
            // stays at the end of upList, and the empty-up branch above resets upList to it.
            itemList.addAll(upList);
            itemList.addAll(downList);
            adapter.notifyDataSetChanged();
            // The pager jumps to the response's anchor, which is the current item for down pages
            // and the newest up item for up pages.
            int position = findPositionByRelation(currentRelationCode);
            viewPager.setCurrentItem(position);
            playPosition(position);
        }
    }

    @Override
    public void saveCommentCache(String relationCode,CacheWareCourseCommentBean bean) {
        commentCache.put(relationCode,bean) ;
    }

    @SuppressLint("SetTextI18n")
    void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setOnDismissListener((dialog) -> handleShareDismiss(dialog));
        shareDialog.show();
        ((TextView) shareDialog.findViewById(R.id.tv_username)).setText(app.getUserInfo().getUserName());
        TextView tvAuthorTitle = shareDialog.findViewById(R.id.tv_author_title);
        String liveFrom = shareResult.getLiveFrom();
        if (StringUtils.isNotEmpty(liveFrom)){
            tvAuthorTitle.setVisibility(View.VISIBLE);
            tvAuthorTitle.setText(liveFrom);
        }else {
            tvAuthorTitle.setVisibility(View.GONE);
        }
        TextView tvLiveRoomTime = shareDialog.findViewById(R.id.tv_live_room_time);
        if (StringUtils.isNotEmpty(status) && status.equals("1")) {
            tvLiveRoomTime.setVisibility(View.VISIBLE);
            tvLiveRoomTime.setText(String.format("直播时间：%s", broadcastDate));
        } else {
            tvLiveRoomTime.setVisibility(View.GONE);
        }
        Glide.with(this).load(app.getUserInfo().getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.def_head).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((ImageView) shareDialog.findViewById(R.id.iv_userhead));
        TextView tvLiveRoomSpeaker = shareDialog.findViewById(R.id.tv_live_room_speaker);
        tvLiveRoomSpeaker.setText(String.format("主讲人：%s", createMan));
        LinearLayout contentLayout = shareDialog.findViewById(R.id.share_con_layout);
        // The buttons capture this show's content layout; saving and sharing render it into a
        // bitmap when clicked.
        shareDialog.findViewById(R.id.iv_gb).setOnClickListener((v) -> dismissShare(v));
        shareDialog.findViewById(R.id.save_pic_btn).setOnClickListener((v) -> onSavePicClick(contentLayout, v));
        shareDialog.findViewById(R.id.link_pic_btn).setOnClickListener((v) -> copyShareLink(v));
        shareDialog.findViewById(R.id.friend_pic_btn).setOnClickListener((v) -> shareToFriend(contentLayout, v));
        shareDialog.findViewById(R.id.webchat_pic_btn).setOnClickListener((v) -> shareToWebchat(contentLayout, v));
        TextView tvLiveRoomTitle = shareDialog.findViewById(R.id.tv_live_room_title);
        tvLiveRoomTitle.setText(title);
        ImageView ivQrCode = shareDialog.findViewById(R.id.iv_author_qrcode);
        TextView tvSupportTitle = shareDialog.findViewById(R.id.tv_support_title);
        tvSupportTitle.setText(shareResult.getLiveCompany());
        Glide.with(this).load( shareResult.getShareQr())
                .apply(RequestOptions.placeholderOf(0).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivQrCode);
    }

    @Override
    public void onDialogDismissed() {
        videoView.setLooping(false);
    }

    /**
     * Does nothing in portrait. In landscape it flips the top bar; showing the bar restarts the
     * auto-hide countdown.
     */
    protected void toggleTopBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (topBarRoot.getVisibility() == View.VISIBLE) {
                hideTopBar();
            } else {
                showTopBar();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onOnlineCountChanged(int count) {
        super.onOnlineCountChanged(count);
        // Shows the viewer count that the base activity reports through this override.
        onlineNum.setText(String.format("%d人观看", count));
    }

    @Override
    protected GifImageView getGiftAnimView() {
        if (isLandscape) {
            return gifView;
        } else {
            return null;
        }
    }

    @Override
    protected TextView getChatUserNameView() {
        return chatUserName;
    }

    /**
     * shareType is 0 from the friend button and 1 from the other share button. The app logo
     * resource goes into the request together with the bitmap. Without the client installed, only
     * a toast is shown.
     */
    public void shareBitmap(Bitmap bitmap, int shareType) {
        if (isWeChatInstalled(this)) {
            WeChatShareHelper.ShareImageRequest shareImageRequest = (WeChatShareHelper.ShareImageRequest) shareImageHelper.buildImageRequest(R.mipmap.logo, bitmap);
            shareImageHelper.share(shareImageRequest, shareType);
        } else {
            ToastUtils2.show("您还没有安装微信，请先安装微信客户端");
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    // Hides the landscape top bar after five one-second ticks.
    private void startHideTimer() {
        // hideTickCount is non-zero while a countdown is running, so repeated calls do not start a
        // second timer. The first tick fires at once, and the fifth tick hides the bar on the UI
        // thread and disposes of both objects.
        if (hideTickCount == 0) {
            hideTimer = new Timer();
            hideTask = new TimerTask() {
                @Override
                public void run() {
                    hideTickCount += 1;
                    if (hideTickCount >= 5) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideTickCount = 0;
                                hideTopBar();
                                if (hideTimer != null) {
                                    hideTimer.cancel();
                                }
                                if (hideTask != null) {
                                    hideTask.cancel();
                                }
                                hideTimer = null;
                                hideTask = null;
                            }
                        });
                    }
                }
            };
            hideTimer.schedule(hideTask, 0, 1000);
        }
    }

    /**
     * Listeners read fields such as inputMenu, flagSurgery and relationCode only when they fire.
     * That lets initChatInfo, which runs after this method, still create the input menu in time.
     */
    private void addListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        KeyboardHelper keyboardHelper = new KeyboardHelper(this);
        // The input menu is shown only while the soft keyboard is up. Showing the keyboard also
        // hides the landscape top bar.
        keyboardHelper.setListener(TikTokActivity.this.messageRoot, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int mKeyboardHeight) {
                inputMenu.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int mKeyboardHeight) {
                inputMenu.setVisibility(View.VISIBLE);
                hideTopBar();
            }
        });
        refreshLayout.setOnRefreshListener((refreshlayout) -> onRefresh(refreshlayout));
        shutButton.setOnClickListener((view) -> {
            setLandscape(false);
            isLandscape = false;
        });
        // With flagSurgery 1 and a positive interactionCountdown, the button refuses and shows a
        // toast. Otherwise it closes an open input menu. A closed menu is opened 500 ms later, and
        // the keyboard is then focused on its edit text.
        messageButton.setOnClickListener((v -> {
            if (flagSurgery == 1) {
                if (interactionCountdown > 0) {
                    ToastUtils2.show("请您间隔5秒后再进行互动");
                    return;
                }
            }
            if (inputMenu != null) {
                inputMenu.hideAudioBtn();
                if (inputMenu.getVisibility() == View.VISIBLE) {
                    inputMenu.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            inputMenu.setVisibility(View.VISIBLE);
                            inputMenu.showMoreOption();
                            EditText editText = inputMenu.getPrimaryMenu().getEditText();
                            KeyboardUtils.showSoftInput(editText);
                            editText.requestFocus();
                        }
                    }, 500);
                }
            }
        }));
        // A tap stops any pending auto-hide and resets the tick count, so the next showTopBar
        // starts a fresh five-tick countdown. It also closes the intro panel if open, then toggles
        // the bar.
        contentRoot.setOnClickListener((view) -> {
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            if (hideTask != null) {
                hideTask.cancel();
            }
            hideTickCount = 0;
            hideTimer = null;
            hideTask = null;
            if (liveFragmentShown) {
                toggleLiveFragment();
            }
            toggleTopBar();
        });
        // Sharing from landscape first rotates to portrait. The share request itself is sent in
        // onConfigurationChanged once the rotation is applied.
        shareButton.setOnClickListener((view) -> {
            shareAfterRotate = true;
            setLandscape(false);
            isLandscape = false;
        });
        introduceButton.setOnClickListener((view) -> toggleLiveFragment());
        // Each opening creates a new gift panel for the current item and chat target. Closing
        // removes the panel that was created last, and onGiftSent resets the flag when the panel
        // closes on its own.
        giftButton.setOnClickListener((view) -> {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            giftFragmentShown = !giftFragmentShown;
            if (giftFragmentShown) {
                giftFragment = GiftFragment.newInstance(relationCode, chatTarget) ;
                ft.setCustomAnimations(R.anim.buttom_in, R.anim.buttom_out);
                ft.add(R.id.frame_gift, giftFragment);
            } else {
                ft.remove(giftFragment);
            }
            ft.commit();
        });
    }

    /**
     * Stops the stream and drops the reference, so onPause and onResume skip the player
     * afterwards.
     */
    private void stopLivePlayer() {
        if (livePlayer != null) {
            livePlayer.stopPlay();
            livePlayer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCommentCount(int position, int commentCount) {
        int childCount = viewPager.getChildCount();
        ItemViewHolder viewHolder;
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            viewHolder = (ItemViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                viewHolder.commentCountView.setText(String.format("%d", commentCount));
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateShareCount(int position, int shareCount) {
        this.shareCount = shareCount;
        int childCount = viewPager.getChildCount();
        ItemViewHolder viewHolder;
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            viewHolder = (ItemViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                viewHolder.shareCountView.setText(String.format("%d", this.shareCount));
                break;
            }
        }

        for (int i = 0; i < itemList.size(); i++) {
            Object item = itemList.get(i);
            if (i == position) {
                if (item instanceof EducationListBean.UpDataBean) {
                    EducationListBean.UpDataBean upData = (EducationListBean.UpDataBean) item;
                    upData.setShareCount(this.shareCount);
                } else if (item instanceof EducationListBean.CurrentDataBean) {
                    EducationListBean.CurrentDataBean currentData = (EducationListBean.CurrentDataBean) item;
                    currentData.setShareCount(this.shareCount);
                } else if (item instanceof EducationListBean.DownDataBean) {
                    EducationListBean.DownDataBean downData = (EducationListBean.DownDataBean) item;
                    downData.setShareCount(this.shareCount);
                }
                break;
            }
        }
    }

    /**
     * Asks for both storage permissions in one request and passes the combined grant to
     * onPermissionResult.
     */
    private void requestStoragePermission(DialogAuthorityHint.ResultCallback result) {
        RxPermissions rxPermissions = RxPermissions.getInstance(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(integer -> onPermissionResult(result,integer));
    }

    /**
     * Each opening creates a new intro fragment for the current relationCode and slides it in;
     * closing removes that instance.
     */
    private void toggleLiveFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        liveFragmentShown = !liveFragmentShown;
        if (liveFragmentShown) {
            liveFragment = LiveProgromFragment.newInstance(relationCode);
            ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
            ft.add(R.id.frame, liveFragment);
        } else {
            ft.remove(liveFragment);
        }
        ft.commit();
    }

    /**
     * Reads the count back from the label of the attached page. It returns 0 when the page is not
     * attached or the label is empty.
     */
    private int getCommentCountAt(int position) {
        int commentCount = 0;
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            ItemViewHolder viewHolder = (ItemViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                String commentStr = viewHolder.commentCountView.getText().toString();
                if (StringUtils.isNotEmpty(commentStr)) {
                    commentCount = Integer.parseInt(commentStr);
                }
                break;
            }
        }
        return commentCount;
    }

    /**
     * Returns the index of the first item whose relation code matches, or -1 when none matches.
     * relationCode must not be null, because equals is called on it.
     */
    private int findPositionByRelation(String relationCode) {
        int position = -1;
        for (int i = 0; i < itemList.size(); i++) {
            Object obj = itemList.get(i);
            if (obj instanceof EducationListBean.UpDataBean) {
                String code = ((EducationListBean.UpDataBean) obj).getRelationCode();
                if (relationCode.equals(code)) {
                    position = i;
                    break;
                }
            } else if (obj instanceof EducationListBean.CurrentDataBean) {
                String code = ((EducationListBean.CurrentDataBean) obj).getRelationCode();
                if (relationCode.equals(code)) {
                    position = i;
                    break;
                }
            } else if (obj instanceof EducationListBean.DownDataBean) {
                String code = ((EducationListBean.DownDataBean) obj).getRelationCode();
                if (relationCode.equals(code)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Does nothing in portrait, where onConfigurationChanged already hides the bar.
     */
    private void hideTopBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topBarRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the single render view shared by every live page. playPosition swaps in a new player
     * per page but keeps rendering into this view.
     */
    private void initLivePlayer() {
        playerView = new TXCloudVideoView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(params);
        if (livePlayer == null) {
            livePlayer = new V2TXLivePlayerImpl(this);
            livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
            livePlayer.setObserver(playerObserver);
        }
        livePlayer.setRenderView(playerView);
    }

    /**
     * One VideoView and one controller serve every page. playPosition moves the view between pages
     * and gives the controller each page's TikTokView.
     */
    private void initVideoView() {
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vvp);
        // The adapter gets the type known at this point, which is the intent value.
        adapter = new TiktokAdapter(itemList, type, "", isShareDomain);
        adapter.setListener(new TiktokAdapter.ItemActionListener() {
            @Override
            public void onShare(String detailsCode, String type) {
                // Pauses the video before asking for share info.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                requestShareInfo(app.getUserInfo().getPatientCode(), detailsCode, type);
            }

            @Override
            public void onUser(String doctorCode, String code) {
                NewDoctorInfoActivity.Companion.start(TikTokActivity.this,doctorCode,false);
            }

            private void onLikeResult(boolean success, String message) {
                dismissLoading();
                if (!success) {
                    ToastUtils2.show(message);
                }
            }

            // After a successful cancel, the item at currentPosition loses one follow count and
            // its like flag is cleared. The adapter then redraws, and a follow event is posted on
            // EventBus with true and false.
            private void onUnlikeResult(boolean success, String message) {
                dismissLoading();
                if (success) {
                    Object item = itemList.get(currentPosition);
                    if (item instanceof EducationListBean.CurrentDataBean) {
                        EducationListBean.CurrentDataBean cur = (EducationListBean.CurrentDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() - 1);
                        cur.setFlagLikes(0);
                    } else if (item instanceof EducationListBean.UpDataBean) {
                        EducationListBean.UpDataBean cur = (EducationListBean.UpDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() - 1);
                        cur.setFlagLikes(0);
                    } else if (item instanceof EducationListBean.DownDataBean) {
                        EducationListBean.DownDataBean cur = (EducationListBean.DownDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() - 1);
                        cur.setFlagLikes(0);
                    }
                    adapter.notifyDataSetChanged();
                    www.patient.jykj_zxyl.bean.TiktokFollowData tiktokFollowDAta = new www.patient.jykj_zxyl.bean.TiktokFollowData(true, false);
                    EventBus.getDefault().post(tiktokFollowDAta);
                } else {
                    ToastUtils2.show(message);
                }
            }

            // After a successful add, the item at currentPosition gains one follow count and its
            // like flag is set. The adapter then redraws, and a follow event is posted with true
            // and true.
            private void onLikeAdded(boolean success, String message) {
                dismissLoading();
                if (success) {
                    Object item = itemList.get(currentPosition);
                    if (item instanceof EducationListBean.CurrentDataBean) {
                        EducationListBean.CurrentDataBean cur = (EducationListBean.CurrentDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() + 1);
                        cur.setFlagLikes(1);
                    } else if (item instanceof EducationListBean.UpDataBean) {
                        EducationListBean.UpDataBean cur = (EducationListBean.UpDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() + 1);
                        cur.setFlagLikes(1);
                    } else if (item instanceof EducationListBean.DownDataBean) {
                        EducationListBean.DownDataBean cur = (EducationListBean.DownDataBean) item;
                        cur.setExtendBroadcastFollowNum(cur.getExtendBroadcastFollowNum() + 1);
                        cur.setFlagLikes(1);
                    }
                    adapter.notifyDataSetChanged();
                    www.patient.jykj_zxyl.bean.TiktokFollowData tiktokFollowDAta = new www.patient.jykj_zxyl.bean.TiktokFollowData(true,true);
                    EventBus.getDefault().post(tiktokFollowDAta);
                } else {
                    ToastUtils2.show(message);
                }
            }

            @Override
            public void onLike(String followpatientCode, String relationCode, String followGroupCode, String linkUserCode, String linkUserName, int followCode) {
                showDialogLoading();
                ApiClient.ResultCallback resultCallback = (success, message) -> onLikeResult(success,message);
                ApiClient.getInstance().addFollow(followpatientCode, relationCode, followGroupCode, app.getUserInfo().getPatientCode(), app.getUserInfo().getUserName(), linkUserCode, linkUserName, resultCallback);
            }

            @Override
            public void onRemind() {
                showDialogLoading();
                int flagLike = 0;
                Object obj = itemList.get(currentPosition);
                if (obj instanceof EducationListBean.CurrentDataBean) {
                    flagLike = ((EducationListBean.CurrentDataBean) obj).getFlagLikes();
                } else if (obj instanceof EducationListBean.UpDataBean) {
                    flagLike = ((EducationListBean.UpDataBean) obj).getFlagLikes();
                } else if (obj instanceof EducationListBean.DownDataBean) {
                    flagLike = ((EducationListBean.DownDataBean) obj).getFlagLikes();
                }
                if (flagLike == 1) {
                    ApiClient.getInstance().cancelLike(relationCode, TikTokActivity.this, (success, message) -> onUnlikeResult(success,message));
                } else {
                    ApiClient.getInstance().addLike(relationCode, TikTokActivity.this, (success, message) -> onLikeAdded(success,message));
                }
            }

            @Override
            public void onComment(String code, String courseCode) {
                if (commentCache.containsKey(code)){
                    CacheWareCourseCommentBean cache = commentCache.get(code) ;
                    if (cache !=null){
                        List<CommentListBean2.WareCourseCommentListBean> cacheList = cache.getList() ;
                        commentFragment = CommentFragment.newInstance(code, courseCode, cache.getPageIndex(), getCommentCountAt(currentPosition), cacheList);
                    }
                }else {
                    commentFragment = CommentFragment.newInstance(code, courseCode, 1, 0,  new ArrayList<>());
                }
                showCommentSheet();
            }

            @Override
            public void onDesc() {
                toggleLiveFragment();
            }

            @Override
            public void onSignService(String doctorCode) {
                ProvideViewDoctorExpertRecommend recommend = new ProvideViewDoctorExpertRecommend() ;
                recommend.setDoctorCode(doctorCode);
                startActivity(new Intent(TikTokActivity.this, DoctorDetailsActivity.class).putExtra("provideViewDoctorExpertRecommend",recommend).putExtra("doctorCode",doctorCode));
            }

            @Override
            public void onEnter() {
                isLandscape = !isLandscape;
                setLandscape(isLandscape);
            }

            @Override
            public void onDetail(String code, String courseCode) {
                TikTokChildActivity.start(TikTokActivity.this, 0, code, courseCode, type) ;
            }

            private void onCollectResult(boolean success, String message) {
                dismissLoading();
                if (!success) {
                    ToastUtils2.show(message);
                }
            }

            @Override
            public void onCollect(String followpatientCode, String relationCode, String followGroupCode, String linkUserCode, String linkUserName, int followCode) {
                showDialogLoading();
                ApiClient.ResultCallback resultCallback = (success, message) -> onCollectResult(success,message);
                ApiClient.getInstance().addCollection(followpatientCode, relationCode, followGroupCode, app.getUserInfo().getPatientCode(), app.getUserInfo().getUserName(), linkUserCode, linkUserName, resultCallback);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 1 is a drag starting, so the page it starts from is recorded in lastPage.
                // After that, an idle pager resumes media preloading around currentPosition and
                // any other state pauses it.
                if (state == 1) {
                    lastPage = viewPager.getCurrentItem();
                }
                if (currentPosition >= itemList.size()) {
                    return;
                }
                if (state == 0) {
                    cacheManager.resumePreload(currentPosition, scrollUp);
                } else {
                    cacheManager.pausePreload(currentPosition, scrollUp);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                super.onPageScrolled(position, offset, offsetPx);
                if (position == lastPage) {
                    return;
                }
                scrollUp = position < lastPage;
                if (scrollUp) {
                    scrollDirection = "-1";
                } else {
                    scrollDirection = "1";
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Nothing happens when playback already sits on this page, for example after
                // playPosition was called directly.
                if (position == currentPosition) {
                    return;
                }
                scrollUp = position < lastPage;
                if (scrollUp) {
                    scrollDirection = "-1";
                } else {
                    scrollDirection = "1";
                }
                System.out.println(scrollUp);
                // The selected item's fields become the shared selection state that share, like,
                // comment and browse calls read.
                Object cur = itemList.get(position);
                if (cur instanceof EducationListBean.UpDataBean) {
                    EducationListBean.UpDataBean upBean = (EducationListBean.UpDataBean) cur;
                    relationCode = upBean.getRelationCode();
                    chatRoomCode = upBean.getChatRoomCode();
                    title = upBean.getTitle();
                    createMan = upBean.getCreateMan();
                    status = upBean.getState() + "";
                    shareCount = upBean.getShareCount();
                    broadcastDate = upBean.getBroadcastDateStr();
                } else if (cur instanceof EducationListBean.CurrentDataBean) {
                    EducationListBean.CurrentDataBean curBean = (EducationListBean.CurrentDataBean) cur;
                    relationCode = curBean.getRelationCode();
                    chatRoomCode = curBean.getChatRoomCode();
                    title = curBean.getTitle();
                    createMan = curBean.getCreateMan();
                    status = curBean.getState() + "";
                    shareCount = curBean.getShareCount();
                    broadcastDate = curBean.getBroadcastDateStr();
                } else if (cur instanceof EducationListBean.DownDataBean) {
                    EducationListBean.DownDataBean downBean = (EducationListBean.DownDataBean) cur;
                    relationCode = downBean.getRelationCode();
                    chatRoomCode = downBean.getChatRoomCode();
                    title = downBean.getTitle();
                    createMan = downBean.getCreateMan();
                    status = downBean.getState() + "";
                    shareCount = downBean.getShareCount();
                    broadcastDate = downBean.getBroadcastDateStr();
                }
                // Reaching page 0 going up enables pull refresh, and any downward move disables
                // it. On the last page, with more data left, the anchor becomes the last down item
                // and the next page is requested. For example, selecting index 8 of 9 items sends
                // the request.
                if (scrollUp) {
                    if (position == 0) {
                        refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    refreshLayout.setEnableRefresh(false);
                    if (position >= itemList.size() - 1) {
                        if (!noMoreData) {
                            if (!ListUtils.isEmpty(downData)) {
                                EducationListBean.DownDataBean lastData = downData.get(downData.size() - 1);
                                relationCode = lastData.getRelationCode();
                            }
                            requestEducationList(app.getUserInfo().getPatientCode(), relationCode, scrollDirection, pageSize, fromEnter, flagHot, type, linkType);
                        }
                    }
                }
                // The browse record sends relationCode after any anchor change made above.
                playPosition(position);
                ApiClient.getInstance().addBrowseRecord(relationCode, "", status, null);
            }
        });
    }

    /**
     * Observer set on every live player this activity creates.
     */
    private V2TXLivePlayerObserver playerObserver = new V2TXLivePlayerObserver() {
        @Override
        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            super.onWarning(player, code, msg, extraInfo);
        }

        @Override
        public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
            super.onConnected(player, extraInfo);
            // A successful connection hides any earlier play-error message.
            playErrorMsg.setVisibility(View.GONE);
        }

        @Override
        public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            super.onError(player, code, msg, extraInfo);
            // Only error code -8 on an item with status "2" shows the end-of-stream message and
            // clears the render view.
            if (code == -8){
                if (status.equals("2")){
                    playErrorMsg.setVisibility(View.VISIBLE);
                    playErrorMsg.setText("主播已下播");
                    playerView.removeAllViews();
                    playerView.setBackground(null);
                }
            }
        }

        @Override
        public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
            super.onReceiveSeiMessage(player, payloadType, data);
            // The payload type of each SEI message is printed to standard output.
            System.out.println(""+payloadType);
        }
    };

    @Override
    public void onShareStart() {

    }

    @Override
    public void onMessageReceived(EMMessage message) {

    }

    @Override
    public void onMessageCount(int messageCount) {

    }

    @Override
    public void onGiftSent() {
        // The gift panel removed itself: the next tap on the gift button opens it again.
        giftFragmentShown = false;
    }

    @Override
    public void onCommentCountChanged(int commentCount) {
        // Writes the new count to the label of the page at currentPosition.
        updateCommentCount(currentPosition, commentCount);
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait. In portrait, the VideoView may consume it
        // first; otherwise the activity finishes.
        if (isLandscape){
            setLandscape(false);
            isLandscape = false;
        }else {
            if (videoView != null && videoView.onBackPressed()) {
                return;
            }
            super.onBackPressed();
            finish() ;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: starts the top-bar auto-hide and fills the screen with the stream. The page's
        // text is hidden, with the audio icon shown only for type 2. Chat, top bar and content
        // overlays appear, swiping is locked and the back button is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startHideTimer();
            if (livePlayer != null) {
                livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            }
            if(tikTokView!=null){
                tikTokView.setContentIsVisible(false);
                if(type==1){
                    tikTokView.setAudioIconVisible(false);
                }else if(type==2){
                    tikTokView.setAudioIconVisible(true);
                    tikTokView.setAudioIconSource(R.mipmap.bg_audio_horizontal);
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            playerView.setLayoutParams(params);
            messageList.setVisibility(View.VISIBLE);
            topBarRoot.setVisibility(View.VISIBLE);
            contentRoot.setVisibility(View.VISIBLE);
            viewPager.setPagingEnabled(false);
            backButton.setVisibility(View.GONE);
        } else {
            // Portrait reverses that layout. It removes any intro fragment, hides the input menu,
            // shows the page text again and re-enables swiping.
            backButton.setVisibility(View.VISIBLE);
            if (livePlayer != null) {
                livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
            }
            if (liveFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(liveFragment);
                ft.commit();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            playerView.setLayoutParams(params);
            messageList.setVisibility(View.GONE);
            topBarRoot.setVisibility(View.GONE);
            contentRoot.setVisibility(View.GONE);
            if (inputMenu != null) {
                inputMenu.setVisibility(View.GONE);
            }
            if(tikTokView!=null){
                tikTokView.setContentIsVisible(true);
                if(type==1){
                    tikTokView.setAudioIconVisible(false);
                }else if(type==2){
                    tikTokView.setAudioIconVisible(true);
                    tikTokView.setAudioIconSource(R.mipmap.bg_audio_horizontal);
                }
            }
            viewPager.setPagingEnabled(true);
        }
        // Runs the share that the landscape share button deferred, passing the current status as
        // the share type. A status of "1" therefore takes the server path in requestShareInfo.
        if (shareAfterRotate) {
            requestShareInfo(app.getUserInfo().getPatientCode(), relationCode, status);
            shareAfterRotate = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
        hideTimer = null;
        hideTask = null;
        cacheManager.release();
        stopLivePlayer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (livePlayer != null) {
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (livePlayer != null) {
            livePlayer.resumeAudio();
            livePlayer.resumeVideo();
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            relationCode = intent.getStringExtra("relationCode");
            chatRoomCode = intent.getStringExtra("chatRoomCode");
            fatherCode = intent.getStringExtra("fatherCode");
            status = intent.getStringExtra("status");
            env = intent.getStringExtra("env");
            type = intent.getIntExtra(TYPE_KEY, 0);
            isLive = intent.getBooleanExtra("isLive", false);
            fromEnter = intent.getIntExtra("fromEnter", 0);
            flagHot = intent.getIntExtra("flagHot", 0);
            linkType = intent.getIntExtra("linkType", 0);
            // A non-empty env that differs from HttpConfig's base URL marks the feed as coming
            // from another host.
            isShareDomain = StringUtils.isNotEmpty(env) && !env.equals(HttpConfig.getBaseUrl()) ;
            Log.i("=============","分享的状态::"+isShareDomain+"分享的域名："+env);
        }
        app = (JYKJApplication) getApplication();
        viewModel = new TikTokViewModel(app);
        viewModel.getEducationList().observe(this, (response) -> onEducationListResult(response));
        setTransparentStatusBar();
        refreshLayout = findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        messageList = findViewById(R.id.rl_message_list);
        topBarRoot = findViewById(R.id.rl_top_bar_root);
        liveUserHead = findViewById(R.id.iv_live_user_head);
        introduceButton = findViewById(R.id.tv_introduce_btn);
        shutButton = findViewById(R.id.btnShut);
        messageButton = findViewById(R.id.btnMessage);
        headTitle = findViewById(R.id.tv_head_tit);
        shareButton = findViewById(R.id.btnShare);
        playErrorMsg = findViewById(R.id.tv_play_error_msg);
        onlineNum = findViewById(R.id.tv_online_num);
        chatUserName = findViewById(R.id.tv_chat_user_name);
        messageRoot = findViewById(R.id.rl_message_root);
        contentRoot = findViewById(R.id.rl_content_root);
        shareImageHelper = WeChatShareHelper.getInstance(this);
        giftButton = findViewById(R.id.btGift);
        backButton = findViewById(R.id.ivBack);
        initViewPager();
        initVideoView();
        initLivePlayer();
        addListener();
        initChatInfo();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        cacheManager = MediaCacheManager.getInstance(this);
        requestEducationList(app.getUserInfo().getPatientCode(), relationCode, scrollDirection, pageSize, fromEnter, flagHot, type, linkType);
    }

    /**
     * Opens the chat with chatRoomCode as both user id and user name. The input menu stays hidden
     * until the message button or the keyboard listener shows it.
     */
    void initChatInfo() {
        Bundle extraBundle = new Bundle();
        extraBundle.putString("chatType", "twjz");
        extraBundle.putInt("ex_chat_type", 3);
        extraBundle.putString("userId", chatRoomCode);
        extraBundle.putString("userName", chatRoomCode);
        setChatArguments(extraBundle);
        initChatFragment();
        inputMenu.setVisibility(View.GONE);
        initChatListener();
    }

    /**
     * Gives outside callers the comment cache map itself.
     */
    public HashMap<String, CacheWareCourseCommentBean> getCommentCache() {
        return commentCache;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_tiktok;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    @Override
    public void showLoading(int loaded) {
        if (loaded == 100) {
            if (loadingShown) {
                showDialogLoading();
                loadingShown = false;
            }
        }
    }

}
