/*
 * Shows one fracture-recovery record for the signed-in patient and lets the patient delete or edit
 * it. initView reads conditionCode and linkType from the launching intent and sets up the
 * loading/retry wrapper, toolbar, commit button and a three-column photo grid, and initData asks
 * the presenter for the record. The presenter answers through the view callbacks: showBoneDetail
 * fills the photo grid and the four symptom rows and reveals the content, while showEmpty and
 * showRetry switch the wrapper to those states. The commit button opens an operation dialog that
 * either deletes the record through ApiClient and closes the screen, or opens BoneInputActivity
 * with the record; a result code of 100 reloads it.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.BoneDetailBean;
import www.patient.jykj_zxyl.base.base_bean.ImageInfoBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.HealthPictureAdapter;
import www.patient.jykj_zxyl.health.contract.BonDetailPresenter;
import www.patient.jykj_zxyl.health.contract.BoneDetailContract;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;

//******************************************************************
//	骨折恢复详情
//
//******************************************************************

public class BoneDetailActivity extends AbstractMvpBaseActivity<BoneDetailContract.BoneDetailView, BonDetailPresenter>
		implements BoneDetailContract.BoneDetailView {

	@BindView(R.id.toolbar)
	BaseToolBar toolbar;
	@BindView(R.id.tv_date_time)
	TextView tvDateTime;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_pain_title)
	TextView tvPainTitle;
	@BindView(R.id.tv_cycan_title)
	TextView tvCycanTitle;
	@BindView(R.id.tv_lamit_title)
	TextView tvLimitTitle;
	@BindView(R.id.tv_eaema_title)
	TextView tvEaemaTitle;
	@BindView(R.id.tv_pain_value)
	TextView tvPainValue;
	@BindView(R.id.tv_pain_remark)
	TextView tvPainRemark;
	@BindView(R.id.tv_cycan_value)
	TextView tvCycanValue;
	@BindView(R.id.tv_cycan_remark)
	TextView tvCycanRemark;
	@BindView(R.id.tv_meama_value)
	TextView tvMeamaValue;
	@BindView(R.id.tv_eama_remark)
	TextView tvEamaRemark;
	@BindView(R.id.tv_limit_value)
	TextView tvLimitValue;
	@BindView(R.id.tv_limit_remark)
	TextView tvLimitRemark;
	@BindView(R.id.tv_other_remark)
	TextView tvTextOtherRemark;
	@BindView(com.umeng.message.R.id.scroll_layout)
	ScrollView scrollView;
	@BindView(R.id.tv_commit)
	TextView tvCommit;

	@BindView(R.id.right_image_search)
	ImageButton imageButtonE;
	@BindView(R.id.rv_list)
	RecyclerView rvList;


	/**
	 * Wraps scrollView so the page can switch between loading, empty, retry and content states; it
	 * starts in loading until the presenter answers.
	 */
	private LoadingLayoutManager loadingManager;
	private JYKJApplication app;
	/**
	 * Read from the intent extras together with linkType and sent with every fetch; both stay null
	 * when the intent carries no extras.
	 */
	private String conditionCode;
	/**
	 * Set only by showBoneDetail, so the delete and edit actions in the dialog need a record to
	 * have been shown first.
	 */
	private BoneDetailBean boneDetail;
	private String linkType;

	/**
	 * One list instance is shared with pictureAdapter; showBoneDetail clears and refills it in
	 * place rather than replacing it.
	 */
	private List<ImageInfoBean> imageList;
	private HealthPictureAdapter pictureAdapter;
	/**
	 * Created on first use and reused for later taps.
	 */
	private OperDialog operDialog;

	/**
	 *********************************************************************
	 * <p> 功能描述：url 转 list集合
	 *
	 * ********************************************************************
	 */
	private List<ImageInfoBean> toImageInfoList(String[] urls) {
		// Builds one bean per url, in the same order, with only the photo url set; an empty array
		// gives an empty list.
		List<ImageInfoBean> imageList = new ArrayList<>();
		for (String urlTemp : urls) {
			ImageInfoBean item = new ImageInfoBean();
			item.setPhotoUrl(urlTemp);
			imageList.add(item);
		}
		return imageList;
	}

	/**
	 *********************************************************************
	 * <p> 功能描述：图片集合拿到图片url
	 *
	 * ********************************************************************
	 */
	private List<String> getPhotoUrls() {
		// Keeps the grid order, so the position from a photo click indexes the same url in the
		// returned list.
		List<String> photoList = new ArrayList<>();
		for (int i = 0; i < imageList.size(); i++) {
			photoList.add(imageList.get(i).getPhotoUrl());
		}
		return photoList;
	}


	/**
	 *********************************************************************
	 * <p> 功能描述：初始化图片列表
	 *
	 * ********************************************************************
	 */
	private void initPictureList() {
		// Three columns laid out vertically.
		LinearLayoutManager lLayout = new FullyGridLayoutManager(this, 3);
		lLayout.setOrientation(LinearLayoutManager.VERTICAL);
		rvList.setLayoutManager(lLayout);
		rvList.setHasFixedSize(true);

		// The adapter gets imageList while it is still empty; showBoneDetail supplies the data
		// later.
		pictureAdapter = new HealthPictureAdapter(imageList);
		pictureAdapter.setOnPhotoListener(new HealthPictureAdapter.OnPhotoListener() {

			@Override
			public void onPhotoClick(int position) {
				List<String> urlList = getPhotoUrls();
				Bundle bundle = new Bundle();
				// Passes the tapped index under "pos" and every photo url under "urls"; the cast
				// works because getPhotoUrls returns an ArrayList, which is Serializable.
				bundle.putInt("pos",position);
				bundle.putSerializable("urls", (Serializable) urlList);
				Intent intent = new Intent(BoneDetailActivity.this, ShowBigImageActivity.class);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.putExtras(bundle);
				startActivity(intent);
			}

			@Override
			public void onPhotoLongClick(int position) {

			}

			@Override
			public void onDeleteClick(int position) {

			}

		});

		// Delete icons are hidden, so the grid is read-only on this screen.
		pictureAdapter.setShowDelete(false);
		rvList.setAdapter(pictureAdapter);

	}

	private void requestPatientCondition(View view) {
		// Retry path for the loading wrapper; it sends the same request as initData and ignores
		// the clicked view.
		mPresenter.sendGetPatientConditionRequest(conditionCode, linkType, app.getUserInfo().getPatientCode());
	}

	/**
	 *********************************************************************
	 * <p> 功能描述：显示更多menu
	 *
	 * ********************************************************************
	 */
	private void showPopupMenu(View view) {
		// A new popup is built on each call and anchored under imageButtonE, not under the clicked
		// view. The gravity overload of showAsDropDown needs API 19, so on older devices nothing
		// is shown.
		MoreMenuPopup warningPopup = new MoreMenuPopup(this);

		if (!warningPopup.isShowing()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				warningPopup.showAsDropDown(imageButtonE,0,0, Gravity.TOP | Gravity.RIGHT);
			}
		}
	}

	/**
	 *********************************************************************
	 * <p> 功能描述：显示操作弹框
	 *
	 * ********************************************************************
	 */
	private void showOperDialog() {
		if (null == operDialog) {
			operDialog = new OperDialog(this);
		}
		// The listener is set again on every show; its callbacks read boneDetail when they run.
		operDialog.show();
		operDialog.setListener(new OperDialog.OperationListener() {
			@Override
			public void onConfirm() {
				// The loading dialog stays up until the delete callback. On success the screen
				// closes; on failure the server message is shown as a toast and the page stays
				// open.
				showDialogLoading();
				ApiClient.getInstance().deleteCondition(boneDetail.getCode(), linkType, app.getUserInfo().getPatientCode(), new ApiClient.ResultCallback() {
					@Override
					public void onResult(boolean success, String message) {
						dismissLoading();
						if (success) {
							finish();
						} else {
							ToastUtils2.show(message);
						}
					}
				});
			}

			@Override
			public void onAction() {
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", boneDetail);
				// Opens the edit screen with the current record under "result"; onActivityResult
				// reloads this page when it returns result code 100.
				startActivity(BoneInputActivity.class, bundle, 1005);

			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 *********************************************************************
	 * <p> 功能描述：添加监听器
	 *
	 * ********************************************************************
	 */
	private void addListener() {
		tvCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOperDialog();
			}
		});
	}

	@Override
	protected boolean isEnableSettingFontSize() {
		return true;
	}

	/**
	 *********************************************************************
	 * <p> 功能描述：初始化异常view管理器
	 *
	 * ********************************************************************
	 */
	private void initLoadingAndRetryManager() {
		// Retry clicks go to requestPatientCondition.
		loadingManager = LoadingLayoutManager.wrap(scrollView);
		loadingManager.setRetryListener(view -> requestPatientCondition(view));
		loadingManager.showLoading();
	}

	private void setToolBar() {
		toolbar.setMainTitle("骨折恢复详情");
		// The left title closes the screen, and the right title opens the more-menu popup.
		toolbar.setLeftTitleClickListener(v -> finish());
		toolbar.setRightTitleClickListener(v -> {
			showPopupMenu(v);
		});
	}

	@Override
	protected void initData() {

		super.initData();
		mPresenter.sendGetPatientConditionRequest(conditionCode, linkType, app.getUserInfo().getPatientCode());
	}

	@Override
	protected void initView() {

		super.initView();
		// The application object supplies the patient code used by every request and by the delete
		// call.
		app = (JYKJApplication) getApplication();
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			conditionCode = bundle.getString("conditionCode");
			linkType = bundle.getString("linkType");
		}
		// Must be created before initPictureList, which hands this same list to the adapter.
		imageList = new ArrayList<>();
		initLoadingAndRetryManager();
		setToolBar();
		addListener();
		initPictureList();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_bone_detail;
	}

	@Override
	public void showLoading(int type) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks only the result code, not the request code, so any child screen returning 100
		// triggers a reload.
		if (resultCode == 100) {
			// 刷新该页面
			mPresenter.sendGetPatientConditionRequest(conditionCode, linkType, app.getUserInfo().getPatientCode());
		}
	}

	@Override
	public void showEmpty() {
		loadingManager.showEmpty();
	}

	@Override
	public void showRetry() {
		loadingManager.showRetry();
	}

	@Override
	public void showBoneDetail(BoneDetailBean item) {
		// The url field can hold several photo urls joined by '^'. The caret is escaped because
		// split takes a regular expression, where a bare ^ is an anchor. For example,
		// "a.jpg^b.jpg" becomes two grid items. An empty url clears the grid.
		String url = item.getUrl();
		if (StringUtils.isNotEmpty(url)) {
			List<ImageInfoBean> imageInfoBeanList = toImageInfoList(url.split("\\^"));
			// Cleared and refilled in place so the list the adapter already holds stays the same
			// object.
			imageList.clear();
			imageList.addAll(imageInfoBeanList);
		} else {
			imageList.clear();
		}
		pictureAdapter.setData(imageList);
		pictureAdapter.notifyDataSetChanged();

		// Kept for the dialog's delete and edit actions.
		boneDetail = item;
		tvDateTime.setText(item.getRecordDate());
		tvTime.setText(item.getRecordTime());
		// 疼痛
		int painCond = item.getLcoalPainCondition();
		switch (painCond) {
			case 1:
				tvPainTitle.setText("疼痛(没变化)");
				tvPainValue.setText("没变化");
				tvPainRemark.setVisibility(View.GONE);
				break;
			case 2:
				tvPainTitle.setText("疼痛(减轻)");
				tvPainValue.setText("减轻");
				tvPainRemark.setVisibility(View.VISIBLE);
				tvPainRemark.setText(item.getLocalPainRemark());

				break;
			case 3:
				tvPainTitle.setText("疼痛(加重)");
				tvPainValue.setText("加重");
				tvPainRemark.setVisibility(View.VISIBLE);
				tvPainRemark.setText(item.getLocalPainRemark());

				break;
		}

		// 青紫
		int qzCond = item.getLocalCyanCondition();
		switch (qzCond) {
			case 1:
				tvCycanTitle.setText("青紫(没变化)");
				tvCycanValue.setText("没变化");
				tvCycanRemark.setVisibility(View.GONE);
				break;
			case 2:
				tvCycanTitle.setText("青紫(减轻)");
				tvCycanValue.setText("减轻");
				tvCycanRemark.setVisibility(View.VISIBLE);
				tvCycanRemark.setText(item.getLocalCyanRemark());

				break;
			case 3:
				tvCycanTitle.setText("青紫(加重)");
				tvCycanValue.setText("加重");
				tvCycanRemark.setVisibility(View.VISIBLE);
				tvCycanRemark.setText(item.getLocalCyanRemark());

				break;
		}

		// 水肿肿胀
		int swellCond = item.getLcoalSwellingCondition();
		switch (swellCond) {
			case 1:
				tvEaemaTitle.setText("水肿肿胀(没变化)");
				tvMeamaValue.setText("没变化");
				tvEamaRemark.setVisibility(View.GONE);
				break;
			case 2:
				tvEaemaTitle.setText("水肿肿胀(减轻)");
				tvMeamaValue.setText("减轻");
				tvEamaRemark.setVisibility(View.VISIBLE);
				tvEamaRemark.setText(item.getLcoalSwellingRemark());

				break;
			case 3:
				tvEaemaTitle.setText("水肿肿胀(加重)");
				tvMeamaValue.setText("加重");
				tvEamaRemark.setVisibility(View.VISIBLE);
				tvEamaRemark.setText(item.getLcoalSwellingRemark());

				break;
		}

		// 关节活动受限
		int jgCond = item.getLocalLimitedActivityCondition();
		switch (jgCond) {
			case 1:
				tvLimitTitle.setText("关节活动受限(没变化)");
				tvLimitValue.setText("没变化");
				tvLimitRemark.setVisibility(View.GONE);
				break;
			case 2:
				tvLimitTitle.setText("关节活动受限(减轻)");
				tvLimitValue.setText("减轻");
				tvLimitRemark.setVisibility(View.VISIBLE);
				tvLimitRemark.setText(item.getLocalLimitedActivityRemark());

				break;
			case 3:
				tvLimitTitle.setText("关节活动受限(加重)");
				tvLimitValue.setText("加重");
				tvLimitRemark.setVisibility(View.VISIBLE);
				tvLimitRemark.setText(item.getLocalLimitedActivityRemark());

				break;
		}
		// 其他特殊情况说明
		tvTextOtherRemark.setText(item.getOtherConditionRemark());
		// Content is revealed only after every field above has been filled.
		loadingManager.showContent();
	}
}
