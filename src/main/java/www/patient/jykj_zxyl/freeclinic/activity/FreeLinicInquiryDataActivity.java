/*
 * Collects a patient's free-consultation inquiry form (name, gender, age, blood pressure history
 * and readings, allergy, title, condition text and up to three photos) and submits it for the
 * doctor named in the launching Intent. Each tappable field opens a picker or dialog whose
 * callback writes the choice back into its TextView, and submitInquiry later reads those views as
 * strings. Photos live in photoList, which is shared with the grid adapter, next to an "add" tile.
 * On submit, local photo files are uploaded first, their returned paths are joined with server
 * URLs by "^", and the request goes to the view model, whose LiveData result, observed in
 * initView, either finishes the screen or lets the user submit again.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.ImageViewRecycleAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonInputConfirmDialog;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.ImageUploadUtil;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtil;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.GridDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.AllergicHistoryBean;
import www.patient.jykj_zxyl.clinic.bean.PostBarData;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;
import www.patient.jykj_zxyl.freeclinic.contract.FreeLinicInquiryDataContract;
import www.patient.jykj_zxyl.freeclinic.presenter.FreeLinicInquiryDataPresenter;
import www.patient.jykj_zxyl.myappointment.model.FreeLinicInquiryDataViewModel;
import www.patient.jykj_zxyl.util.BasicDataLoader;
import www.patient.jykj_zxyl.util.BitmapUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.PatientUtils;
import www.patient.jykj_zxyl.util.PhotoDialog;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 免费问诊_填写问诊资料
 */
