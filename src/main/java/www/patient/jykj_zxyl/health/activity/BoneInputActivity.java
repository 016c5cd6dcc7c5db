/*
 * Implements the MVP view for a patient record form with a date, a time, four three-level status
 * fields that each have an optional remark, a free remark, and up to six grid items of which at
 * most one is a video. initView reads an optional record passed for editing and creates the lists,
 * dialog, photo grid and listeners. initData then fills in the current date and time and, in edit
 * mode, replaces them with the saved values. On submit, local files are compressed and uploaded
 * through the presenter first. onUploadFinished merges the returned paths with the URLs that were
 * already remote and sends the add request, and onSubmitResult closes the screen on success.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.allin.commlibrary.CollectionUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.BoneDetailBean;
import www.patient.jykj_zxyl.base.base_bean.BoneInputStatus;
import www.patient.jykj_zxyl.base.base_bean.ImageInfoBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.MediaTypeUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.HealthPictureAdapter;
import www.patient.jykj_zxyl.health.contract.BoneInputContract;
import www.patient.jykj_zxyl.health.contract.BoneInputPresenter;
import www.patient.jykj_zxyl.health.dialog.ChooseUploadDialog;
import www.patient.jykj_zxyl.health.util.StringJoinUtils;
import www.patient.jykj_zxyl.health.util.VideoCompressUtil;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * The presenter does the uploads and record requests and reports back through onUploadFinished,
 * onSubmitResult, showMessage and the loading callbacks below.
 */
