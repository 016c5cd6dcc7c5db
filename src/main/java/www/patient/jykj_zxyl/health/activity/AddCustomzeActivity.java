/*
 * Form screen for entering a custom food: a name, energy, amount, oil, salt, a unit, a category
 * and an optional photo, all sent to the presenter as one JSON string. At startup it asks the
 * presenter for units and categories. The results arrive in showBasicData and showFoodTypes, which
 * fill parallel lists of beans and display names that the two pickers read by index. A photo is
 * taken or picked through a dialog and uploaded through the presenter, and the returned URL is
 * kept in imgUrl, with the delete button's visibility marking whether a photo is attached.
 * submitForm checks the fields in a fixed order and stops at the first failure with a toast, and
 * onCommitSuccess closes the screen.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MultipartBody;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.FoodTypeBean;
import www.patient.jykj_zxyl.health.contract.AddFoodContract;
import www.patient.jykj_zxyl.health.contract.AddFoodPresenter;
import www.patient.jykj_zxyl.health.util.DecimalInputFilter;

/**
 * 添加自定义食物的类
 */

public class AddCustomzeActivity extends AbstractMvpBaseActivity<AddFoodContract.View2, AddFoodPresenter> implements AddFoodContract.View2 {


    /**
     * Shows the chosen unit name, which is set by the unit picker. submitForm rejects the form
     * while this text is empty.
     */
    @BindView(R.id.tv_jg)
    TextView tvType;

    /**
     * Shows the chosen category name, which is set by the category picker.
     */
    @BindView(R.id.tv_uint)
    TextView tvUint;
    @BindView(R.id.edit_engry)
    EditText etEngry;
    @BindView(R.id.edit_oil)
    EditText etOil;
    @BindView(R.id.edit_salt)
    EditText etSalt;
    @BindView(R.id.edit_name)
    EditText etName;
    @BindView(R.id.edit_count)
    EditText etCount;
    @BindView(R.id.iv_itempublishActivity_addPicture)
    ImageView ivFoodChoose;

    /**
     * Its visibility doubles as the attached-photo flag: VISIBLE after a successful upload, GONE
     * after a delete. Both buildParams and the photo tap read it.
     */
    @BindView(R.id.iv_delete_btn)
    ImageView ivDelBtn;

    /**
     * Each picker is rebuilt on every tap of its row instead of being reused.
     */
    private OptionsPickerView<String> typePicker, categoryPicker;

    /**
     * Display names kept index-aligned with foodTypeList and basicsList, so a single picker index
     * picks both the name and its code.
     */
    private ArrayList<String> foodTypeNames, attrNames;

    private List<FoodTypeBean> foodTypeList;
    private List<ProvideBasicsDomain> basicsList;