public class FreeLinicInquiryDataActivity extends AbstractMvpBaseActivity<FreeLinicInquiryDataContract.View2, FreeLinicInquiryDataPresenter> implements FreeLinicInquiryDataContract.View2, View.OnClickListener {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_women)
    RadioButton radioWomen;
    @BindView(R.id.et_age)
    TextView etAge;
    @BindView(R.id.tv_earliest_abnormal_blood_pressure_time)
    TextView tvEarliestAbnormalBloodPressureTime;
    @BindView(R.id.tv_blood_pressure_history)
    TextView tvBloodPressureHistory;
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;
    @BindView(R.id.tv_measuring_apparatus)
    TextView tvMeasuringApparatus;
    @BindView(R.id.tv_measurement_mode)
    TextView tvMeasurementMode;
    @BindView(R.id.et_high_pressure)
    EditText etHighPressure;
    @BindView(R.id.et_low_pressure)
    EditText etLowPressure;
    @BindView(R.id.et_heart_rate)
    EditText etHeartRate;
    @BindView(R.id.et_consult_title)
    EditText etConsultTitle;
    @BindView(R.id.tv_consult_title_use_count)
    TextView tvConsultTitleUseCount;
    /**
     * Grid adapter built over photoList itself, so edits to that list followed by a notify call
     * are what the grid shows.
     */
    private ImageViewRecycleAdapter imageAdapter;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.et_condition_report)
    EditText etConditionReport;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_allergic_history)
    TextView tvAllergicHistory;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Photos in grid order plus the add tile, which is recognized by the photo ID "ADDPHOTO" and
     * has no URL; entries whose URL starts with "http" are already on the server, and the others
     * are local files to upload.
     */
    private List<Photo_Info> photoList = new ArrayList<Photo_Info>();
    private TimePickerView birthDayPicker;
    /**
     * Created once in initListeners and reused; it opens when the allergy entry with code "9" is
     * chosen, and its input replaces the allergy text.
     */
    private CommonInputConfirmDialog customAllergyDialog;
    private FullyGridLayoutManager imageLayoutManager;
    /**
     * Last date picked in the date picker as yyyy-MM-dd, stored even when it is rejected as later
     * than today; only the TextView's text is submitted.
     */
    private String birthDate;
    private PhotoDialog photoDialog;
    /**
     * File named by BitmapUtils inside the _tempphoto folder of external storage, prepared in
     * initView.
     */
    private File tempPhotoFile;
    private String doctorCode;//医生Code
    private String doctorName;//医生名字
    private JYKJApplication app;
    private OptionsPickerView allergyPicker;
    /**
     * IDs of photos removed through the delete dialog, kept without duplicates.
     */
    private ArrayList<String> deletedPhotoIds = new ArrayList<String>();
    /**
     * Logged and indexed by grid position when a photo is opened in read-only mode.
     */
    private ArrayList<String> bigImageUrls = new ArrayList<String>();
    /**
     * When true, tapping a photo opens the viewer instead of offering to delete it.
     */
    private boolean readOnly = false;
    /**
     * Age chosen in the age picker, as text; submitInquiry checks this field rather than the age
     * TextView, so it stays empty until a pick is made.
     */
    private String age = "";
    private FreeLinicInquiryDataViewModel viewModel;
    /**
     * Paths handed to the photo viewer the first time it is built in read-only mode.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * Blocks a second submit while one is running: it is set in onClick before submitInquiry and
     * cleared on each validation failure, upload failure and server error so the button works
     * again; on success the screen finishes instead.
     */
    private boolean submitting = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_free_linic_inquiry_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // The application is fetched first because the view model, the observer of its result and
        // the basic-data lookups all use it.
        app = (JYKJApplication) getApplication();
        viewModel = new FreeLinicInquiryDataViewModel(app);
        // Registered before any submit so the save result from postInquiry reaches
        // onInquiryResult; observing with this activity ties delivery to the screen's lifecycle.
        viewModel.getInquiryData().observe(this, bean -> onInquiryResult(bean));
        app.activityList.add(this);
        // Doctor code and name are read here, before any submit, because submitInquiry copies them
        // straight into the request.
        readDoctorIntent();
        setToolBar();
        initListeners();
        initImageList();
        initTempPhotoFile();
        initKeyBoardListener(scrollView);
    }

    private void initTempPhotoFile() {
        // Creates the folder if it is not there, then names a fresh file inside it.
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/_tempphoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        tempPhotoFile = new File(dir, BitmapUtils.createPhotoFileName());
    }

    private void readDoctorIntent() {
        // Reads the extras set by the launching screen; a missing extra leaves the field null.
        doctorCode = getIntent().getStringExtra("doctorCode");
        doctorName = getIntent().getStringExtra("doctorName");
    }

    private void initImageList() {
        // Three columns laid out vertically, with a white (#FFFFFF) divider of width 20 between
        // cells.
        imageLayoutManager = new FullyGridLayoutManager(this, 3);
        imageLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF"));
        rvImage.addItemDecoration(itemDecoration);
        rvImage.setLayoutManager(imageLayoutManager);
        rvImage.setHasFixedSize(true);
        // The add tile carries no URL, only the ID that the click handler keys on; it is final so
        // the callbacks below can remove it and add it back by identity.
        final Photo_Info addPhotoItem = new Photo_Info();
        addPhotoItem.setPhotoID("ADDPHOTO");
        photoList.add(addPhotoItem);

        imageAdapter = new ImageViewRecycleAdapter(photoList, app);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.setImageClickListener(new ImageViewRecycleAdapter.ImageClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.e("xxxxx    " + position);
                LogUtils.e("xxxxx    " + photoList.get(position).getPhotoID());
                // A tap on the add tile starts a new pick; any other tile is either viewed or
                // offered for deletion.
                if ("ADDPHOTO".equals(photoList.get(position).getPhotoID())) {
                    // Four entries means three photos plus the add tile, the limit the toast
                    // states, so no dialog opens.
                    if (photoList.size() >= 4) {
                        ToastUtils2.show("照片不超过三张");
                        return;
                    }
                    // Item 0 takes a photo with the camera and item 1 picks from the gallery.
                    final String[] items = new String[]{"拍照", "从相册选择"};
                    new AlertDialog.Builder(FreeLinicInquiryDataActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                ImageSelectUtil.INSTANCE.captureImageAndCompress(FreeLinicInquiryDataActivity.this, true, new Function1<List<String>, Unit>() {
                                    @Override
                                    public Unit invoke(List<String> imagePathList) {
                                        // The first path from the capture callback is used, and
                                        // the new photo goes to the front, ahead of earlier photos
                                        // and the add tile: [p1, ADD] becomes [c, p1, ADD].
                                        Photo_Info photo_info = new Photo_Info();
                                        photo_info.setPhotoUrl(imagePathList.get(0));
                                        photoList.add(0, photo_info);
                                        imageAdapter.notifyPhotoAdded(photo_info);
                                        // More than one entry means at least one real photo
                                        // besides the add tile, so the submit button is enabled.
                                        if (photoList.size() > 1) {
                                            tvCommit.setEnabled(true);
                                        }
                                        // On reaching four entries, e.g. [c, p2, p1, ADD], the
                                        // adapter's removeAddItem is called so no further pick can
                                        // start from the grid.
                                        if (photoList.size() == 4) {
                                            imageAdapter.removeAddItem();
                                        }
                                        imageAdapter.notifyDataSetChanged();
                                        return Unit.INSTANCE;
                                    }
                                });
                            } else {
                                // The gallery may return at most 4 minus the current size, because
                                // the add tile is counted: 3 from [ADD] and 2 from [p1, ADD].
                                ImageSelectUtil.INSTANCE.selectImages(FreeLinicInquiryDataActivity.this, 4 - photoList.size(), 1, new Function1<List<String>, Unit>() {
                                    @Override
                                    public Unit invoke(List<String> imagePathList) {
                                        // New picks are appended, then the add tile is taken out
                                        // and put back at the end only while fewer than three
                                        // photos remain. For example, [ADD] plus two picks gives
                                        // [ADD, p1, p2], then [p1, p2], then [p1, p2, ADD]; with
                                        // three picks it ends as [p1, p2, p3] without the tile.
                                        for (String imagePath : imagePathList) {
                                            Photo_Info photo_info = new Photo_Info();
                                            photo_info.setPhotoUrl(imagePath);
                                            photoList.add(photo_info);
                                        }
                                        photoList.remove(addPhotoItem);
                                        if (photoList.size() < 3) {
                                            photoList.add(addPhotoItem);
                                        }
                                        if (photoList.size() > 1) {
                                            tvCommit.setEnabled(true);
                                        }
                                        // The same list is handed back to the adapter before the
                                        // refresh.
                                        imageAdapter.setData(photoList);
                                        imageAdapter.notifyDataSetChanged();
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        }
                    }).show();
                } else {
                    // In read-only mode a photo tap opens the full-size viewer.
                    if (readOnly) {
                        if (!"ADDPHOTO".equals(photoList.get(position).getPhotoID())) {
                            LogUtils.e("xxxxxxxxx  大图  " + bigImageUrls.size());
                            for (int i = 0; i < bigImageUrls.size(); i++) {
                                LogUtils.e("xxxxxxxxx  大图  " + bigImageUrls.get(i));
                            }
                            // The viewer is built once with photoPaths and the tapped position;
                            // later taps only call setCurrentIndex with the new position and do
                            // not run setup again.
                            if (photoDialog == null) {
                                photoDialog = new PhotoDialog(FreeLinicInquiryDataActivity.this, R.style.PhotoDialog);
                                photoDialog.setup(FreeLinicInquiryDataActivity.this, app, PatientUtils.convertList(photoPaths), position);
                            } else {
                                photoDialog.setCurrentIndex(position);
                            }
                            LogUtils.e("点击位置   " + position);
                            LogUtils.e("点击位置 de id     " + bigImageUrls.get(position));
                            photoDialog.show();
                        }
                    } else {
                        // Outside read-only mode a photo tap asks whether to delete that photo.
                        new AlertDialog.Builder(FreeLinicInquiryDataActivity.this)
                                .setMessage("删除该照片")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The photo's ID is recorded once in deletedPhotoIds, the
                                        // entry is removed by position, and the add tile is put
                                        // back at the end if fewer than three photos remain;
                                        // deleting p2 from [p1, p2, p3] gives [p1, p3, ADD].
                                        String localHostPhotoId = photoList.get(position).getPhotoID();
                                        if (!deletedPhotoIds.contains(localHostPhotoId)) {
                                            deletedPhotoIds.add(localHostPhotoId);
                                        }
                                        photoList.remove(position);
                                        photoList.remove(addPhotoItem);
                                        if (photoList.size() < 3) {
                                            photoList.add(addPhotoItem);
                                        }
                                        imageAdapter.setData(photoList);
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 什么都不做就是不删除
                                    }
                                }).show();
                    }
                }
            }

            // Long presses on a tile do nothing.
            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    /**
     * Wires every picker field, the two counted text boxes, the custom allergy dialog and the
     * submit button; each click target routes to onClick, which switches on the view ID.
     */
    private void initListeners() {
        // 时间选择器
        tvEarliestAbnormalBloodPressureTime.setOnClickListener(this);
        // 是是否判断
        tvBloodPressureHistory.setOnClickListener(this);
        // 是是否判断
        tvFamilyHistory.setOnClickListener(this);
        // 测量仪器
        tvMeasuringApparatus.setOnClickListener(this);
        // 测量方式
        tvMeasurementMode.setOnClickListener(this);
        // 咨询标题
        etConsultTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter for the title, with 50 as the length at which the count changes color.
                updateCountText(s, tvConsultTitleUseCount, 50);
            }
        });
        // 病情描述
        etConditionReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows only while the box is empty and is cleared as soon as there is
                // text.
                if (s.length() == 0) {
                    etConditionReport.setHint(R.string.pain_msg);
                } else {
                    etConditionReport.setHint("");
                }
                // Counter for the description, with 300 as its color threshold.
                updateCountText(s, tvUseCount, 300);
            }
        });
        // 过敏史
        tvAllergicHistory.setOnClickListener(this);
        // The custom allergy dialog is made here once, and the text entered in it comes back
        // through onCustomAllergyInput.
        customAllergyDialog = new CommonInputConfirmDialog(this);
        customAllergyDialog.setOnInputListener(input -> onCustomAllergyInput(input));
        // 提交咨询
        tvCommit.setOnClickListener(this);
        // Age is chosen from a picker, not typed.
        etAge.setOnClickListener(this);
    }

    /**
     * 更新计数
     */
    private void updateCountText(Editable s, TextView textView, int maxLength) {
        // Shows the current length, then SpanUtils builds the same number as a colored span:
        // color_799dfe while the text is shorter than maxLength and color_D00000 from maxLength
        // on. For example, a 50-character title with maxLength 50 takes the second color.
        textView.setText(s.toString().length() + "");
        SpanUtils spanUtils = SpanUtils.with(textView);
        if (s.length() < maxLength) {
            spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_799dfe));
        } else {
            spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_D00000));
        }
        spanUtils.create();
    }

    /**
     * 是是否判断
     *
     * @param type 0 血压偏高史，1 家族史
     */
    private void showYesNoDialog(final int type) {
        // Index 0 ("否") is preselected. Picking either item writes its text to the view chosen by
        // type and closes the dialog, and submitInquiry later maps only "是" to "1".
        final String[] items = {"否", "是"};
        android.app.AlertDialog.Builder listDialog = new android.app.AlertDialog.Builder(this);
        listDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 0) {
                    tvBloodPressureHistory.setText(items[which]);
                } else if (type == 1) {
                    tvFamilyHistory.setText(items[which]);
                }
                dialog.dismiss();
            }
        });
        listDialog.show();
    }

    /**
     * 测量方式
     */
    private void showCLFSDialog() {
        // If the list under key 10007 is not loaded yet, a load starts and no dialog shows; the
        // user must tap again once the list has arrived.
        if (app.basicDataMap.get(10007) == null) {
            BasicDataLoader.loadBasicData(10007, app);
            return;
        }
        // Dialog items are the attribute names in list order, so the picked index maps straight
        // back into the same list in onMeasureModeSelected.
        String[] items = new String[app.basicDataMap.get(10007).size()];
        for (int i = 0; i < app.basicDataMap.get(10007).size(); i++) {
            items[i] = app.basicDataMap.get(10007).get(i).getAttrName();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, 0, (dialog, which) -> onMeasureModeSelected(dialog, which));
        builder.show();
    }

    /**
     * 测量仪器
     */
    private void showCLYQDialog() {
        // Same flow as showCLFSDialog, with the list under key 10006 feeding the measuring
        // apparatus view.
        if (app.basicDataMap.get(10006) == null) {
            BasicDataLoader.loadBasicData(10006, app);
            return;
        }
        String[] items = new String[app.basicDataMap.get(10006).size()];
        for (int i = 0; i < app.basicDataMap.get(10006).size(); i++) {
            items[i] = app.basicDataMap.get(10006).get(i).getAttrName();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, 0, (dialog, which) -> onMeasuringApparatusSelected(dialog, which));
        builder.show();
    }

    private void onMeasuringApparatusSelected(DialogInterface dialog, int which) {
        // The name is looked up again by index in the application's list rather than in the
        // dialog's array; both come from the same list in the same order.
        tvMeasuringApparatus.setText(app.basicDataMap.get(10006).get(which).getAttrName());
        dialog.dismiss();
    }

    private void onMeasureModeSelected(DialogInterface dialog, int which) {
        tvMeasurementMode.setText(app.basicDataMap.get(10007).get(which).getAttrName());
        dialog.dismiss();
    }

    private void setToolBar() {
        // Sets the title, makes the left title close the screen, and hides the search button.
        toolbar.setMainTitle("问诊资料");
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    /**
     * 年龄选择器
     */
    private void showAgePicker() {
        // Options run from "7" to "200", which is 194 entries, and the first one is preselected.
        List<String> options = new ArrayList<>();
        for (int i = 7; i <= 200; i++) {
            options.add(String.valueOf(i));
        }
        OptionsPickerView agePickerBuilder = new OptionsPickerBuilder(FreeLinicInquiryDataActivity.this.context, (options1, option2, options3, v) -> onAgeSelected(options1, option2, options3, v))
                .setCancelColor(ContextCompat.getColor(FreeLinicInquiryDataActivity.this.context, R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(FreeLinicInquiryDataActivity.this.context, R.color.main_color))
                .setSelectOptions(0).build();
        // Only one column is used; the second and third lists are null.
        agePickerBuilder.setPicker(options, null, null);
        agePickerBuilder.show();
    }

    private void onAgeSelected(int options1, int option2, int options3, View v) {
        // The wheel index is shifted back to an age, so index 0 gives "7" and index 23 gives "30".
        // The int addition runs before the string join, so the result is the sum and not "07".
        age = options1 + 7 + "";
        etAge.setText(age);
    }

    // 日期选择器
    private void showBirthDayChoiceDialog() {
        // Shows year, month and day only, with the time columns hidden; the chosen date fills the
        // earliest abnormal blood pressure time view.
        birthDayPicker = new TimePickerBuilder(this, (date, v) -> onBirthDaySelected(date, v))
                .setCancelColor(getResources().getColor(R.color.textColor_vt))
                .setSubmitColor(getResources().getColor(R.color.textColor_hzgltabzc))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").build();
        birthDayPicker.show();
    }

    private void onBirthDaySelected(Date date, View v) {
        // Both dates are cut to yyyy-MM-dd before comparing, so picking today compares equal and
        // is accepted. Date.compareTo returns 1 only when the pick is later, which shows a toast
        // and keeps the previous text.
        birthDate = formatDate(date);
        String today = DateUtils2.getCurrentDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date yearDate = null;
        Date dateBylastTime = null;
        try {
            yearDate = sdf.parse(birthDate);
            dateBylastTime = sdf.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int compareTo = yearDate.compareTo(dateBylastTime);
        if (compareTo == 1) {
            Log.e("TAG", "onTimeSelect: " + compareTo);
            ToastUtils2.show("不能大于当前日期");
        } else {
            tvEarliestAbnormalBloodPressureTime.setText(birthDate);
        }
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    private String formatDate(Date date) {
        // Formats as yyyy-MM-dd with zero-padded month and day, the same pattern
        // onBirthDaySelected parses back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 获取自定义过敏史内容
     */
    private void onCustomAllergyInput(String input) {
        // The entered text replaces the "其他" label. Two or more wrapped lines align it to the
        // start and a single line aligns it to the end, as in onAllergySelected.
        tvAllergicHistory.setText(input);
        if (tvAllergicHistory.getLayout().getLineCount() >= 2) {
            tvAllergicHistory.setGravity(Gravity.START);
        } else {
            tvAllergicHistory.setGravity(Gravity.END);
        }
        customAllergyDialog.dismiss();
    }

    /**
     * 过敏史选择器选择时回调
     */
    private void onAllergySelected(List<String> allergyOptions, List<AllergicHistoryBean> allergyList,
                                   int options1, int option2, int options3, View v) {
        // options1 indexes both allergyOptions and allergyList, which showAllergyPicker builds in
        // the same order.
        tvAllergicHistory.setText(allergyOptions.get(options1));
        //如果一行放不下,居左；如果一行放得下，居右
        if (tvAllergicHistory.getLayout().getLineCount() >= 2) {
            tvAllergicHistory.setGravity(Gravity.START);
        } else {
            tvAllergicHistory.setGravity(Gravity.END);
        }
        // Only the entry with code "9" opens the free-text dialog; its label stays shown until the
        // user confirms other text.
        if (!ListUtils.isEmpty(allergyList)) {
            String allergicHistoryCode = allergyList.get(options1).getAllergicHistoryCode();
            if (allergicHistoryCode.equals("9")) {
                // 显示输入框，让输入
                customAllergyDialog.show();
            }
        }
        // The picker closes in every case, whether or not the custom dialog opened.
        allergyPicker.dismiss();
    }

    /**
     * 过敏史选择器的自定义View
     */
    private void bindAllergyCustomView(View view) {
        // The custom layout's tv_config acts as the confirm button.
        TextView tvConfig = view.findViewById(R.id.tv_config);
        tvConfig.setOnClickListener(v -> onAllergyConfirm(v));
    }

    /**
     * 过敏史选择器选择
     */
    private void onAllergyConfirm(View view) {
        // returnData reads the current wheel position and runs the select listener, which is
        // onAllergySelected.
        allergyPicker.returnData();
    }

    /**
     * 显示过敏史
     */
    private void showAllergyPicker() {
        // Builds nine fixed entries on every open, coded "1" to "9" in display order; "9" is the
        // entry that asks for custom text.
        List<AllergicHistoryBean> allergyList = new ArrayList<>();
        AllergicHistoryBean no = new AllergicHistoryBean();
        no.setAllergicHistoryName("无");
        no.setAllergicHistoryCode("1");
        allergyList.add(no);
        AllergicHistoryBean allergenicDrug = new AllergicHistoryBean();
        allergenicDrug.setAllergicHistoryName("青霉素类过敏");
        allergenicDrug.setAllergicHistoryCode("2");
        allergyList.add(allergenicDrug);
        AllergicHistoryBean allergenicFood = new AllergicHistoryBean();
        allergenicFood.setAllergicHistoryName("链霉素过敏");
        allergenicFood.setAllergicHistoryCode("3");
        allergyList.add(allergenicFood);
        AllergicHistoryBean allergyEgg = new AllergicHistoryBean();
        allergyEgg.setAllergicHistoryName("磺胺类过敏");
        allergyEgg.setAllergicHistoryCode("4");
        allergyList.add(allergyEgg);
        AllergicHistoryBean allergyFish = new AllergicHistoryBean();
        allergyFish.setAllergicHistoryName("阿司匹林类过敏");
        allergyFish.setAllergicHistoryCode("5");
        allergyList.add(allergyFish);
        AllergicHistoryBean allergyPollen = new AllergicHistoryBean();
        allergyPollen.setAllergicHistoryName("花粉过敏");
        allergyPollen.setAllergicHistoryCode("6");
        allergyList.add(allergyPollen);
        AllergicHistoryBean otherAllergy = new AllergicHistoryBean();
        otherAllergy.setAllergicHistoryName("粉尘过敏");
        otherAllergy.setAllergicHistoryCode("7");
        allergyList.add(otherAllergy);
        AllergicHistoryBean otherAllergen = new AllergicHistoryBean();
        otherAllergen.setAllergicHistoryName("螨虫过敏");
        otherAllergen.setAllergicHistoryCode("8");
        allergyList.add(otherAllergen);
        AllergicHistoryBean other = new AllergicHistoryBean();
        other.setAllergicHistoryName("其他");
        other.setAllergicHistoryCode("9");
        allergyList.add(other);
        // Display names in the same order as allergyList, so one index serves both lists.
        List<String> allergyOptions = new ArrayList<>();
        for (int i = 0; i < allergyList.size(); i++) {
            allergyOptions.add(allergyList.get(i).getAllergicHistoryName());
        }
        // A new picker replaces the previous one on every open; the field keeps it so
        // onAllergyConfirm and onAllergySelected can reach it.
        allergyPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onAllergySelected(allergyOptions,
                allergyList,
                options1,
                option2,
                options3,
                v))
                .setLayoutRes(R.layout.dialog_choose_job, view -> bindAllergyCustomView(view))
                .build();
        allergyPicker.setPicker(allergyOptions);
        allergyPicker.show();
    }

    /**
     * 加载测量仪器和测量方式的基础数据
     */
    @Override
    protected void initData() {
        // Starting both loads on entry lets the apparatus and mode dialogs open at the first tap;
        // otherwise those dialogs only start the load and return.
        super.initData();
        // 获取测量仪器基础数据
        if (app.basicDataMap.get(10006) == null) {
            BasicDataLoader.loadBasicData(10006, app);
        }
        if (app.basicDataMap.get(10007) == null) {
            BasicDataLoader.loadBasicData(10007, app);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down starts the check, which hides the soft keyboard when the touch falls
        // outside the focused view; the event always continues to super so normal touch handling
        // goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideSoftInputOnTouchOutside(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 提交问诊
     */
    private void submitInquiry() {
        // All fields are read as trimmed text first; a picker view that was never used gives
        // whatever text it was created with.
        String name = etName.getText().toString().trim();
        boolean radioManChecked = radioMan.isChecked();
        boolean radioWomenChecked = radioWomen.isChecked();
        String abnormalDate = tvEarliestAbnormalBloodPressureTime.getText().toString().trim();
        String htnHistory = tvBloodPressureHistory.getText().toString().trim();
        String familyHtn = tvFamilyHistory.getText().toString().trim();
        String measureInstrument = tvMeasuringApparatus.getText().toString().trim();
        String measureMode = tvMeasurementMode.getText().toString().trim();
        String highPressure = etHighPressure.getText().toString().trim();
        String lowPressure = etLowPressure.getText().toString().trim();
        String heartRate = etHeartRate.getText().toString().trim();
        String consultTitle = etConsultTitle.getText().toString().trim();
        String conditionReport = etConditionReport.getText().toString().trim();
        String allergicHistory = tvAllergicHistory.getText().toString().trim();
        // Checks run in this order: name, gender, age, title, description. The first failure shows
        // a toast, clears submitting so the button can be pressed again, and returns before any
        // request; the date, histories, instrument, mode, readings and allergy are not required.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请填写姓名");
            submitting = false;
            return;
        }
        if (!radioManChecked && !radioWomenChecked) {
            ToastUtils2.show("请选择性别");
            submitting = false;
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils2.show("请选择年龄");
            submitting = false;
            return;
        }
        if (TextUtils.isEmpty(consultTitle)) {
            ToastUtils2.show("请填写咨询标题");
            submitting = false;
            return;
        }
        if (TextUtils.isEmpty(conditionReport)) {
            ToastUtils2.show("请填写病情描述");
            submitting = false;
            return;
        }
        // The request body starts from RequestParams.create and then gets the form values; patient
        // code and phone come from the user info kept by the application.
        HashMap<String, Object> params = RequestParams.create();
        params.put("inquiryTitle", consultTitle);
        params.put("patientCode", app.getUserInfo().getPatientCode());
        params.put("patientName", name);
        // 医生
        params.put("doctorCode", doctorCode);
        params.put("doctorName", doctorName);

        params.put("linkPhone", app.getUserInfo().getLinkPhone());
        // Gender is "1" when the man button is checked and otherwise "2", which the check above
        // limits to the woman button.
        params.put("gender", radioManChecked ? "1" : "2");
        params.put("age", age);
        params.put("stateOfIllness", conditionReport);
        // Readings and picks go under the names the inquiry's details are read back with. A yes/no
        // pick is sent as "1" or "0" (no pick as "0", the dialog's preset); an empty reading is left
        // out, as it is read back as a number.
        params.put("bloodPressureAbnormalDate", abnormalDate);
        params.put("flagHtnHistory", "是".equals(htnHistory) ? "1" : "0");
        params.put("flagFamilyHtn", "是".equals(familyHtn) ? "1" : "0");
        params.put("measureInstrumentName", measureInstrument);
        params.put("measureModeName", measureMode);
        params.put("allergicHistoryName", allergicHistory);
        if (!TextUtils.isEmpty(highPressure)) {
            params.put("highPressureNum", highPressure);
        }
        if (!TextUtils.isEmpty(lowPressure)) {
            params.put("lowPressureNum", lowPressure);
        }
        if (!TextUtils.isEmpty(heartRate)) {
            params.put("heartRateNum", heartRate);
        }

        // The loading dialog stays until onInquiryResult or the upload failure callback dismisses
        // it.
        showDialogLoading();

        // Local files are entries whose URL is non-empty and does not start with "http"; the add
        // tile has no URL and is skipped.
        if (getUploadImagePaths(photoList).size() > 0) {
            // The upload runs first, and the inquiry is posted only from its success callback,
            // using the returned paths.
            ImageUploadUtil.upload(getUploadImagePaths(photoList), new ImageUploadUtil.UploadCallback() {
                @Override
                public void onFailure(String errorMessage) {
                    // On failure submitting is cleared so the user can retry the whole submit.
                    submitting = false;
                    dismissLoading();
                    ToastUtils2.show(errorMessage);
                }

                @Override
                public void onSuccess(ArrayList<String> uploadedPaths) {
                    if (uploadedPaths.size() > 0) {
                        // imgUrl joins server URLs first and then the newly uploaded paths, with
                        // "^" between entries. For example, server URL r1 with uploads u1 and u2
                        // gives "r1", then "^u1^" for u1 (not last), then "u2", so "r1^u1^u2";
                        // with no server URL, uploads u1, u2 and u3 give "u1^u2^u3".
                        boolean haveOldImage = false;
                        StringBuilder sb = new StringBuilder();
                        if (getRemoteImageUrls(photoList).size() > 0) {
                            // 已有服务器端返回的url时，先用^拼接存入
                            List<String> remoteImageUrls = getRemoteImageUrls(photoList);
                            for (int i = 0; i < remoteImageUrls.size(); i++) {
                                if (i == remoteImageUrls.size() - 1) {
                                    sb.append(remoteImageUrls.get(i));
                                } else {
                                    sb.append(remoteImageUrls.get(i));
                                    sb.append("^");
                                }
                            }
                            haveOldImage = true;
                        }

                        // A single upload is appended with a leading "^" only when server URLs
                        // come before it, e.g. "r1^u1".
                        if (uploadedPaths.size() == 1) {
                            if (haveOldImage) {
                                sb.append("^");
                                sb.append(uploadedPaths.get(0));
                            } else {
                                sb.append(uploadedPaths.get(0));
                            }

                        } else {
                            for (int i = 0; i < uploadedPaths.size(); i++) {
                                if (i == uploadedPaths.size() - 1) {
                                    sb.append(uploadedPaths.get(i));
                                } else {
                                    if (haveOldImage) {
                                        sb.append("^");
                                        sb.append(uploadedPaths.get(i));
                                        sb.append("^");
                                    } else {
                                        sb.append(uploadedPaths.get(i));
                                        sb.append("^");
                                    }

                                }
                            }
                        }
                        params.put("imgUrl", sb.toString());
                        postInquiry(params);
                    }
                }
            });
        } else {
            if (photoList.size() > 0) {
                // Without local files only the server URLs are joined by "^", e.g. "r1^r2", and
                // the inquiry is posted at once.
                StringBuilder sb = new StringBuilder();
                List<String> remoteImageUrls = getRemoteImageUrls(photoList);
                for (int i = 0; i < remoteImageUrls.size(); i++) {
                    if (i == remoteImageUrls.size() - 1) {
                        sb.append(remoteImageUrls.get(i));
                    } else {
                        sb.append(remoteImageUrls.get(i));
                        sb.append("^");
                    }
                }
                params.put("imgUrl", sb.toString());
            }
            postInquiry(params);
        }
        // In the upload case this runs once the upload has only been started, so imgUrl is not yet
        // in the logged params.
        LogUtils.d(params.toString());
    }

    /**
     * 发送问诊请求
     */
    private void postInquiry(HashMap<String, Object> params) {
        // The save result does not come back here; it arrives through the LiveData observed in
        // initView.
        viewModel.saveInquiry(params);
    }

    /**
     * 问诊请求结果
     */
    private void onInquiryResult(BaseBean inquiryBean) {
        // resCode 1 counts as success and any other value is shown as an error; loading is
        // dismissed first in both cases.
        int resCode = inquiryBean.getResCode();
        dismissLoading();
        if (resCode == 1) {
            // PostBarData(true) is posted on the default EventBus before this screen finishes, so
            // subscribers receive it first.
            EventBus.getDefault().post(new PostBarData(true));
            showSaveInquirySuccess(inquiryBean.getResMsg());
        } else {
            showSaveInquiryError(inquiryBean.getResMsg());
        }
    }

    @Override
    public void showSaveInquiryError(String msg) {
        // Clearing submitting lets the user submit again after a server-side error.
        submitting = false;
        ToastUtils2.show(msg);
    }

    @Override
    public void showSaveInquirySuccess(String msg) {
        ToastUtils2.show(msg);
        // Returns result code 1001 to the caller, then closes the screen.
        setResult(1001);
        finish();
    }

    /**
     * Keeps non-empty URLs that do not start with "http" as local files to upload, skipping the
     * add tile and any other entry without a URL; [local, http URL, ADD] gives [local].
     */
    private List<String> getUploadImagePaths(List<Photo_Info> photoList) {
        List<String> paths = new ArrayList<>();
        for (Photo_Info p : photoList) {
            String path = p.getPhotoUrl();
            LogUtils.e("xxxxx  上传   " + path);
            if (StringUtils.isNotEmpty(path) && !path.startsWith("http")) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * Counterpart of getUploadImagePaths: keeps only non-empty URLs starting with "http", in list
     * order.
     */
    private List<String> getRemoteImageUrls(List<Photo_Info> photoList) {
        List<String> paths = new ArrayList<>();
        for (Photo_Info p : photoList) {
            String path = p.getPhotoUrl();
            LogUtils.e("xxxxx  上传   " + path);
            if (StringUtils.isNotEmpty(path) && path.startsWith("http")) {
                paths.add(path);
            }
        }
        return paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each clickable field routes here by view ID to its picker or dialog; the submit button
        // is handled last.
        switch (v.getId()) {
            case R.id.tv_earliest_abnormal_blood_pressure_time:
                showBirthDayChoiceDialog();
                break;
            case R.id.tv_blood_pressure_history:
                showYesNoDialog(0);
                break;
            case R.id.tv_family_history:
                showYesNoDialog(1);
                break;
            case R.id.tv_measuring_apparatus:
                showCLYQDialog();
                break;
            case R.id.tv_measurement_mode:
                showCLFSDialog();
                break;
            case R.id.tv_allergic_history:
                showAllergyPicker();
                break;
            case R.id.et_age:
                showAgePicker();
                break;
            case R.id.tv_commit:
                // Submitting runs only when ClickUtils' fast-click check passes and no submit is
                // under way; submitting is set before the call so that another tap during the
                // upload or request is ignored.
                if (!ClickUtils.isFastClick(0)) {
                    if (!submitting) {
                        submitting = true;
                        submitInquiry();
                    }
                }
                break;
        }
    }

    /**
     * Left empty; submitInquiry shows its own loading dialog through showDialogLoading.
     */
    @Override
    public void showLoading(int loadingType) {

    }
}
