/*
 * Edits the patient's profile (name, nickname and its visibility toggle, gender, birthday, region,
 * address, occupation, avatar, real-name checkbox) and saves it. initView reads the intent extras,
 * binds the views, then asks the view models for the patient record and the occupation list;
 * onPatientDataLoaded stores the record in userInfo and fills the form. Click handlers, the
 * pickers and refreshRegion write their choices into userInfo and the fields areaCode, profession
 * and realNameFlag. commit validates the form, builds the request map, and uploads a newly chosen
 * avatar first if there is one, then saves through UserCenterViewModel. On success,
 * requestSubmitUserInfo loads the project detail, and onUserInfoSubmitted copies the edits into
 * the application's cached user and closes with RESULT_OK.
 */
package www.patient.jykj_zxyl.activity.scientific;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.qcloud.tuikit.tuicallkit.TencentKitUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import com.allin.commlibrary.CollectionUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.UserCenterViewModel;
import www.patient.jykj_zxyl.activity.scientific.viewModel.ProjectViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ImageUploadUtil;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.util.ProvincePicker;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.UrlUtils;

public class ScientificUserInfoActivity extends BaseActivity {


    private ImageView headImage;
    private TextView regionView;
    private TextView occupationView;
    private LinearLayout occupationRootLayout;
    private LinearLayout headLayout,  sexLayout, birthLayout, regionLayout, addLayout;
    private ImageView manIcon,womanIcon,nickNameOpenIcon;
    private RelativeLayout backLayout;
    private TextView commitButton;
    private UserCenterViewModel userCenterViewModel;
    private ProjectViewModel projectViewModel;

    private TimePickerView birthPicker;//时间选择器
    private OptionsPickerView<String> optionsPicker;   //职业选择器
    /**
     * Set by onBirthdaySelected to the picked date as yyyy-MM-dd; it is assigned even when that
     * date is then rejected, so birthdayView, not this field, holds the value that gets saved.
     */
    private String birthdayText ;//出生日期
    /**
     * Stays null until the camera or album callback stores the chosen image; commit uploads the
     * avatar only when this is non-null.
     */
    private File avatarFile;
    private MoreMenuPopup popupMenu;//popup
    private EditText addressEdit,nickNameEdit,nameEdit ;
    private TextView birthdayView,wordCountView,hintView;//出生日期
    /**
     * Read by refreshRegion under the keys "provice", "city" and "dist"; it is public so the
     * region picker bound to this activity can fill it.
     */
    public Map<String, ProvideBasicsRegion> regionMap = new HashMap<>();
    /**
     * The id of the most specific region chosen, sent as "area" and copied to the cached user; it
     * starts from the stored record in setLayoutDate.
     */
    private String areaCode;
    private Context context ;
    private ScientificUserInfoActivity selfActivity ;
    private JYKJApplication appInstance;
    /**
     * Null until onPatientDataLoaded succeeds; commit and the gender buttons dereference it, so
     * they rely on the load having finished.
     */
    private ProvideViewSysUserPatientInfoAndRegion userInfo;
    private ProvincePicker provincePicker;//省市区选择器

    private List<BaseReasonBean> reasonList;  //职业
    private CheckBox realNameBox;
    /**
     * Follows realNameBox through onRealNameChecked and is sent as flagUserNameStatus.
     */
    private int realNameFlag = 0; //实名认证标志
    private String profession; // 职业
    /**
     * From the "isCert" extra, default 0; when it is 1, initViews locks the name, birthday and
     * gender inputs.
     */
    private int certFlag ;// 0 未实名认证  1 实名认证
    /**
     * Passed to projectViewModel.loadDetail after a successful save.
     */
    private String projectCode ;