    /**
     * URL of the last successful upload. Deleting the photo does not clear it, which is why
     * buildParams checks the delete button instead.
     */
    private String imgUrl;
    /**
     * Codes of the chosen category and unit. They stay null until the matching picker reports a
     * selection.
     */
    private String foodTypeCode;
    private Integer attrCode;


    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_customze;
    }

    /**
     * The lists are created before the two presenter requests, so the show callbacks that answer
     * them can append to them.
     */
    @Override
    protected void initData() {
        super.initData();
        foodTypeNames = new ArrayList<>();
        attrNames = new ArrayList<>();
        foodTypeList = new ArrayList<>();
        basicsList = new ArrayList<>();
        mPresenter.getBaseData();
        mPresenter.getBsaeUint();
    }

    @Override
    protected void initView() {
        super.initView();
        // One filter instance, configured with a maximum value of 100000, is shared by all four
        // numeric fields.
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
        decimalInputFilter.setMaxValue(100000);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = decimalInputFilter;
        etCount.setFilters(filters);
        etOil.setFilters(filters);
        etSalt.setFilters(filters);
        etEngry.setFilters(filters);
    }

    @OnClick({R.id.iv_delete_btn, R.id.tv_commit, R.id.lin_category, R.id.lin_type_choose, R.id.iv_itempublishActivity_addPicture, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_btn:
                // Restores the placeholder and hides the delete button, which marks the photo as
                // removed for buildParams and lets a tap on the image open the picker again.
                ivFoodChoose.setImageResource(R.mipmap.addphoto);
                ivDelBtn.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                submitForm();
                break;
            case R.id.lin_category:
                // The picker opens only after categories have arrived. Before that, the tap does
                // nothing.
                if (foodTypeNames != null && foodTypeNames.size() > 0) {
                    categoryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View view) {
                            // options1 indexes both lists because showFoodTypes fills them
                            // together. For example, picking the third name stores the third
                            // bean's code.
                            foodTypeCode = foodTypeList.get(options1).getDietTypeCode();
                            tvUint.setText(foodTypeNames.get(options1));
                        }
                    }).build();
                    categoryPicker.setPicker(foodTypeNames);
                    categoryPicker.show();
                }

                break;

            case R.id.lin_type_choose:
                if (attrNames != null && attrNames.size() > 0) {
                    typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View view) {
                            // Same index pairing as the category picker: basicsList and attrNames
                            // are filled side by side in showBasicData.
                            attrCode = basicsList.get(options1).getAttrCode();
                            tvType.setText(attrNames.get(options1));
                        }
                    }).build();
                    typePicker.setPicker(attrNames);
                    typePicker.show();
                }

                break;
            //图片上传
            case R.id.iv_itempublishActivity_addPicture:
                // While a photo is shown, tapping it does nothing, so it must be deleted before a
                // new one can be chosen.
                if (ivDelBtn.getVisibility() != View.VISIBLE)
                    showPickDialog();
                break;
        }
    }

    /**
     * The checks run in this order, and the first failure shows its toast and returns: name,
     * energy, unit, count, oil, salt, then energy and count must not parse to zero. For example,
     * an energy of "0.0" passes the empty check but parses to 0 and is rejected.
     */
    private void submitForm() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils2.showToast("请输入食物名");
            return;
        }
        if (TextUtils.isEmpty(etEngry.getText().toString().trim())) {
            ToastUtils2.showToast("请输入食物热量");
            return;
        }
        if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
            ToastUtils2.showToast("请选择单位");
            return;
        }
        if (TextUtils.isEmpty(etCount.getText().toString().trim())) {
            ToastUtils2.showToast("请输入食物数量");
            return;
        }
        if (TextUtils.isEmpty(etOil.getText().toString().trim())) {
            ToastUtils2.showToast("请输入含油");
            return;
        }
        if (TextUtils.isEmpty(etSalt.getText().toString().trim())) {
            ToastUtils2.showToast("请输入含盐");
            return;
        }

        // Parsing happens only after the empty checks above, so parseDouble never receives an
        // empty string here.
        if (Double.parseDouble(etEngry.getText().toString().trim()) == 0) {
            ToastUtils2.showToast("热量不能为0");
            return;
        }
        if (Double.parseDouble(etCount.getText().toString().trim()) == 0) {
            ToastUtils2.showToast("数量不能为0");
            return;
        }


        mPresenter.commitData(buildParams());



    }

    /**
     * Energy is sent as a parsed number, while amount, oil and salt are sent as the raw field
     * text. The category and unit go as the codes stored by the pickers.
     */
    private String buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("dietMenuName", etName.getText().toString().trim());
        map.put("foodEnergy", Double.parseDouble(etEngry.getText().toString().trim()));
        map.put("foodAmount", etCount.getText().toString());
        map.put("foodType", foodTypeCode);
        map.put("foodUnit", attrCode);
        // The uploaded URL is sent only while a photo is attached. After a delete, the old imgUrl
        // is replaced by an empty string.
        map.put("imgUrl", ivDelBtn.getVisibility() == View.VISIBLE ? imgUrl : "");
        map.put("oil", etOil.getText().toString());
        map.put("salt", etSalt.getText().toString());
        return RequestBodyUtils.toJson(map);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils2.showToast(message);
    }

    @Override
    public void showLoading(int type) {

    }

    /**
     * Appends instead of replacing, adding each name at the same index as its bean, which the unit
     * picker relies on.
     */
    @Override
    public void showBasicData(List<ProvideBasicsDomain> attrBeanList) {
        basicsList.addAll(attrBeanList);
        for (int i = 0; i < attrBeanList.size(); i++) {
            attrNames.add(attrBeanList.get(i).getAttrName());
        }
    }

    @Override
    public void showUploadedUrls(ArrayList<UploadVideoBean.UrlListDTO> urls) {
        // Only the first URL is used, matching the single file uploaded. A null or empty list
        // leaves the current photo state unchanged.
        if (urls != null && urls.size() > 0) {
            imgUrl = urls.get(0).getUrl();
            Glide.with(this).load(imgUrl).into(ivFoodChoose);
            ivDelBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommitSuccess() {
        ToastUtils2.showToast("新增成功");
        finish();
    }

    @Override
    public void showFoodTypes(List<FoodTypeBean> foodTypes) {
        // Each name is added at the same index as its bean in foodTypeList, which the category
        // picker relies on.
        foodTypeList.addAll(foodTypes);
        for (int i = 0; i < foodTypeList.size(); i++) {
            foodTypeNames.add(foodTypeList.get(i).getDietTypeName());
        }
    }


    /**
     * Wraps the single path into multipart parts under the form field "files" and hands them to
     * the presenter. The result comes back through showUploadedUrls.
     */
    private void uploadFile(File file) {
        List<String> paths = new ArrayList<>(1);
        paths.add(file.getPath());
        List<MultipartBody.Part> parts = MultipartBuilder.buildParts("files", null, paths);
        mPresenter.uploadImage(parts);
    }

    /**
     * The selector hands back a raw list whose first entry is read as a file path string.
     * Returning Unit.INSTANCE satisfies the Kotlin callback's return type.
     */
    private Unit handleAlbumResult(List list) {
        File compressedFile = new File((String) list.get(0));
        uploadFile(compressedFile);
        return Unit.INSTANCE;
    }

    private Unit handleCameraResult(List images) {
        File compressedFile = new File((String) images.get(0));
        uploadFile(compressedFile);
        return Unit.INSTANCE;
    }

    /**
     * which is the dialog item index: 0 is the camera entry and 1 is the album entry. Any other
     * value does nothing.
     */
    private void onPickSourceSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            ImageSelectUtil.INSTANCE.captureImageAndCompress(
                    this,
                    false,
                    images -> {
                        return handleCameraResult(images);
                    }
            );
        } else if (which == 1) {
            // Only the first returned path is used by handleAlbumResult, whatever the selector
            // returns.
            ImageSelectUtil.INSTANCE.selectImages(
                    this,
                    1,
                    1,
                    images -> {
                        return handleAlbumResult(images);
                    }
            );
        }
    }

    /**
     * The item order must match the indices checked in onPickSourceSelected: "take photo" is item
     * 0 and "choose from album" is item 1.
     */
    private void showPickDialog() {
        String[] items = new String[]{"拍照", "从相册选择"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    onPickSourceSelected(dialog, which);
                })
                .show();

    }
}
