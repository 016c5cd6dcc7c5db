/*
 * Shows one ECG history record: its images in a three-column grid, a date and time heading, and a
 * delete action confirmed in a bottom dialog. Intent extras supply "type" and "userCode" before
 * the layout is set, and the serialized record under "result" in initData. The delete request uses
 * all three values. On success it returns result code 1002 and closes the screen. initData depends
 * on the list, adapter and dialog that initView creates, so initView has to run first.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.HealthPictureDetialChildAdapter;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 手部egc信息详情
 */
public class HandEgcDetialActivity extends BaseActivity {

    /**
     * These view fields are filled by HandEgcDetialActivity_ViewBinding, matched by id.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.iv_more_btn)
    ImageView ivMoreBtn;
    /**
     * Created in setUpRecyclerView. initData hands it the image list.
     */
    HealthPictureDetialChildAdapter adapter;
    /**
     * Holds the URLs split out of the record's image field. It is created in initView before any
     * data arrives.
     */
    private List<String> imageUrls;
    private EgcHistoryRecordBean record;
    private CommConfirmButtomDialog confirmDialog;
    /**
     * type and userCode stay null when the intent has no extras, and are passed unchanged to the
     * delete request.
     */
    private String type;
    private String userCode;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_picitrue_detial;
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    /**
     * A grid of three columns: seven image URLs lay out as rows of 3, 3 and 1.
     */
    private void setUpRecyclerView() {
        adapter = new HealthPictureDetialChildAdapter(HandEgcDetialActivity.this);
        GridLayoutManager manager = new GridLayoutManager(HandEgcDetialActivity.this, 3);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }


    /**
     * The popup is anchored to the toolbar's search image button, not to the view that was
     * clicked, and it opens aligned top-right.
     */
    private void showPopupMenu(View view) {
        PopupWindow popup = new MoreMenuPopup(this);
        if (!popup.isShowing()) {
            popup.showAsDropDown(imageButtonE, 0, 0, Gravity.TOP | Gravity.RIGHT);
        }
    }

    /**
     * Needs confirmDialog and record. The dialog is built in initView before this runs. record is
     * only read when the user confirms, after initData has set it.
     */
    private void addListener() {
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The loading indicator stays up until the callback and is dismissed on both
                // success and failure.
                showDialogLoading();
                ApiClient.getInstance().deleteEgcRecord(record.getCode(), type, userCode, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean result, String data) {
                        dismissLoading();
                        if (result) {
                            // Result 1002 tells the calling screen the record was deleted. On
                            // failure the returned text is shown as a toast and the screen stays
                            // open.
                            setResult(1002);
                            finish();
                        } else {
                            ToastUtils2.show(data);
                        }
                    }
                });
            }

            // Cancelling takes no action here.
            @Override
            public void onCancel() {

            }
        });
        // The more button opens the delete confirmation, not the popup menu.
        ivMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The list and the dialog are created first because setUpRecyclerView and addListener use
        // them.
        imageUrls = new ArrayList<>();
        confirmDialog = new CommConfirmButtomDialog(this);
        setToolBar();
        setUpRecyclerView();
        addListener();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Read before the content layout is set, so both values are ready before any listener can
        // fire.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            userCode = bundle.getString("userCode");
        }
    }


    private void setToolBar() {
        toolbar.setMainTitle("详情");
        // The left title closes the screen, and the right title opens the more-menu popup.
        toolbar.setLeftTitleClickListener(view -> finish());
        toolbar.setRightTitleClickListener(view -> showPopupMenu(view));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            record = (EgcHistoryRecordBean) bundle.getSerializable("result");
        }
        String imgUrl = record.getImgUrl();
        if (StringUtils.isNotEmpty(imgUrl)) {
            // The image field holds URLs joined by '^', escaped because '^' is a regex anchor.
            // "a.jpg^b.jpg" becomes two grid items. An empty field skips this block and leaves the
            // grid empty.
            String[] splits = imgUrl.split("\\^");
            imageUrls.addAll(Arrays.asList(splits));
            adapter.setData(imageUrls);
            adapter.notifyDataSetChanged();
        }

        String recordDate = record.getRecordDate();
        String recordTime = record.getRecordTime();

        if (StringUtils.isNotEmpty(recordDate)) {
            // The heading is the date and time joined by one space. It is set only when the date
            // is non-empty, so the layout's own text stays otherwise.
            tvDateTitle.setText(String.format("%s %s", recordDate, recordTime));
        }
    }
}