    /**
     * A new picker is built on every tap with the first entry preselected; the callback gets the
     * same list, so the chosen index maps back to the string that was shown.
     */
    private void showOccupationPicker(List<String> list) {
        optionsPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onOccupationSelected(list, options1, options2, options3, v);
        })
                .setSelectOptions(0)
                .build();
        optionsPicker.setPicker(list);
        optionsPicker.show();
    }

    /**
     * Square crop (100:100) that writes to the directory from ThreadUtils2; MIME types in the skip
     * list are not cropped, and skipping crops in a multi-image pick is forbidden.
     */
    protected UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCropOutputPathDir(ThreadUtils2.getCropOutputDir(this));  // 输出路径
        options.isCropDragSmoothToCenter(false);
        options.setSkipCropMimeType(ThreadUtils2.getSkipCropMimeTypes());
        options.withAspectRatio(100, 100);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        return options;
    }


    @Override
    protected void initView() {
        super.initView();
        context = this ;
        selfActivity = this ;
        appInstance = (JYKJApplication)getApplication();
        userCenterViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        StatusBarUtils.setStatusBar(selfActivity);
        // certFlag must be read before initViews, which checks it to decide whether name, birthday
        // and gender stay editable.
        certFlag = getIntent().getIntExtra("isCert", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        // Views are bound before the two requests, because their observers write into these views.
        initViews();
        requestPatientData();
        //  请求职业枚举
        requestBasicsDomain();
    }


    /**
     * Checks run in order and stop at the first failure with a toast. For example, "张" (1 char)
     * fails the minimum length and an 11-char name fails the maximum; only a form that passes
     * every check reaches the network.
     */
    private void commit() {
        //姓名
        String userNameText = nameEdit.getText().toString();
        if (ChineseTextValidator.isNotAllChinese(userNameText)) {
            ToastUtils2.show("姓名只能输入中文");
            return;
        }
        int length = userNameText.length();
        if (length < 2) {
            ToastUtils2.show("姓名不能小于两个字符");
            return ;
        }
        if (length > 10) {
            ToastUtils2.show("姓名不能大于10个字符");
            return ;
        }
        String nickNameText = nickNameEdit.getText().toString() ;
        if (TextUtils.isEmpty(nickNameText)) {
            ToastUtils2.show("昵称不能为空");
            return ;
        }
        if (nickNameText.length() > 10) {
            ToastUtils2.show("昵称最大长度是10个字符");
            return  ;
        }
        // Gender 0 means neither icon has been chosen; it comes from the loaded record or from the
        // gender buttons.
        if(userInfo.getGender() == 0) {
            ToastUtils2.show("请选择性别");
            return  ;
        }
        if(TextUtils.isEmpty(birthdayView.getText().toString().trim())){
            ToastUtils2.show("请选择日期");
            return ;
        }
        if(TextUtils.isEmpty(addressEdit.getText().toString().trim())){
            ToastUtils2.show("请填写现居住地址");
           return ;
        }
        userInfo.setUserName( nameEdit.getText().toString());
        userInfo.setUserNameAlias( nickNameEdit.getText().toString());
        userInfo.setAddress( addressEdit.getText().toString().trim());
        // The icon's tag holds a drawable id set by setLayoutDate or by the toggle; open maps to 1
        // and close maps to 0.
        userInfo.setFlagUserNameAliasStatus(R.mipmap.open == (int) nickNameOpenIcon.getTag() ? 1 : 0);
        HashMap params = new HashMap();
        params.put("loginPatientPosition",appInstance.loginPatientPosition);
        params.put("requestClientType", "1");
        params.put("operPatientCode", appInstance.getUserInfo().getPatientCode());
        params.put("operPatientName", appInstance.getUserInfo().getUserName());
        params.put("patientId", UrlUtils.toStr( userInfo.getPatientId()));
        params.put("userName", userInfo.getUserName());
        // realNameFlag goes in as an int, while most other values go through UrlUtils.toStr.
        params.put("flagUserNameStatus", realNameFlag);
        params.put("userNameAlias", userInfo.getUserNameAlias());
        params.put("flagUserNameAliasStatus", UrlUtils.toStr(userInfo.getFlagUserNameAliasStatus()));
        params.put("gender", UrlUtils.toStr(UrlUtils.toStr(userInfo.getGender())));
        // The birthday is sent as the displayed yyyy-MM-dd text, not as userInfo's timestamp.
        params.put("birthdayStr", birthdayView.getText().toString());
        params.put("city", UrlUtils.toStr(userInfo.getCity()));
        params.put("province",UrlUtils.toStr( userInfo.getProvince()));
        params.put("address",UrlUtils.toStr( userInfo.getAddress()));
        params.put("area", UrlUtils.toStr(areaCode));
        params.put("profession", profession);
        // Loading is dismissed in each callback below, both on success and on failure.
        showDialogLoading();
        if (avatarFile != null) {
            // The single avatar path is uploaded first, and the first returned URL is added as
            // userLogoUrl, so the profile save starts only after the upload succeeds.
            ImageUploadUtil.upload(java.util.Collections.singletonList(avatarFile.getPath()), new ImageUploadUtil.UploadCallback() {
                @Override
                public void onSuccess(ArrayList<String> uploadedUrls) {
                    String uploadedUrl = uploadedUrls.get(0);
                    params.put("userLogoUrl", uploadedUrl);
                    // The new URL is also pushed to the call kit so its avatar matches the
                    // profile.
                    TencentKitUtil.INSTANCE.setAvatar(uploadedUrl);
                    userCenterViewModel.operUserPatientInfoNewRequest(params);
                    userCenterViewModel.getOperUserPatientInfoNew().observe(ScientificUserInfoActivity.this, resultData -> {
                        if (resultData.getResCode() == 1) {
                            LogUtils.e("嘻嘻嘻嘻嘻   " + resultData.getResJsonData());
                            // The uploaded URL is passed on so onUserInfoSubmitted can replace the
                            // cached logo.
                            requestSubmitUserInfo(uploadedUrl);
                        } else {
                            LogUtils.e("xxxxxx   " + resultData.getResJsonData());
                            ToastUtils2.show(resultData.getResMsg());
                        }
                        dismissLoading();
                    });
                }

                @Override
                public void onFailure(String message) {
                    ToastUtils2.show(message);
                    dismissLoading();
                }
            });
        }else{
            userCenterViewModel.operUserPatientInfoNewRequest(params);
            // The hasObservers guard keeps repeated taps on commit from stacking observers that
            // would each handle the same response.
            if (!userCenterViewModel.getOperUserPatientInfoNew().hasObservers()) {
                userCenterViewModel.getOperUserPatientInfoNew().observe(this, this::onUserInfoSaved);
            }
        }
    }


    private void showAvatarDialog() {
        // Index 0 is camera and index 1 is album, matching the cases in onAvatarDialogChoice.
        String[] items = new String[]{"拍照", "从相册选择"};

        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> onAvatarDialogChoice(dialog, which))
                .show();
    }

    private void requestPatientData() {
        HashMap params = new HashMap();
        params.put("loginPatientPosition",appInstance.loginPatientPosition);
        params.put("requestClientType", "1");
        params.put("operPatientCode", appInstance.getUserInfo().getPatientCode());
        params.put("operPatientName", appInstance.getUserInfo().getUserName());
        userCenterViewModel.getPatientDataRequest(params);
        // The response is handled by onPatientDataLoaded, which sets userInfo and fills the form.
        userCenterViewModel.getGetPatientData().observe(this, this::onPatientDataLoaded);
    }

    /**
     * Date 转 String
     * @param date  日期对象
     * @return  yyyy-MM-dd 字符串
     */
    private String formatDate(Date date) {
        // Uses the default locale and a new formatter on each call, producing the same pattern
        // that onBirthdaySelected and onUserInfoSubmitted parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // 构建 options
    private List<String> buildOccupationOptions() {
        // Keeps only the display names, in reasonList order, so picker index i is reasonList entry
        // i; the chosen name itself is what gets saved as profession.
        List<String> opts = new ArrayList<>();
        for (BaseReasonBean bean : reasonList) {
            opts.add(bean.getAttrName());
        }
        return opts;
    }

    private void requestBasicsDomain() {
        // Until this response arrives, reasonList is null and tapping the occupation row does
        // nothing.
        HashMap<String, Object> params = RequestParams.create();
        params.put( "baseCode", "15002");
        userCenterViewModel.getBasicsDomainRequest(params);
        userCenterViewModel.getGetBasicsDomain().observe(this, this::onBasicsDomainLoaded);
    }

    private void initViews() {
        occupationView = findViewById(R.id.tv_occupation);
        occupationRootLayout = findViewById(R.id.ll_occupation_root);
        occupationRootLayout.setOnClickListener(this::onOccupationClick );
        addLayout = findViewById(R.id.lin_add);
        addLayout.setOnClickListener(this::showPopupMenu);
        backLayout = findViewById(R.id.ri_back);
        backLayout.setOnClickListener(this::onBackClick);
        commitButton = findViewById(R.id.tv_activityUserCenter_commit);
        // ClickListener holds no state, so each view can get its own instance.
        commitButton.setOnClickListener(new ClickListener());
        nameEdit = findViewById(R.id.tv_activityUserCenter_userNameText);
        manIcon = (ImageView) findViewById(R.id.iv_sex_man) ;
        womanIcon = (ImageView)  findViewById(R.id.iv_sex_woman);
        manIcon.setOnClickListener(new ClickListener());
        womanIcon.setOnClickListener(new ClickListener());
        addressEdit = findViewById(R.id.et_activityUserCenter_synopsisEdit);

        addressEdit.addTextChangedListener(new TextWatcher (){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the counter on every edit. For example, 57 chars shows "57" in blue and
                // 120 shows "120" in red, each followed by " /100" in black.
                SpanUtils content = SpanUtils.with(wordCountView);
                if(editable.length()<100){
                    content.append(String.valueOf(editable.length()))
                            .setForegroundColor(getResources().getColor(R.color.color_799dfe));
                }else {
                    content.append(String.valueOf(editable.length()))
                            .setForegroundColor(getResources().getColor(R.color.color_F10000));
                }
                content.append(" /100")
                        .setForegroundColor(getResources().getColor(R.color.color_000000));
                content.create();
            }
        });

        headLayout = (LinearLayout) findViewById(R.id.li_activityUserCenter_userHeadLayout);
        headLayout.setOnClickListener(new ClickListener());
        sexLayout = (LinearLayout) findViewById(R.id.li_activityUserCenter_userSexLayout);
        sexLayout.setOnClickListener(new ClickListener());
        headImage = (ImageView) findViewById(R.id.iv_activityUserCenter_userImage);

        birthLayout = (LinearLayout) findViewById(R.id.li_activityUserCenter_userBirthLayout);
        birthLayout.setOnClickListener(new ClickListener());
        birthdayView = (TextView) findViewById(R.id.tv_activityUserCenter_userBirthDayText);

        regionLayout = (LinearLayout) findViewById(R.id.li_activityUserCenter_userRegionLayout);
        regionLayout.setOnClickListener(new ClickListener());
        regionView = (TextView) findViewById(R.id.tv_activityUserCenter_userRegionText);

        nickNameOpenIcon = (ImageView) findViewById(R.id.nickName_open);
        nickNameOpenIcon.setOnClickListener(new ClickListener());
        nickNameEdit = findViewById(R.id.tv_activityUserCenter_userNikeNameText);
        wordCountView = findViewById(R.id.tv_num);
        hintView = findViewById(R.id.scientificHintTv);
        // Only name, birthday and gender are locked; nickname, region, address, occupation and
        // avatar stay editable.
        if(certFlag == 1){
            nameEdit.setClickable(false);
            nameEdit.setFocusable(false);
            birthLayout.setClickable(false);
            manIcon.setClickable(false);
            womanIcon.setClickable(false);
        }
        realNameBox = findViewById(R.id.cb_real_name);

        // Registered before the patient data arrives, so setLayoutDate's setChecked call also
        // reaches onRealNameChecked.
        realNameBox.setOnCheckedChangeListener( (buttonView, isChecked) -> {
            onRealNameChecked(buttonView, isChecked);
        });

    }

    /**
     * Dispatches by view id. Views whose id has no case here are ignored.
     */
    class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.li_activityUserCenter_userHeadLayout:
                    StringBuilder permissionsMsg = new StringBuilder();
                    // The explanation text collects a line for each missing permission. If any are
                    // missing, AgreementDialog is shown first and the avatar dialog opens from its
                    // callback; otherwise the avatar dialog opens directly.
                    if (!RxPermissions.getInstance(selfActivity).isGranted(Manifest.permission.CAMERA)) {
                        permissionsMsg.append("我们访问您的相机权限，可以方便您拍摄图片");
                    }
                    if (!RxPermissions.getInstance(selfActivity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !RxPermissions.getInstance(selfActivity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        permissionsMsg.append("\n我们访问您的存储权限，可以方便您存储图片");
                    }
                    if (StringUtils.isNotEmpty(permissionsMsg.toString())) {  //  需要权限说明的操作
                        AgreementDialog.INSTANCE.show(selfActivity, permissionsMsg.toString(), (integer) -> {
                            showAvatarDialog();
                            return Unit.INSTANCE;
                        });
                    } else {
                        showAvatarDialog();
                    }
                    break;
                case R.id.iv_sex_man:
                    // Gender 1 is male and 2 is female; sex_choiceno is the "selected" image,
                    // matching setLayoutDate.
                    userInfo.setGender(1);
                    manIcon.setBackgroundResource(R.mipmap.sex_choiceno);
                    womanIcon.setBackgroundResource(R.mipmap.sex_nochoice);
                    break;
                case R.id.iv_sex_woman:
                    userInfo.setGender(2);
                    manIcon.setBackgroundResource(R.mipmap.sex_nochoice);
                    womanIcon.setBackgroundResource(R.mipmap.sex_choiceno);
                    break;
                case R.id.li_activityUserCenter_userBirthLayout:
                    showBirthDayChoiceDialog();
                    break;
                case R.id.li_activityUserCenter_userRegionLayout:
                    // The picker needs cached province, city and district lists; if any one is
                    // empty, it shows a toast and returns without opening.
                    if(CollectionUtils.isEmpty(AppInfoUtils2.getProvinces()) || CollectionUtils.isEmpty(AppInfoUtils2.getCities())|| CollectionUtils.isEmpty(AppInfoUtils2.getDistricts())) {
                        ToastUtils2.show("区域数据为空");
                        return ;
                    }
                    provincePicker = new ProvincePicker(context,5);
                    provincePicker.bindActivity(selfActivity, 5);
                    provincePicker.show();
                    break;
                case R.id.nickName_open:
                    // Flips the icon and its tag together, because commit reads the tag to decide
                    // flagUserNameAliasStatus.
                    if(R.mipmap.open == (int) nickNameOpenIcon.getTag()){
                        nickNameOpenIcon.setImageResource(R.mipmap.close);
                        nickNameOpenIcon.setTag(R.mipmap.close);
                    }else{
                        nickNameOpenIcon.setImageResource(R.mipmap.open);
                        nickNameOpenIcon.setTag(R.mipmap.open);
                    }
                    break;
                case R.id.tv_activityUserCenter_commit:
                    commit();
                    break;
            }

        }
    }

    // 刷新主界面上的地区 UI
    public void refreshRegion() {
        // The code treats a "city" id of "sqb" as "no city" and a "dist" id of "qqb" or a missing
        // district as "no district". The later blocks overwrite the earlier ones. Province only
        // sets areaCode to the province id. Province and city give the city id with two names
        // shown. A real district ends with all three ids set, three names shown, and areaCode as
        // the district id.
        ProvideBasicsRegion provideBasicsRegion = regionMap.get("city");
        // A missing "city" entry throws here, before any field is changed.
        Objects.requireNonNull(provideBasicsRegion);
        if("sqb".equals(provideBasicsRegion.getRegion_id())){
            userInfo.setProvince(regionMap.get("provice").getRegion_id());
            userInfo.setCity("");
            userInfo.setArea("");
            regionView.setText(regionMap.get("provice").getRegion_name());
            areaCode = regionMap.get("provice").getRegion_id();
        }else {
            if(regionMap.get("dist")==null||("qqb".equals(regionMap.get("dist").getRegion_id()))){
                regionView.setText(String.format("%s%s",
                        regionMap.get("provice").getRegion_name(),
                        regionMap.get("city").getRegion_name()));
                areaCode = regionMap.get("city").getRegion_id();
                userInfo.setProvince(regionMap.get("provice").getRegion_id());
                userInfo.setCity(regionMap.get("city").getRegion_id());
                userInfo.setArea("");
            }
        }
        if(!"sqb".equals(regionMap.get("city").getRegion_id())){
            regionView.setText(String.format("%s%s",
                    regionMap.get("provice").getRegion_name(),
                    regionMap.get("city").getRegion_name()));
            userInfo.setProvince(regionMap.get("provice").getRegion_id());
            userInfo.setCity(regionMap.get("city").getRegion_id());
            userInfo.setArea("");
            areaCode = regionMap.get("city").getRegion_id();
        }
        if( regionMap.get("dist")!=null&&!"qqb".equals(regionMap.get("dist").getRegion_id())){
            userInfo.setProvince(regionMap.get("provice").getRegion_id());
            userInfo.setCity(regionMap.get("city").getRegion_id());
            userInfo.setArea(regionMap.get("dist").getRegion_id());
            regionView.setText(String.format("%s%s%s",
                    regionMap.get("provice").getRegion_name(),
                    regionMap.get("city").getRegion_name(),
                    regionMap.get("dist").getRegion_name()));
                areaCode = regionMap.get("dist").getRegion_id();
        }
    }

    /**
     * The camera result: the first path becomes avatarFile so commit will upload it, and is shown
     * at once. Unit is returned for the Kotlin callback.
     */
    private Unit onAvatarCropped(List<String> list) {
        String path = list.get(0);
        avatarFile = new File(path);
        Glide.with(this)
                .load(path)
                .apply(RequestOptions
                        .placeholderOf(R.mipmap.doctor_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headImage);
        return Unit.INSTANCE;
    }

    /**
     * Same as the camera case, but posted to the main thread with runOnUiThread before touching
     * avatarFile and the ImageView.
     */
    private Unit onAlbumImageSelected(List<String> list) {
        runOnUiThread(new Runnable() { // update UI code on main thread
            @Override
            public void run() {
                String path = list.get(0);
                avatarFile = new File(path);
                Glide.with(ScientificUserInfoActivity.this)
                        .load(path)
                        .apply(RequestOptions
                                .placeholderOf(R.mipmap.doctor_head)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(headImage);
            }
        });

        return Unit.INSTANCE;
    }

    private void onAvatarDialogChoice(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Capture with crop enabled; the result arrives in onAvatarCropped.
                ImageSelectUtil.INSTANCE.captureImageWithCrop(
                        this,
                        true,
                        null,
                        this::onAvatarCropped
                );
                break;
            case 1:
                // Album pick limited to one image, with the result in onAlbumImageSelected.
                ImageSelectUtil.INSTANCE.selectImagesWithCrop(
                        this,
                        1,
                        1,
                        null,
                        this::onAlbumImageSelected
                );
                break;
            default:
                break;
        }
    }

    /**
     * Handles the save when no avatar was uploaded; it passes "" so onUserInfoSubmitted keeps the
     * existing logo URL.
     */
    private void onUserInfoSaved(BaseBean resultData) {
        if (resultData.getResCode() == 1) {
            LogUtils.e("嘻嘻嘻嘻嘻   " + resultData.getResJsonData());
            requestSubmitUserInfo("");
        } else {
            LogUtils.e("xxxxxx   " + resultData.getResJsonData());
            ToastUtils2.show(resultData.getResMsg());
        }

        dismissLoading();
    }

    private void onPatientDataLoaded(BaseBean resultData) {
        if (resultData.getResCode() == 1) {
            String data = resultData.getResJsonData();
            // Replaces userInfo wholesale; on failure it stays as it was, null on first load.
            userInfo = JSON.parseObject(data, ProvideViewSysUserPatientInfoAndRegion.class);
            setLayoutDate();
        } else {
            ToastUtils2.show(resultData.getResMsg());
        }
    }

    private void onBasicsDomainLoaded(BaseBean resultData) {
        // Parsed without checking resCode.
        reasonList = JsonUtils.parseList(resultData.getResJsonData(), BaseReasonBean.class);
    }

    private void onOccupationClick(View view) {
        // The list shows only after the occupation list has arrived and is non-empty.
        if (!CollectionUtils.isEmpty(reasonList)) {
            showOccupationPicker(buildOccupationOptions());
        }
    }

    /**
     * 显示弹出菜单
     * @param view
     */
    private void showPopupMenu(View view){
        // A new popup is created on every tap and dropped below addLayout.
        popupMenu = new MoreMenuPopup(selfActivity);
        popupMenu.setActivity(selfActivity);
        if(popupMenu != null && !popupMenu.isShowing()){
            popupMenu.showAsDropDown(addLayout,0,0);
        }
    }


    /**
     * Fills every form field from userInfo and seeds areaCode, profession and the nickname icon's
     * tag, which commit relies on.
     */
    private void setLayoutDate () {

        if(userInfo.getUserName()==null||"".equals(userInfo.getUserName())){
            nameEdit.setHint("请填写姓名（必填）");
        }else {
            nameEdit.setText(userInfo.getUserName());
        }
        // Each icon shows as selected only when the gender matches, so gender 0 leaves both
        // unselected and commit rejects it.
        if(userInfo.getGender() == 1){//男
            manIcon.setBackgroundResource(R.mipmap.sex_choiceno);
        }else{
            manIcon.setBackgroundResource(R.mipmap.sex_nochoice);
        }
        if(userInfo.getGender() == 2){//女
            womanIcon.setBackgroundResource(R.mipmap.sex_choiceno);
        }else{
            womanIcon.setBackgroundResource(R.mipmap.sex_nochoice);
        }
        // setChecked fires onRealNameChecked only when the state changes, so realNameFlag ends up
        // matching the loaded flag in both cases.
        if (1 == userInfo.getFlagUserNameStatus()) {
            realNameBox.setChecked(true);
        } else {
            realNameBox.setChecked(false);
        }
        if(userInfo.getBirthday() != null){
            birthdayView.setText(DateUtils2.formatDate(userInfo.getBirthday()));
        }
        Log.e("TAG", "setLayoutDate: "+birthdayView.getText().toString());
        // Names are joined without separators, and the area is skipped when it equals the city
        // name. For example, province "A", city "B", area "B" gives "AB".
        String regionStr = "";
        if(userInfo.getProvinceName()!=null&&!"".equals(userInfo.getProvinceName())){
            regionStr += userInfo.getProvinceName();
        }
        if(userInfo.getCityName()!=null&&!"".equals(userInfo.getCityName())){
            regionStr += userInfo.getCityName() ;
        }
        if(userInfo.getAreaName()!=null&&!"".equals(userInfo.getAreaName())&&!userInfo.getAreaName().equals(userInfo.getCityName())){
            regionStr += userInfo.getAreaName();
        }
        if(!regionStr.isEmpty()){
            regionView.setText(regionStr);
        }

        if(userInfo.getAddress()==null||"".equals(userInfo.getAddress())){
            addressEdit.setText(userInfo.getAddress());
        }

        // A logo value that parses as an int is loaded as a resource id; any other string falls
        // into the catch and is loaded as a URL with a placeholder.
        if(userInfo.getUserLogoUrl()!=null&&!"".equals(userInfo.getUserLogoUrl())){
            try {
                int i = Integer.parseInt(userInfo.getUserLogoUrl()) ;
                Glide.with(context).load(i).into(headImage);
            }catch (Exception e){
                Glide.with(context).load(userInfo.getUserLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).into(headImage);
            }
        }
        // The icon's initial state follows getFlagUserNameStatus; this is also where its tag is
        // first set.
        if(1 == userInfo.getFlagUserNameStatus()) {
            nickNameOpenIcon.setImageResource(R.mipmap.open);
            nickNameOpenIcon.setTag(R.mipmap.open);
        }else {
            nickNameOpenIcon.setImageResource(R.mipmap.close);
            nickNameOpenIcon.setTag(R.mipmap.close);
        }
        // Seeded from the stored record so that saving without reopening the region picker resends
        // the existing area.
        areaCode = userInfo.getArea();
        // Runs after the empty-address check above and sets the field in every case.
        addressEdit.setText(UrlUtils.toStr(userInfo.getAddress()));
        nickNameEdit.setText(UrlUtils.toStr(userInfo.getUserNameAlias()));
        occupationView.setText(userInfo.getProfession());
        profession = userInfo.getProfession();
    }



    /**
     * 选择出生日期
     */
    private void showBirthDayChoiceDialog () {
        // Only year, month and day columns are shown, and the result goes to onBirthdaySelected.
        birthPicker = new TimePickerBuilder(context, (date, v) -> {
            onBirthdaySelected(date, v);

        })
                .setCancelColor(getResources().getColor(R.color.textColor_vt))// 设置取消按钮字体颜色
                .setSubmitColor(getResources().getColor(R.color.textColor_hzgltabzc))// 设置确定按钮字体颜色
            .setType( new boolean[]{true, true, true, false, false, false})// 设置显示 年月日时分秒
            .setLabel( "年", "月", "日", "", "", "")// 设置单位
            .build();
        birthPicker.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRealNameChecked(CompoundButton buttonView, boolean isChecked) {
        // Maps checked to 1 and unchecked to 0.
        realNameFlag = isChecked ? 1 : 0;
    }

    private void onUserInfoSubmitted(String uploadedUrl, BaseBean resultData) {
        // Only a success code updates anything; on failure no toast is shown and the screen stays
        // open.
        if (resultData.getResCode() == 1) {
            ProvideViewSysUserPatientInfoAndRegion patientInfo = appInstance.getUserInfo();
            patientInfo.setUserName(userInfo.getUserName());
            patientInfo.setUserNameAlias(userInfo.getUserNameAlias());
            try {
                // Parses the displayed text back into a timestamp; a ParseException is only
                // logged, and the other fields are still saved.
                patientInfo.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(birthdayView.getText().toString()).getTime());
                LogUtils.e("出生日期   " + DateUtils2.formatDate(patientInfo.getBirthday()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The birthday is also kept as text under "birthday" in SPUtils.
            SPUtils.getInstance().put("birthday",
                    birthdayView.getText().toString());
            // The cached logo changes only when a new avatar was uploaded.
            if (StringUtils.isNotEmpty(uploadedUrl)) {
                patientInfo.setUserLogoUrl(uploadedUrl);
            }

            patientInfo.setCity(UrlUtils.toStr(userInfo.getCity()));
            patientInfo.setProvince(UrlUtils.toStr(userInfo.getProvince()));
            patientInfo.setAddress(UrlUtils.toStr(userInfo.getAddress()));
            patientInfo.setArea(UrlUtils.toStr(areaCode));
            patientInfo.setProfession(UrlUtils.toStr(profession));
            patientInfo.setFlagUserNameStatus(realNameFlag);
            // Persists the updated cached user as JSON, so later reads see the edits.
            AppInfoUtils2.saveUserJson(JsonUtils.toJson(patientInfo));

            ToastUtils2.show(resultData.getResMsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onBirthdaySelected(Date date, View v) {
        birthdayText = formatDate(date) ;
        // Both dates go through the same yyyy-MM-dd pattern, so the time of day drops out of the
        // comparison.
        String currentDate = DateUtils2.getCurrentDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = sdf.parse(birthdayText);
            endDate = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.compareTo gives 1 only when the pick is after today. For example, tomorrow is
        // rejected, while today (0) or any past day is accepted and shown.
        int i = startDate.compareTo(endDate);
        if(i==1){
            Log.e("TAG", "onTimeSelect: "+i );
            ToastUtils2.show("不能小于当前日期");
            return;
        }
        birthdayView.setText(birthdayText);
    }


    private void onOccupationSelected(List<String> list, int options1, int options2, int options3, View v) {
        // The list has one level, so only options1 is used.
        String item = list.get(options1);
        profession = item;
        occupationView.setText(item);
        optionsPicker.dismiss();
    }

    private void requestSubmitUserInfo(String uploadedUrl) {
        // Runs only after a successful profile save; the returned detail is used only as the
        // signal to finish in onUserInfoSubmitted.
        projectViewModel.loadDetail(projectCode);
        projectViewModel.getDetailResult().observe(this, resultData -> {
            onUserInfoSubmitted(uploadedUrl, resultData);
        });
    }

    /**
     * Supplies the layout resource to BaseActivity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_scientific_user_info;
    }
}
