/*
 * Implements a screen for entering a health record made of photos plus a check date, a check time
 * and, when the type extra is "14", a check type. onBeforeSetContentLayout reads the intent
 * extras. initView then builds the photo grid, wires the listeners, defaults the date and time to
 * now and asks the presenter for check types. Tapping the add tile runs a permission explanation
 * and request, then the image picker, whose paths are appended to photoList. Submit validates,
 * compresses the local photos with Luban and hands them to the presenter; showUploadedImages then
 * sends the record, and showUploadResult closes the screen with result 1002.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.allin.commlibrary.CollectionUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ImageInfoBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.adapter.HealthPictureAdapter;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;
import www.patient.jykj_zxyl.health.bean.SelectCheckTypeBean;
import www.patient.jykj_zxyl.health.contract.HealthPictureContract;
import www.patient.jykj_zxyl.health.contract.HealthPicturePresenter;
import www.patient.jykj_zxyl.health.dialog.BottomCTorBModeUltrasoundDialog;
import www.patient.jykj_zxyl.health.dialog.SelectCheckOrderTypeDialog;
import www.patient.jykj_zxyl.health.util.StringJoinUtils;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 描述：健康录入，图片模块
 */
public class HealthPictureActivity extends AbstractMvpBaseActivity<HealthPictureContract.HealthPictureView, HealthPicturePresenter> implements HealthPictureContract.HealthPictureView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.tv_check_date)
    TextView tvCheckDate;
    @BindView(R.id.rl_check_time)
    RelativeLayout rlCheckTime;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.rl_check_type)
    RelativeLayout rlCheckType;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmitBtn;
    @BindView(R.id.rl_equpment_root)
    RelativeLayout rlEqupmentRoot;

    /**
     * Comes from the "type" extra. "7" shows the equipment row and hides the record query button;
     * "14" shows the check type row and makes a check type required for submit.
     */
    private String type;
    private String title;
    /**
     * Set from the date picker through DateUtils2.formatDate, or to today in initView.
     * onTimeSelected joins it with a time to reject future moments.
     */
    private String checkDate;
    private TimePickerView datePicker;//日期选择器
    private TimePickerView timePicker;//时间选择器

    private static final int IMAGE_REQUEST_CODE = 23;
    private String checkTypeName;
    private String checkTypeCode;
    /**
     * Number of days back the date picker may reach, parsed with Integer.parseInt in
     * showDatePicker. The "dataInterval" extra replaces it, so that extra must be numeric text.
     */
    private String dataInterval = "7";
    private int bindingPeripheral;
    private String userCode;
    private List<SelectCheckTypeBean> selectCheckTypes = new ArrayList<>();
    /**
     * Filled by showCheckTypeList and replaced by the ultrasound dialog's checked copy. It is
     * handed back to that dialog on every open, so earlier choices stay ticked.
     */
    private List<HealthCheckTypeBean> checkTypeList = new ArrayList<>();
    /**
     * Passed to the ultrasound dialog with the list; set to 1 once the user has made a selection
     * there.
     */
    private int checkTypeIndex = 0;
    private String checkTime;

    private SelectCheckOrderTypeDialog orderTypeDialog;
    private HealthPictureAdapter photoAdapter;
    private BottomCTorBModeUltrasoundDialog ultrasoundDialog;
    /**
     * Real image entries followed by exactly one add-photo tile whose photoID is "ADDPHOTO". Sizes
     * therefore count the tile: a size above 1 means at least one image.
     */
    private List<ImageInfoBean> photoList;
    /**
     * Receives deleted entries that had a photo URL, so the add tile is never collected here.
     */
    private List<ImageInfoBean> deletedPhotoList;

    private String subCheckTypeCode = ""; //二级检查单code
    private String subCheckTypeName = ""; //二级检查单name


    /**
     * 时间选择 提交
     */
    private void onTimePickerSubmit(View v) {
        // returnData makes the picker fire its select callback, which is onTimeSelected, before
        // the dialog closes.
        timePicker.returnData();
        timePicker.dismiss();
    }

    /**
     * 时间选择 返回
     */
    private void onTimePickerCancel(View v) {
        timePicker.dismiss();
    }

    /**
     * The custom time layout must contain btnSubmit and btnCancel views, or findViewById returns
     * null and setting the listener throws.
     */
    private void bindTimePickerButtons(View v) {
        TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
        TextView ivCancel = (TextView) v.findViewById(R.id.btnCancel);
        tvSubmit.setOnClickListener(view -> onTimePickerSubmit(view));
        ivCancel.setOnClickListener(view -> onTimePickerCancel(view));
    }

    /**
     * Acts only on a denial, offering to open the app settings; a grant does nothing here. The
     * texts are set after show(), on the already created dialog.
     */
    private void showPermissionDeniedDialog(Boolean aBoolean) {
        if (!aBoolean) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this);
            commonConfirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.openAppSettings(HealthPictureActivity.this);
                }
            });
            commonConfirmDialog.show();
            commonConfirmDialog.setCancelText("取消");
            commonConfirmDialog.setConfirmText("去开启");
            commonConfirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
        }
    }

    /**
     * Callback for ImageSelectUtil, returning Kotlin Unit. Example: [A, tile] plus picks B and C
     * gives [A, tile, B, C]; addAddPhotoItem then removes the tile and re-appends it, giving [A,
     * B, C, tile].
     */
    private Unit onImagesSelected(List paths) {
        // 为每张图创建对象，并加入列表
        for (String path : (List<String>) paths) {
            ImageInfoBean imageInfo = new ImageInfoBean();
            imageInfo.setPhotoUrl(path);

            photoList.add(imageInfo);
        }
        addAddPhotoItem(photoList);

        // 更新UI
        photoAdapter.setData(photoList);
        photoAdapter.notifyDataSetChanged();

        updateSubmitButton();
        return Unit.INSTANCE;
    }

    /**
     * Only restyles the button; the click handler repeats the checks, so a grey button still
     * reacts to taps with a hint.
     */
    private void updateSubmitButton() {
        boolean canSubmit = isSubmitEnabled();
        if (canSubmit) {
            tvSubmitBtn.setBackgroundResource(R.drawable.bg_round_main_color_17);
            tvSubmitBtn.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
        } else {
            tvSubmitBtn.setBackgroundResource(R.drawable.bg_round_dddddd_17);
            tvSubmitBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    private void showDatePicker() {
        float fontSize = this.fontSizeScale;
        // Font scale above 1 enlarges the picker text: a scale of 1.2 gives (int) 21.6 = 21. Any
        // scale of 1 or below passes 0.
        int titleSize = fontSize > 1 ? (int) (18 * fontSize) : 0;
        int buttonSize = fontSize > 1 ? (int) (18 * fontSize) : 0;

        // Start is now minus dataInterval whole days, formatted to a day and parsed back to drop
        // the time of day. With "7", the range runs from seven days ago to today, and today is
        // preselected.
        String startTime = TimeUtils.millis2String(TimeUtils.getMillisByNow(-Integer.parseInt(dataInterval), 3600 * 24 * 1000), "yyyy-MM-dd");
        String endTime = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        Date startDate = TimeUtils.string2Date(startTime, "yyyy-MM-dd");
        Date endDate = TimeUtils.string2Date(endTime, "yyyy-MM-dd");
        Calendar startDateCalendar = Calendar.getInstance();
        Calendar endDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(startDate);
        endDateCalendar.setTime(endDate);
        // The picker is built once, so its range stays fixed at the first opening even if the day
        // changes while the screen is open.
        if (datePicker == null) {
            //时间选择器
            datePicker = new TimePickerBuilder(this, (date, v) -> onDateSelected(date, v))
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLayoutRes(R.layout.layout_datapick, v -> bindDatePickerButtons(v))
                    .setTitleSize(titleSize)
                    .setSubCalSize(buttonSize)
                    .setDate(endDateCalendar)
                    .setRangDate(startDateCalendar, endDateCalendar)
                    .setLabel("年", "月", "日", "", "", "")
                    .build();

        }
        datePicker.show();

    }

    private void showTimePicker() {
        float fontSize = this.fontSizeScale;
        int titleSize = fontSize > 1 ? (int) (18 * fontSize) : 0;
        int buttonSize = fontSize > 1 ? (int) (18 * fontSize) : 0;

        // Shows only hours and minutes, as a dialog. It is built once and reused, like the date
        // picker.
        if (timePicker == null) {
            //时间选择器
            timePicker = new TimePickerBuilder(this, (date, v) -> onTimeSelected(date, v))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .isCenterLabel(false)
                    .setLayoutRes(R.layout.layout_time_pick, v -> bindTimePickerButtons(v))
                    .setTitleSize(titleSize)
                    .setSubCalSize(buttonSize)
                    .setLabel("", "", "", ":", "", "")
                    .isDialog(true)
                    .build();
        }
        timePicker.show();
    }

    private void requestCameraAndStoragePermission() {
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(aBoolean -> {
                    showPermissionDeniedDialog(aBoolean);
                });
    }

    // 从相册选取图片
    private void pickImages() {
        // photoList includes the add tile, so a size of 7 means six images, the stated maximum.
        if (photoList.size() >= 7) {
            ToastUtils2.show("最多可以上传6张图片");
            return;
        }
        // Remaining slots, counting the tile back in. Example: two images plus the tile gives size
        // 3, and 6 - 3 + 1 = 4 more, for a total of six.
        int imageNumber = 6 - photoList.size() + 1;
        ImageSelectUtil.INSTANCE.selectImages(this, imageNumber, 1, this::onImagesSelected);
    }

    private void addListener() {
        photoAdapter.setOnPhotoListener(new HealthPictureAdapter.OnPhotoListener() {
            @Override
            public void onPhotoClick(int position) {
                // Only the add tile reacts to a tap; taps on real images fall through without
                // action.
                String photoID = photoList.get(position).getPhotoID();
                if (StringUtils.isNotEmpty(photoID) && photoID.equals("ADDPHOTO")) {
                    //缺少权限时先弹出授权说明弹框
                    StringBuilder resultStr = new StringBuilder();
                    if (!RxPermissions.getInstance(HealthPictureActivity.this).isGranted(android.Manifest.permission.CAMERA)) {
                        resultStr.append("我们访问您的相机权限，为您进行扫码、拍摄、IM聊天、用户头像设置、人脸识别等、经您授权的人脸识别用于身份认证");
                    }
                    if (!RxPermissions.getInstance(HealthPictureActivity.this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || !RxPermissions.getInstance(HealthPictureActivity.this).isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        resultStr.append("\n我们访问您的存储权限，为您提供问诊、挂号、需要写入存储用户信息，存储日志等信息");
                    }
                    if (StringUtils.isNotEmpty(resultStr.toString())) {
                        AgreementDialog.INSTANCE.show(HealthPictureActivity.this, resultStr.toString(), integer -> {
                            // 请求摄像头和存储权限
                            requestPermissionThen(aBoolean -> {
                                if (aBoolean) {
                                    pickImages();
                                }
                            });
                            return Unit.INSTANCE;
                        });

                    } else {
                        requestPermissionThen(aBoolean -> {
                            if (aBoolean) {
                                pickImages();
                            }
                        });
                    }

                }
            }

            @Override
            public void onPhotoLongClick(int position) {

            }

            /**
             * 删除
             */
            @Override
            public void onDeleteClick(int position) {
                // Entries with a URL are kept in deletedPhotoList before being dropped from the
                // grid.
                ImageInfoBean imageInfoBean = photoList.get(position);
                if (StringUtils.isNotEmpty(imageInfoBean.getPhotoUrl())) {
                    deletedPhotoList.add(imageInfoBean);
                }
                photoList.remove(position);
                photoAdapter.setData(photoList);
                photoAdapter.notifyDataSetChanged();
                updateSubmitButton();
            }
        });
        tvSubmitBtn.setOnClickListener(view -> {
            // Checks run in this order: check type (type "14" only), date, time, then images. The
            // first failure shows a toast and stops the submit.
            if ("14".equals(type) && TextUtils.isEmpty(checkTypeName)) {
                ToastUtils2.show("请选择检查单类型");
                return;
            }

            if (TextUtils.isEmpty(checkDate)) {
                ToastUtils2.show("请选择检查日期");
                return;
            }

            if (TextUtils.isEmpty(checkTime)) {
                ToastUtils2.show("请选择检查时间");
                return;
            }
            // 列表中始终带有一个添加按钮项
            if (CollectionUtils.isEmpty(photoList) || photoList.size() <= 1) {
                ToastUtils2.show("请选择图片");
                return;
            }
            // Only paths that do not start with "http" are compressed and uploaded; the add tile
            // has no URL and drops out here.
            List<String> photoPathList = collectLocalPhotoPaths(photoList);
            compressAndUpload(photoPathList);
        });

        rlCheckDate.setOnClickListener(view -> {
            showDatePicker();

        });
        rlCheckTime.setOnClickListener(v -> {
            showTimePicker();
        });

        rlCheckType.setOnClickListener(v -> {
            // The dialog is shown first, then given the current list and index.
            ultrasoundDialog.show();
            ultrasoundDialog.setHealthCheckTypes(checkTypeList, checkTypeIndex);
        });
        ultrasoundDialog.setCheckTypeListener(new BottomCTorBModeUltrasoundDialog.CheckTypeListener() {
            @Override
            public void onCheckTypeChanged(@NonNull List<? extends HealthCheckTypeBean> healthCheckTypes) {
                checkTypeIndex = 1;
                checkTypeList.clear();
                checkTypeList.addAll(healthCheckTypes);
                int pos = 0;
                int subPos = 0;
                //选中的一级分类
                for (int i = 0; i < checkTypeList.size(); i++) {
                    if (checkTypeList.get(i).isChecked()) {
                        pos = i;
                    }
                }
                //选中的二级分类
                for (int a = 0; a < checkTypeList.get(pos).getChecklistTypeList().size(); a++) {
                    if (checkTypeList.get(pos).getChecklistTypeList().get(a).isChecked()) {
                        subPos = a;
                    }
                }

                subCheckTypeCode = checkTypeList.get(pos).getChecklistTypeList().get(subPos).getChecklistTypeCode(); // 二级
                // Secondary index 0 counts as no specific subtype. Its name is cleared and the
                // label shows only the primary name, but its code is still kept in
                // subCheckTypeCode. Example: primary "X" with secondary index 2 "Y" shows "X/Y".
                if (subPos != 0) {
                    subCheckTypeName = checkTypeList.get(pos).getChecklistTypeList().get(subPos).getChecklistTypeName();
                } else {
                    subCheckTypeName = "";
                }

                checkTypeName = checkTypeList.get(pos).getChecklistTypeName(); //一级分类
                checkTypeCode = checkTypeList.get(pos).getChecklistTypeCode(); //一级分类
                if (subPos == 0) {
                    tvCheckType.setText(checkTypeName);
                } else {
                    tvCheckType.setText(checkTypeName + "/" + subCheckTypeName);
                }
                updateSubmitButton();
            }
        });
        orderTypeDialog.setListener(new SelectCheckOrderTypeDialog.OnCheckTypeListener() {
            @Override
            public void onSearch(int position, int index, String keyWord) {
                // Ignores its arguments and simply reloads the check type list through the
                // presenter, which arrives in showCheckTypeList.
                mPresenter.CTListGetChecklistType();
            }

            @Override
            public void onTypeSelected(String checkTypeName, String checkTypeCode, int checkTypeIndex) {
                HealthPictureActivity.this.checkTypeName = checkTypeName;
                HealthPictureActivity.this.checkTypeCode = checkTypeCode;
                tvCheckType.setText(checkTypeName);
                updateSubmitButton();
            }
        });

    }

    /**
     * Removes the first entry that has a photoID, which is the add tile, since picked images get
     * only a URL. It then appends a new tile, so the tile always ends up last.
     */
    private void addAddPhotoItem(List<ImageInfoBean> photoList) {
        if (!CollectionUtils.isEmpty(photoList)) {
            for (int i = 0; i < photoList.size(); i++) {
                if (StringUtils.isNotEmpty(photoList.get(i).getPhotoID())) {
                    photoList.remove(i);
                    break;
                }
            }
        }
        ImageInfoBean addInfo = new ImageInfoBean();
        addInfo.setPhotoID("ADDPHOTO");
        photoList.add(photoList.size(), addInfo);
    }

    /**
     * RxPermissions emits a single boolean that is true only when all three permissions are
     * granted; onPermissionResult maps it to the callback or to the settings prompt.
     */
    private void requestPermissionThen(DialogAuthorityHint.ResultCallback callback) {
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(aBoolean -> onPermissionResult(callback, aBoolean));
    }

    /**
     * Luban delivers one onSuccess per finished file. Paths are collected in the order they
     * finish, and the presenter upload starts only when the count matches the input size. Files
     * under 100 KB are left as they are, and gif paths are filtered out of compression.
     */
    private void compressAndUpload(List<String> photoPathList) {
        List<String> uploadedImages = new ArrayList<>();
        Luban.with(this)
                .load(photoPathList)                 //传入要压缩的图片

                .ignoreBy(100)
                .setTargetDir(ThreadUtils2.getCompressDir())
                .filter(path -> isCompressible(path))    //设置开启压缩条件
                .setCompressListener(new OnCompressListener() {                                       //设置回调
                    @Override
                    public void onStart() {
                        showDialogLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadedImages.add(file.getAbsolutePath());
                        if (uploadedImages.size() == photoPathList.size()) {
                            mPresenter.sendUploadImgsRequest(uploadedImages);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any single compression error hides the loading dialog and aborts the
                        // submit; images already collected are not uploaded.
                        dismissLoading();
                        ToastUtils2.show("图片压缩失败");
                    }
                })
                .launch();
    }


    private List<String> collectLocalPhotoPaths(List<ImageInfoBean> allPhotos) {
        List<String> result = new ArrayList<>();
        for (ImageInfoBean photo : allPhotos) {
            String path = photo.getPhotoUrl();
            if (StringUtils.isNotEmpty(path) && !path.startsWith("http")) {
                result.add(path);
            }
        }
        return result;
    }

    /**
     * The three-column grid starts with the add tile already in photoList. photoList must
     * therefore exist before this runs, which initView ensures.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new FullyGridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        //固定高度
        rvList.setHasFixedSize(true);
        ImageInfoBean imageInfo = new ImageInfoBean();
        imageInfo.setPhotoID("ADDPHOTO");
        photoList.add(imageInfo);
        photoAdapter = new HealthPictureAdapter(photoList);
        rvList.setAdapter(photoAdapter);
    }

    /**
     * Uses the same rules as the submit click handler, for the button's look only: size > 1
     * excludes the add tile, and type "14" also needs checkTypeName.
     */
    private boolean isSubmitEnabled() {
        if (type.equals("14")) {
            return StringUtils.isNotEmpty(checkTypeName) && StringUtils.isNotEmpty(checkDate) && StringUtils.isNotEmpty(checkTime) && photoList.size() > 1;
        } else {
            return StringUtils.isNotEmpty(checkDate) && StringUtils.isNotEmpty(checkTime) && photoList.size() > 1;
        }
    }

    /**
     * On a grant, the callback gets true. On a denial, the callback is not called and the settings
     * prompt is shown instead.
     */
    private void onPermissionResult(DialogAuthorityHint.ResultCallback callback, Boolean aBoolean) {
        if (aBoolean) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            // 拒绝
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this);
            commonConfirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.openAppSettings(HealthPictureActivity.this);
                }
            });
            commonConfirmDialog.show();
            commonConfirmDialog.setCancelText("取消");
            commonConfirmDialog.setConfirmText("去开启");
            commonConfirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
        }
    }

    /**
     * Keeps gif files (in any letter case) and empty paths out of Luban compression.
     */
    private static boolean isCompressible(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    @Override
    public void showCheckTypeList(List<HealthCheckTypeBean> checkTypeList) {
        // Contents are replaced in place because the same list object is handed to the ultrasound
        // dialog.
        this.checkTypeList.clear();
        this.checkTypeList.addAll(checkTypeList);
    }

    @Override
    public void showLoading(int msgRes) {
        showDialogLoading();
    }

    @Override
    public void showUploadError(String message) {
        dismissLoading();
        ToastUtils2.show(message);
    }

    @Override
    public void showUploadResult(boolean success, String message) {
        // Success returns result code 1002 to the caller; onActivityResult uses the same code to
        // pass results on from child screens.
        dismissLoading();
        if (success) {
            ToastUtils2.show("上传成功");
            setResult(1002);
            finish();
        } else {
            ToastUtils2.show(message);
        }
    }

    private void setToolBar() {
        // The main title is the "title" extra followed by "录入"; with title "X" it reads "X录入".
        toolbar.setMainTitle(String.format("%s录入", title));
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
        if (StringUtils.isNotEmpty(type) && !type.equals("7")) { //type==7 不显示记录查询
            toolbar.setRightTitle("记录查询");
            toolbar.setRightTitleTextStyleBold();
            // The record query screen gets the type as "linkType" together with userCode.
            toolbar.setRightTitleClickListener(this::openRecordList);
        }
        rlEqupmentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens device input with request code 1000; a 1002 result from it closes this
                // screen too, through onActivityResult.
                startActivity(DeviceInputActivity.class, null, 1000);
            }
        });
    }

    private static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_picture;
    }

    @Override
    protected void initView() {
        super.initView();
        if (StringUtils.isNotEmpty(type) && type.equals("7")) {
            rlEqupmentRoot.setVisibility(View.VISIBLE);
        } else {
            rlEqupmentRoot.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(type) && type.equals("14")) {
            rlCheckType.setVisibility(View.VISIBLE);
        } else {
            rlCheckType.setVisibility(View.GONE);
        }
        // The lists and dialogs must be created before initRecyclerView and addListener, since
        // both use them at once.
        photoList = new ArrayList<>();
        deletedPhotoList = new ArrayList<>();
        orderTypeDialog = new SelectCheckOrderTypeDialog(this);
        ultrasoundDialog = new BottomCTorBModeUltrasoundDialog(this);
        setToolBar();
        initRecyclerView();
        addListener();
        //日期默认
        tvCheckDate.setText(DateUtils2.getCurrentDate());
        checkDate = DateUtils2.getCurrentDate();
        checkTime = DateUtils2.getCurrentTime();
        tvCheckTime.setText(DateUtils2.getCurrentTime());

        mPresenter.CTListGetChecklistType();
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }


    @Override
    public void showUploadedImages(List<String> uploadedImages) {
        // 执行保存
        String pic = StringJoinUtils.join(uploadedImages);
        mPresenter.sendUploadContentRequest(checkDate, checkTime, "1", pic, type, userCode, checkTypeName, checkTypeCode, subCheckTypeCode, subCheckTypeName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any child result of 1002 is passed up and closes this screen, whatever the request code.
        if (resultCode == 1002) {
            setResult(1002);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Runs before the layout is set, so type is already known when initView decides which rows
        // to show. Missing extras leave dataInterval at "7" and bindingPeripheral at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            title = bundle.getString("title");
            dataInterval = bundle.getString("dataInterval", dataInterval);
            userCode = bundle.getString("userCode");
            bindingPeripheral = bundle.getInt("bindingPeripheral");
        }
    }

    private void openRecordList(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("linkType", type);
        bundle.putString("userCode", userCode);
        startActivity(HealthPictureDetialActivity.class, bundle);
    }

    /**
     * The custom date layout needs btnSubmit and btnCancel views; confirm goes through returnData
     * to onDateSelected.
     */
    private void bindDatePickerButtons(View v) {
        // 自定义日期选择器 确定，返回按钮
        TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
        TextView ivCancel = (TextView) v.findViewById(R.id.btnCancel);
        tvSubmit.setOnClickListener(view -> onDateConfirm(view));
        ivCancel.setOnClickListener(view -> onDateCancel(view));
    }

    private void onDateSelected(Date date, View v) {
        // Accepts any date inside the picker range; only the time picker checks against the
        // current moment.
        String dateTime = DateUtils2.formatDate(date);
        tvCheckDate.setText(dateTime);
        checkDate = dateTime;
        updateSubmitButton();
    }

    private void onDateConfirm(View v) {
        datePicker.returnData();
        datePicker.dismiss();
    }

    private void onDateCancel(View v) {
        datePicker.dismiss();
    }

    private void onTimeSelected(Date date, View v) {
        String time = DateUtils2.formatTime(date);
        //时间大于当前，不能选
        if (DateUtils2.isBefore(DateUtils2.getCurrentDateTime(), String.format("%s %s", checkDate, time))) {
            ToastUtils2.show("不能选择未来时间");
        } else {
            checkTime = time;
            tvCheckTime.setText(time);
            updateSubmitButton();
        }
    }
}