public class BoneInputActivity extends AbstractMvpBaseActivity<BoneInputContract.BoneInputView, BoneInputPresenter> implements BoneInputContract.BoneInputView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_date_root)
    LinearLayout llDateRoot;
    @BindView(R.id.ll_time_root)
    LinearLayout llTimeRoot;
    /**
     * Acts as the submit button: refreshSubmitButton restyles it, and addListener routes its
     * clicks to submitRecord.
     */
    @BindView(R.id.bind_tv)
    TextView tvBindTv;

    @BindView(R.id.tv_pain_value)
    TextView tvPainValue;
    @BindView(R.id.ll_pain_root)
    LinearLayout llPainRoot;
    @BindView(R.id.balt_pain_input)
    BaltNumEdittext baltPainInput;

    @BindView(R.id.tv_cyan_value)
    TextView tvCyanValue;
    @BindView(R.id.ll_cyan_root)
    LinearLayout llCyanRoot;
    @BindView(R.id.balt_cyan_input)
    BaltNumEdittext baltCyanInput;

    @BindView(R.id.tv_edema_value)
    TextView tvEdemaValue;
    @BindView(R.id.ll_edema_root)
    LinearLayout llEdemaRoot;
    @BindView(R.id.balt_edema_input)
    BaltNumEdittext baltEdemaInput;

    @BindView(R.id.tv_lamit_value)
    TextView tvLamitValue;
    @BindView(R.id.ll_lamit_root)
    LinearLayout llLamitRoot;
    @BindView(R.id.balt_lamit_input)
    BaltNumEdittext baltLamitInput;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Unlike the four level remarks, this input is never hidden, is not watched for edits and
     * needs no level to be set.
     */
    @BindView(R.id.balt_other_input)
    BaltNumEdittext baltOtherInput;

    /**
     * Serves only as the anchor for the drop-down in showPopupMenu; the view passed from the
     * toolbar click is not used.
     */
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    //---数据
    private BoneDetailBean boneDetail;  //编辑页需要显示的数据

    /**
     * Read at submit time to get the patient code for the add request.
     */
    private JYKJApplication app;

    /**
     * Kept as a field so the custom layout buttons can call returnData and dismiss on it; the
     * field is assigned before the picker is shown, so it is set by the time a button is clicked.
     */
    private TimePickerView timePicker;
    /**
     * Same arrangement as timePicker, for the date-only picker.
     */
    private TimePickerView datePicker;
    //状态选项
    private List<BoneInputStatus> statusList;
    //图片
    private HealthPictureAdapter photoAdapter;
    //已经添加照片
    private List<ImageInfoBean> photoList;
    //编辑过程中被移除的图片
    private List<ImageInfoBean> removedPhotos;
    /**
     * Offers the picture or video choice; its listener set in initView enforces the item limits
     * before opening the picker.
     */
    private ChooseUploadDialog uploadDialog;

    //页面需要上传或者提交的数据
    //疼痛等级
    private String painStatus = "1";
    //局部皮肤青紫
    private String cyanStatus = "";
    //局部肿胀
    private String edemaStatus = "1";
    //关节活动受限
    private String lamitStatus = "1";
    //图片地址
    private String photoUrls;
    //上传日期
    private String recordDate = "";
    //上传的时间
    private String recordTime = "";
    /**
     * Stays null for a new record; in edit mode initData sets it from the saved record, and it is
     * sent with every add request.
     */
    private String recordCode;
    /**
     * initView replaces it with the "dataInterval" extra when one is present. showDatePicker runs
     * it through Integer.parseInt, so an extra that is not a number throws NumberFormatException
     * there.
     */
    private String dataInterval = "7";//可选日期范围的天数

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bone_input_2;
    }

    /**
     * Expects initView to have run first, because it reads boneDetail and adds to photoList and
     * photoAdapter, which initView creates.
     */
    @Override
    protected void initData() {
        super.initData();
        // Today's date and the current time are the defaults for a new record. cyanStatus starts
        // empty, so until a cyan level is picked the button keeps its inactive style and
        // submitRecord stops at the cyan check.
        recordDate = DateUtils2.getCurrentDate();
        tvDate.setText(recordDate);

        recordTime = DateUtils2.getCurrentTime();
        tvTime.setText(recordTime);

        //清除部分文字
        tvPainValue.setText("");
        tvCyanValue.setText("");
        tvEdemaValue.setText("");
        tvLamitValue.setText("");

        // Edit mode applies only when initView found a "result" extra; otherwise the defaults
        // above stay.
        if (boneDetail != null) {
            // The saved level codes are turned into strings; each of the four falls back to "1"
            // when that string comes out empty.
            painStatus = StringUtils.isNotEmpty(boneDetail.getLcoalPainCondition() + "") ? boneDetail.getLcoalPainCondition() + "" : "1";
            cyanStatus = StringUtils.isNotEmpty(boneDetail.getLocalCyanCondition() + "") ? boneDetail.getLocalCyanCondition() + "" : "1";
            edemaStatus = StringUtils.isNotEmpty(boneDetail.getLcoalSwellingCondition() + "") ? boneDetail.getLcoalSwellingCondition() + "" : "1";
            lamitStatus = StringUtils.isNotEmpty(boneDetail.getLocalLimitedActivityCondition() + "") ? boneDetail.getLocalLimitedActivityCondition() + "" : "1";
            // 分割照片
            photoUrls = boneDetail.getUrl();
            // Saved URLs are stored as one string separated by "^". Splitting it gives one bean
            // per URL, and addAddPhotoItem then drops the existing placeholder and appends a new
            // one so the add tile follows the restored items.
            if (StringUtils.isNotEmpty(photoUrls)) {
                List<ImageInfoBean> temList = toImageInfoList(photoUrls.split("\\^"));
                photoList.addAll(temList);
                addAddPhotoItem(photoList);
                photoAdapter.setData(photoList);
                photoAdapter.notifyDataSetChanged();
            }
            //日期
            recordDate = boneDetail.getRecordDate();
            // Overwrites the defaults set at the top of this method with the saved date and time.
            recordTime = boneDetail.getRecordTime();
            tvDate.setText(recordDate);
            tvTime.setText(recordTime);
            // Levels "2" and "3" show the remark input and fill it with the saved remark. Level
            // "1" leaves the input at its layout visibility. Codes outside 1–3 skip the switch and
            // keep the label cleared above.
            if (StringUtils.isNotEmpty(painStatus)) {
                if (painStatus.equals("2") || painStatus.equals("3")) {
                    baltPainInput.setVisibility(View.VISIBLE);
                    baltPainInput.setContent(boneDetail.getLocalPainRemark());
                }
                switch (painStatus) {
                    case "1":
                        tvPainValue.setText("");
                        break;
                    case "2":
                        tvPainValue.setText("");
                        break;
                    case "3":
                        tvPainValue.setText("");
                        break;
                }
            }
            // Same handling as the first level, for the cyan level and its saved remark.
            if (StringUtils.isNotEmpty(cyanStatus)) {
                if (cyanStatus.equals("2") || cyanStatus.equals("3")) {
                    baltCyanInput.setVisibility(View.VISIBLE);
                    baltCyanInput.setContent(boneDetail.getLocalCyanRemark());
                }
                switch (cyanStatus) {
                    case "1":
                        tvCyanValue.setText("");
                        break;
                    case "2":
                        tvCyanValue.setText("");
                        break;
                    case "3":
                        tvCyanValue.setText("");
                        break;
                }
            }

            // Same handling, for the swelling level and its saved remark.
            if (StringUtils.isNotEmpty(edemaStatus)) {

                if (edemaStatus.equals("2") || edemaStatus.equals("3")) {
                    baltEdemaInput.setVisibility(View.VISIBLE);
                    baltEdemaInput.setContent(boneDetail.getLcoalSwellingRemark());
                }

                switch (edemaStatus) {
                    case "1":
                        tvEdemaValue.setText("");
                        break;
                    case "2":
                        tvEdemaValue.setText("");
                        break;
                    case "3":
                        tvEdemaValue.setText("");
                        break;
                }
            }

            // Same handling, for the limited-activity level and its saved remark.
            if (StringUtils.isNotEmpty(lamitStatus)) {

                if (lamitStatus.equals("2") || lamitStatus.equals("3")) {
                    baltLamitInput.setVisibility(View.VISIBLE);
                    baltLamitInput.setContent(boneDetail.getLocalLimitedActivityRemark());
                }
                switch (lamitStatus) {
                    case "1":
                        tvLamitValue.setText("");
                        break;
                    case "2":
                        tvLamitValue.setText("");
                        break;
                    case "3":
                        tvLamitValue.setText("");
                        break;
                }
            }
            // Restored with no level check, since this remark has no level of its own.
            String otherRemarkValue = boneDetail.getOtherConditionRemark();
            baltOtherInput.setContent(otherRemarkValue);
            // Keeping the saved code makes the later add request carry the code of the record
            // being edited.
            recordCode = boneDetail.getCode();
            //刷新按钮状态
            refreshSubmitButton();
        }

    }

    /**
     * The order of steps matters. The lists are created before initPhotoList adds the placeholder
     * to photoList. initPhotoList creates photoAdapter before addListener attaches the photo
     * callbacks to it.
     */
    @Override
    protected void initView() {
        super.initView();
        // The "result" extra, present only when editing, holds the record that initData shows
        // again.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //编辑时回显的数据
            boneDetail = (BoneDetailBean) bundle.getSerializable("result");
        }

        app = (JYKJApplication) getApplication();
        // Every remark input gets a limit of 100 and a hint; only the free remark uses a different
        // hint.
        baltPainInput.setMaxNum(100);
        baltPainInput.setHit("具体情况说明");
        baltCyanInput.setMaxNum(100);
        baltCyanInput.setHit("具体情况说明");
        baltEdemaInput.setMaxNum(100);
        baltEdemaInput.setHit("具体情况说明");
        baltLamitInput.setMaxNum(100);
        baltLamitInput.setHit("具体情况说明");
        baltOtherInput.setMaxNum(100);
        baltOtherInput.setHit("您还可以输入其他情况说明");

        // These lists must exist before initPhotoList, addListener and initData touch them.
        statusList = new ArrayList<>();
        photoList = new ArrayList<>();
        removedPhotos = new ArrayList<>();

        // All four status fields share these three options, with codes 1, 2 and 3. A picker index
        // i maps to statusList.get(i), so index 0 gives code 1.
        BoneInputStatus status_1 = new BoneInputStatus(1, "");
        statusList.add(status_1);
        BoneInputStatus status_2 = new BoneInputStatus(2, "");
        statusList.add(status_2);

        BoneInputStatus status_3 = new BoneInputStatus(3, "");
        statusList.add(status_3);

        uploadDialog = new ChooseUploadDialog(BoneInputActivity.this);
        uploadDialog.setListener(new ChooseUploadDialog.UploadChoiceListener() {
            @Override
            public void onPictureChosen() {
                // photoList includes the add placeholder, so a size of 7 means six real items are
                // already present and a seventh is refused.
                if (photoList.size() >= 7) {
                    ToastUtils2.show("最多可以上传6张图片和视频");
                    return;
                }
                // Request type 100 opens the picture picker; openImagePicker works out how many
                // pictures still fit.
                openImagePicker(100);
            }

            @Override
            public void onVideoChosen() {
                if (photoList.size() >= 7) {
                    ToastUtils2.show("最多可以上传6张图片和视频");
                    return;
                }
                // getFirstVideoUrl returns null when there is no video, local or remote, so the
                // video picker (type 101) opens only while the list holds no video.
                if(TextUtils.isEmpty(getFirstVideoUrl(photoList))){
                    openImagePicker(101);
                }else{
                    ToastUtils2.show("最多上传一个视频");
                }

            }
        });
        setToolBar();
        initPhotoList();
        addListener();
        // The extra is optional; a missing or empty value falls back to a seven-day window.
        String tempInterval = getIntent().getStringExtra("dataInterval");
        dataInterval = tempInterval;
        if (dataInterval == null || TextUtils.isEmpty(dataInterval)) {
            dataInterval = "7";
        }

        // Only the four level remarks are watched. Each edit just re-runs refreshSubmitButton,
        // whose check ignores remark text.
        bindTextWatcher(baltPainInput);
        bindTextWatcher(baltCyanInput);
        bindTextWatcher(baltEdemaInput);
        bindTextWatcher(baltLamitInput);
    }

    /**
     * The listener stays attached for the life of the input; only afterTextChanged does any work.
     */
    private void bindTextWatcher(BaltNumEdittext balt) {
        balt.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
    }

    //判断选择日期是否大于当前时间
    private boolean isFutureTime(String DataStr, String TimeStr) {

        // The date and time are joined with a space and compared with the current date-time, both
        // converted by DateUtils2. Only a strictly later moment counts as future, so the current
        // minute is accepted.
        long selectTime = DateUtils2.toTimestamp(DataStr + " " + TimeStr);
        long nowTime = DateUtils2.toTimestamp(DateUtils2.getCurrentDateTime());
        return selectTime > nowTime;
    }

    /**
     * Result code 1002 from a child screen is passed up to this screen's caller and closes this
     * screen. Every result still reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == 1002) {
            setResult(1002);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void showLoading(int resId) {
        // The resource id is ignored; the same loading dialog is always shown.
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The check ignores case, so ".GIF" is matched too. A null or empty path returns false, so the
     * Luban filter below leaves such paths uncompressed as well as GIFs.
     */
    private static boolean isNotGifPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return !path.toLowerCase().endsWith(".gif");
        }
        return false;
    }

    /**
     * submitRecord calls this only when it found a local path. A local video path is also a local
     * path, so the list always holds at least one entry by the time get(0) runs.
     */
    private void uploadCompressedImages(final List<String> paths) {
        final List<String> compressedPaths = new ArrayList<>();

        boolean isFirstVideo = MediaTypeUtils.isVideo(paths.get(0));
        // A single video goes straight to the upload request with no image compression.
        if(!CollectionUtils.isEmpty(paths) && paths.size() == 1 && isFirstVideo){
            mPresenter.sendUploadImgsRequest(paths);
        }else{
            //视频不压缩，取出后在图片压缩完成时放回首位
            String videoUrl = "";
            // Only the first video is taken out. This changes the list passed in, which
            // submitRecord built fresh for this call, so Luban receives images only.
            if(!CollectionUtils.isEmpty(paths)){
                for(int i = 0; i<paths.size(); i++){
                    String path = paths.get(i);
                    boolean isShowVideo = MediaTypeUtils.isVideo(path);
                    if(StringUtils.isNotEmpty(path)&& isShowVideo){
                        videoUrl = path;
                        paths.remove(i);
                        break;
                    }
                }
            }
            String finalVideoUrl = videoUrl;
            // Luban handles each remaining path; files under 100 KB are left alone, and its output
            // goes to the compress directory from ThreadUtils2.
            Luban.with(this)
                    .load(paths)
                    .ignoreBy(100)
                    .setTargetDir(ThreadUtils2.getCompressDir())
                    .filter(
                            path -> {//gif 图片不做压缩
                                return isNotGifPath(path);
                            })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showDialogLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a failure, compressedPaths never reaches paths.size(), so no
                            // upload request is sent for this batch.
                            dismissLoading();
                            ToastUtils2.show("图片压缩失败");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // onSuccess runs once per file. The upload starts only after the last
                            // file, and the held-back video is put back at index 0. Example: a
                            // video and two images leave paths with two entries; the second
                            // onSuccess makes the count 2, the video is added in front, and three
                            // paths are uploaded.
                            compressedPaths.add(file.getAbsolutePath());
                            if (compressedPaths.size() == paths.size()) {
                                if(StringUtils.isNotEmpty(finalVideoUrl)){
                                    compressedPaths.add(0,finalVideoUrl);
                                }
                                mPresenter.sendUploadImgsRequest(compressedPaths);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Connects the grid callbacks, the six form rows and the submit button; photoAdapter must
     * already exist.
     */
    private void addListener() {
        photoAdapter.setOnPhotoListener(new HealthPictureAdapter.OnPhotoListener() {
            @Override
            public void onDeleteClick(int position) {

                // Entries that have a URL are added to removedPhotos before being taken out of
                // photoList. The adapter is then given the same list again and fully refreshed.
                ImageInfoBean bean = photoList.get(position);
                if (StringUtils.isNotEmpty(bean.getPhotoUrl())) {
                    removedPhotos.add(bean);
                }
                photoList.remove(position);
                photoAdapter.setData(photoList);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPhotoClick(int position) {
                // The placeholder tile, whose id is "ADDPHOTO", opens the upload choice. Any other
                // tile opens the viewer with just its own URL at position 0.
                String photoID = photoList.get(position).getPhotoID();
                if (StringUtils.isNotEmpty(photoID) && photoID.equals("ADDPHOTO")) {
                    uploadDialog.show();
                } else {
                    String urls = photoList.get(position).getPhotoUrl();
                    showBigImages(0, Collections.singletonList(urls));
                }
            }

            @Override
            public void onPhotoLongClick(int position) {

            }
        });

        // The date and time rows pass type 0, the only type the picker callbacks act on.
        llDateRoot.setOnClickListener(v -> {
            showDatePicker(0);
        });
        llTimeRoot.setOnClickListener(v -> {
            showTimePicker(0);
        });
        // The numbers 1 to 4 match the cases in onStatusSelected: pain, cyan, swelling, limited
        // activity.
        llPainRoot.setOnClickListener(v -> {
            showStatusPicker(1);
        });
        llCyanRoot.setOnClickListener(v -> {
            showStatusPicker(2);
        });
        llEdemaRoot.setOnClickListener(v -> {
            showStatusPicker(3);
        });
        llLamitRoot.setOnClickListener(v -> {
            showStatusPicker(4);
        });
        tvBindTv.setOnClickListener(this::submitRecord);
    }

    /**
     * The list must be Serializable to go into the Bundle; the single-item list built in
     * onPhotoClick meets this.
     */
    private void showBigImages(int position,List<String> urls){
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("urls", (Serializable) urls);
        startActivity(ShowBigImageActivity.class, bundle);
    }

    //增加添加图片标识
    private void addAddPhotoItem(List<ImageInfoBean> list) {
        // Removes the first entry that has a non-empty photo id, which is the current placeholder,
        // and then appends a fresh one. This keeps the add tile last after items are added in
        // front of it.
        if(!CollectionUtils.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).getPhotoID();
                if (StringUtils.isNotEmpty(id)) {
                    list.remove(i);
                    break;
                }
            }
        }
        //添加添加标识
        ImageInfoBean bean = new ImageInfoBean();
        bean.setPhotoID("ADDPHOTO");
        list.add(list.size(),bean);

    }

    /**
     * The left title closes the screen without saving; the right title opens the menu popup.
     */
    private void setToolBar(){

        toolbar.setMainTitle("");
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleClickListener(v -> {
            showPopupMenu(v);
        });

    }
    /**
     * A new popup is created on each click, so isShowing is false for it. The four-argument
     * showAsDropDown with gravity requires API 19, so older devices show nothing.
     */
    private void showPopupMenu(View v) {
        PopupWindow popupWindow = new MoreMenuPopup(BoneInputActivity.this);
        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(imageButtonE, 0, 0, Gravity.TOP | Gravity.RIGHT);
            }
        }
    }
    /**
     * The grid has three columns and starts with only the add placeholder. The adapter is given
     * photoList itself, which later code changes before calling setData and refreshing.
     */
    private void initPhotoList() {
        FullyGridLayoutManager photoLayoutManager = new FullyGridLayoutManager(this, 3);
        photoLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(photoLayoutManager);
        rvList.setHasFixedSize(true);
        //添加“添加图片”占位项
        ImageInfoBean bean = new ImageInfoBean();
        bean.setPhotoID("ADDPHOTO");
        photoList.add(bean);
        photoAdapter = new HealthPictureAdapter(photoList);
        rvList.setAdapter(photoAdapter);
    }
    /**
     * Only the date, the time and the four levels are required; remarks and media are optional.
     */
    private boolean isFormComplete() {

        return StringUtils.isNotEmpty(recordDate) &&
                StringUtils.isNotEmpty(recordTime) &&
                StringUtils.isNotEmpty(painStatus) &&
                StringUtils.isNotEmpty(cyanStatus) &&
                StringUtils.isNotEmpty(edemaStatus) &&
                StringUtils.isNotEmpty(lamitStatus);

    }

    //提交记录
    private void submitRecord(View view) {
        // Checks the same fields as isFormComplete, in the same order, and stops at the first
        // empty one with a toast. The button's style does not block the click, so this check is
        // the real gate.
        if (TextUtils.isEmpty(recordDate)) {

            ToastUtils2.show("");
            return;
        }
        if (TextUtils.isEmpty(recordTime)) {

            ToastUtils2.show("");
            return;
        }
        if (TextUtils.isEmpty(painStatus)) {

            ToastUtils2.show("");
            return;
        }
        if (TextUtils.isEmpty(cyanStatus)) {

            ToastUtils2.show("");
            return;
        }
        if (TextUtils.isEmpty(edemaStatus)) {

            ToastUtils2.show("");
            return;
        }
        if (TextUtils.isEmpty(lamitStatus)) {

            ToastUtils2.show("");
            return;
        }
        //如果有图片需要上传
        List<String> localPhotoList = getLocalPhotoPaths(photoList);
        // Any URL that does not start with "http" counts as local. The first local video is also
        // counted among the local paths, so a local video alone sends the flow to the upload
        // branch.
        String localVideoUrl = getLocalVideoPath(photoList);
        // With nothing local, the remaining http URLs are joined and the record is sent at once.
        // Otherwise the upload runs first and onUploadFinished sends the record.
        if (CollectionUtils.isEmpty(localPhotoList) && TextUtils.isEmpty(localVideoUrl)) {
            List<String> remotePhotosList = getRemotePhotoUrls(photoList);
            photoUrls = StringJoinUtils.join(remotePhotosList);
            // Each remark is read with getContent whether its input is shown or hidden.
            mPresenter.sendAddPatientConditionBoneRequest(recordDate, recordTime, painStatus, baltPainInput.getContent(), cyanStatus, baltCyanInput.getContent(), edemaStatus, baltEdemaInput.getContent(), lamitStatus, baltLamitInput.getContent(), baltOtherInput.getContent(), app.getUserInfo().getPatientCode(), recordCode, photoUrls);
        } else {
            uploadCompressedImages(localPhotoList);
        }
    }

    /**
     * Type 100 allows six minus the real items already present. For example, two items plus the
     * placeholder give size 3, so 6 − 2 = 4 pictures may still be picked. Type 101 allows one
     * video. Any other type leaves both values at 0.
     */
    private void openImagePicker(int type) {
        int picNum = 0,selectType = 0;
        if(type == 100){
            picNum = 6 - (photoList.size()-1);
            selectType = 1;
        }else if(type == 101){
            picNum = 1;
            selectType = 2;
        }
        if (photoList.size() >= 7) {
            ToastUtils2.show("最多可以上传6张图片");
            return;
        }
        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        ImageSelectUtil.INSTANCE.selectImages(this, picNum, selectType, (List<String> paths) -> {
            addSelectedImages(paths);
            return Unit.INSTANCE;
        });
    }

    //添加图片及视频，分别处理
    private void addSelectedImages(List<String> selectImagesWithoutCrop) {
        // New paths are added after the placeholder, and addAddPhotoItem then moves the
        // placeholder back to the end.
        for (String path : selectImagesWithoutCrop) {
            ImageInfoBean bean = new ImageInfoBean();
            bean.setPhotoUrl(path);
            photoList.add(bean);
        }
        addAddPhotoItem(photoList);
        // Moves the first video found off position 0 to the front of the list and then stops. A
        // video already at index 0 is left where it is.
        for(int i = 0; i < photoList.size(); i++){
            String photoUrls = photoList.get(i).getPhotoUrl();
            boolean isShowVideo = MediaTypeUtils.isVideo(photoUrls);
            if(StringUtils.isNotEmpty(photoUrls)&& isShowVideo && i!=0){
                ImageInfoBean bean = photoList.get(i);
                photoList.remove(i);
                photoList.add(0,bean);
                break;
            }
        }
        photoAdapter.setData(photoList);
        photoAdapter.notifyDataSetChanged();
        //压缩视频
        String videoPath = getLocalVideoPath(photoList);
        if(StringUtils.isNotEmpty(videoPath)){
            int videoIndex = indexOfVideo(photoList);
            ImageInfoBean bean = photoList.get(videoIndex);
            if(bean != null && bean.isCompress()){
                return;
            }
            // Width and height are read from the file and the retriever is released before
            // compression; any exception from release is ignored.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);// videoPath 本地视频的路径
            String videoWidth = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            try {
                retr.release();
            } catch (Exception e) {
            }
            // When compression completes, the entry at videoIndex gets the output path and is
            // flagged as compressed. This relies on the video still being at that index at that
            // point. The output goes under the public Pictures directory.
            VideoCompressUtil.compress(this, 450, 10, 1000, 400, videoWidth, videoHeight, new VideoCompressUtil.VideoCompressCallback() {
                @Override
                public void onComplete(String videoPath, boolean iSDeleteDouYinCache) {
                    photoList.get(videoIndex).setPhotoUrl(videoPath);
                    photoList.get(videoIndex).setCompress(true);
                    photoAdapter.notifyItemChanged(videoIndex);
                }
            }).execute(videoPath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        }
    }
    /**
     * Returns -1 when no entry is a video and otherwise the index of the last video. With at most
     * one video allowed, that is the only one.
     */
    private int indexOfVideo(List<ImageInfoBean> photoList){
        int index = -1;
        for(int i = 0;i<photoList.size();i++ ){
            String path = photoList.get(i).getPhotoUrl();
            boolean isShowVideo = MediaTypeUtils.isVideo(path);
            if(StringUtils.isNotEmpty(path)&& isShowVideo){
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the first video, local or remote, or null when there is none.
     */
    private String getFirstVideoUrl(List<ImageInfoBean> photoList){
        String url = null;
        for(ImageInfoBean i:photoList){
            String path = i.getPhotoUrl();
            boolean isShowVideo = MediaTypeUtils.isVideo(path);
            if(StringUtils.isNotEmpty(path)&& isShowVideo){
                url = path;
                break;
            }
        }
        return  url;
    }

    //更改按钮的状态
    private void refreshSubmitButton() {
        // Changes only the text colour and background; clicks always reach submitRecord.
        if (isFormComplete()) {
            tvBindTv.setTextColor(ContextCompat.getColor(this, R.color.home_text_color_white));
            tvBindTv.setBackgroundResource(R.drawable.bg_round_799dfe_1);
        } else {
            tvBindTv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            tvBindTv.setBackgroundResource(R.drawable.bg_round_dddddd_17);
        }
    }


    /**
     * Labels follow statusList order, so the index the picker returns is also an index into
     * statusList.
     */
    private List<String> getStatusNames() {

        List<String> tempList = new ArrayList<>();
        for (BoneInputStatus status : statusList) {
            tempList.add(status.getName());
        }
        return tempList;
    }

    //选择状态等级
    private void showStatusPicker(int typeStatus) {
        // options1 is the chosen index into statusList. The picker always opens at index 0,
        // whatever level is currently set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
                onStatusSelected(typeStatus, options1, options2, options3, v))
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(getStatusNames());
        pvOptions.show();
    }

    //初始化日期选择器
    private void showDatePicker(int typeDate) {
        //可选日期从 dataInterval 天前到今天
        String tempBeforStr = TimeUtils.millis2String(TimeUtils.getMillisByNow(-Integer.parseInt(dataInterval) + 1, TimeConstants.DAY), "yyyy-MM-dd");
        String tempAfterStr = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        // Each bound is formatted to yyyy-MM-dd and parsed back to drop the time of day. The range
        // runs from dataInterval − 1 days ago to today; with "7", that is today and the six days
        // before it.
        Date beforDate = TimeUtils.string2Date(tempBeforStr, "yyyy-MM-dd");
        Date afterDate = TimeUtils.string2Date(tempAfterStr, "yyyy-MM-dd");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.setTime(beforDate);
        endDate.setTime(afterDate);

        //设置默认字体大小
        int titleTextSize = 0;
        int submitCancelTextSize = 0;
        // Text sizes are scaled only when fontSizeScale is above 1; for example, 1.2 gives
        // (int)(18 × 1.2) = 21. Otherwise 0 is passed.
        if (fontSizeScale > 1.0f) {
            titleTextSize = (int) (18 * fontSizeScale);
            submitCancelTextSize = (int) (18 * fontSizeScale);
        }
        // A picked date is rejected when, combined with the time shown on screen, it falls after
        // now, for example today with a time later than the present. An empty time skips the
        // check.
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String newDate = DateUtils2.formatDate(date);
                //判断所选时间不能大于当前时间
                if (typeDate == 0) {
                    if (!TextUtils.isEmpty(tvTime.getText().toString())) {
                        if (isFutureTime(newDate, tvTime.getText().toString())) {
                            ToastUtils2.show("选择了一个未来时间");
                            return;
                        }
                    }
                    recordDate = newDate;
                    tvDate.setText(newDate);
                }
            }
        }).isCenterLabel(false).setTitleSize(titleTextSize
        ).setSubCalSize(submitCancelTextSize).isCenterLabel(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLayoutRes(R.layout.layout_datapick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Submit calls returnData, which calls onTimeSelect above, and then
                        // dismisses; cancel only dismisses, so the date stays unchanged.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);

                        final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .build();
        datePicker.show();
    }

    //初始化时间选择器
    private void showTimePicker(int timeType) {

        //设置默认字体大小
        int titleTextSize = 0;
        int submitCancelTextSize = 0;
        if (fontSizeScale > 1.0f) {
            titleTextSize = (int) (18 * fontSizeScale);
            submitCancelTextSize = (int) (18 * fontSizeScale);
        }
        // Shows only hours and minutes. A picked time is checked against recordDate, so with today
        // selected, a time later than now is refused and recordTime stays the same.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType == 0) {
                    //判断所选时间不能大于当前时间
                    if (!TextUtils.isEmpty(recordDate)) {
                        if (isFutureTime(recordDate, DateUtils2.formatTime(date))) {
                            ToastUtils2.show("选择了一个未来时间");
                            return;
                        }
                    }
                    recordTime = DateUtils2.formatTime(date);
                    tvTime.setText(recordTime);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(true)
                .setLayoutRes(R.layout.layout_time_pick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setTitleSize(titleTextSize)
                .setSubCalSize(submitCancelTextSize)
                .setLabel("", "", "", ":", "", "")
                .isDialog(true)
                .build();
        timePicker.show();
    }


    /**
     * Stores the chosen code as a string and shows the option's name. The remark input is shown
     * for codes 2 and 3 and hidden for 1. Hiding it does not clear any text already typed.
     */
    private void onStatusSelected(int typeStatus, int options1, int options2, int options3, View v) {
        switch (typeStatus) {
            case 1:
                painStatus = statusList.get(options1).getCode() + "";
                tvPainValue.setText(statusList.get(options1).getName());
                if (StringUtils.isNotEmpty(painStatus)) {
                    if (painStatus.equals("2") || painStatus.equals("3")) {
                        baltPainInput.setVisibility(View.VISIBLE);
                    } else {
                        baltPainInput.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                cyanStatus = statusList.get(options1).getCode() + "";
                tvCyanValue.setText(statusList.get(options1).getName());
                if (StringUtils.isNotEmpty(cyanStatus)) {
                    if (cyanStatus.equals("2") || cyanStatus.equals("3")) {
                        baltCyanInput.setVisibility(View.VISIBLE);
                    } else {
                        baltCyanInput.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                edemaStatus = statusList.get(options1).getCode() + "";
                tvEdemaValue.setText(statusList.get(options1).getName());
                if (StringUtils.isNotEmpty(edemaStatus)) {
                    if (edemaStatus.equals("2") || edemaStatus.equals("3")) {
                        baltEdemaInput.setVisibility(View.VISIBLE);
                    } else {
                        baltEdemaInput.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                lamitStatus = statusList.get(options1).getCode() + "";
                tvLamitValue.setText(statusList.get(options1).getName());
                if (StringUtils.isNotEmpty(lamitStatus)) {
                    if (lamitStatus.equals("2") || lamitStatus.equals("3")) {
                        baltLamitInput.setVisibility(View.VISIBLE);
                    } else {
                        baltLamitInput.setVisibility(View.GONE);
                    }
                }
                break;
        }
        //--设置底部按钮的状态
        refreshSubmitButton();
    }


    /**
     * Called by the presenter after the upload. The http URLs still in the grid come first, in
     * grid order, followed by the newly returned paths. The request is then the same one
     * submitRecord sends directly.
     */
    @Override
    public void onUploadFinished(List<String> paths) {
        List<String> remotePhotosList = getRemotePhotoUrls(photoList);
        //已经存在地址的进行拼接
        remotePhotosList.addAll(paths);
        String photoUrlStr = StringJoinUtils.join(remotePhotosList);
        mPresenter.sendAddPatientConditionBoneRequest(recordDate, recordTime, painStatus, baltPainInput.getContent(), cyanStatus, baltCyanInput.getContent(), edemaStatus, baltEdemaInput.getContent(), lamitStatus, baltLamitInput.getContent(), baltOtherInput.getContent(), app.getUserInfo().getPatientCode(), recordCode, photoUrlStr);
    }

    @Override
    public void onSubmitResult(boolean success, String errorMessage) {
        // On success this screen returns result code 100 to its caller and closes; on failure it
        // stays open and shows the presenter's message.
        if (success) {

            ToastUtils2.show("");
            setResult(100);
            finish();
        } else {
            //失败
            ToastUtils2.show(errorMessage);
        }
    }

    //--对数据进行处理---
    private List<String> getLocalPhotoPaths(List<ImageInfoBean> photoPaths) {
        // Collects every non-empty entry not starting with "http", images and videos alike. The
        // placeholder has no URL and is skipped.
        List<String> tempList = new ArrayList<>();
        for (ImageInfoBean bean : photoPaths) {
            String url = bean.getPhotoUrl();
            if (StringUtils.isNotEmpty(url)) {
                if (!url.startsWith("http")) {
                    tempList.add(url);
                }
            }
        }
        return tempList;
    }

    /**
     * Anything starting with "http", including https URLs, counts as already uploaded.
     */
    private List<String> getRemotePhotoUrls(List<ImageInfoBean> photoPaths) {
        List<String> tempList = new ArrayList<>();
        for (ImageInfoBean bean : photoPaths) {
            String url = bean.getPhotoUrl();
            if (StringUtils.isNotEmpty(url)) {
                if (url.startsWith("http")) {
                    tempList.add(url);
                }
            }
        }
        return tempList;
    }

    /**
     * Returns the first local video, or null when none is present. getFirstVideoUrl also counts
     * remote videos.
     */
    private String getLocalVideoPath(List<ImageInfoBean> photoPaths) {
        for (ImageInfoBean bean : photoPaths) {
            String url = bean.getPhotoUrl();
            boolean isShowVideo = MediaTypeUtils.isVideo(url);
            if (StringUtils.isNotEmpty(url)&&isShowVideo) {
                if (!url.startsWith("http")) {
                    return url;
                }
            }
        }
        return null;
    }


    /**
     * One bean per piece, with no id set. String.split has already dropped any trailing empty
     * pieces. Other empty pieces become beans with empty URLs, which the local and remote
     * collectors skip.
     */
    private List<ImageInfoBean> toImageInfoList(String[] photoPaths) {

        List<ImageInfoBean> tempList = new ArrayList<>();
        for (String path : photoPaths) {
            ImageInfoBean bean = new ImageInfoBean();
            bean.setPhotoUrl(path);
            tempList.add(bean);
        }
        return tempList;
    }

    /**
     * Adds nothing to the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
