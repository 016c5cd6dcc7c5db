/*
 * Lets a patient rate a doctor for one order, or shows the rating already given. initData reads
 * the order and doctor codes from the intent and requests the order's comment detail.
 * showCommentDetail then either fetches selectable labels, when the comment id is 0, or fills the
 * ratings, text and labels from the stored comment and hides the submit bar. Submitting checks the
 * labels, four ratings and text, then sends the text for a sensitive-word check: a clean result
 * posts the evaluation and shows the success panel, while flagged words are highlighted red in the
 * input. commentList is shared by the tag adapter, which flips each item's selected flag, and
 * getCommentLabels, which reads those flags at submit.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.contract.EvaluationContract;
import www.patient.jykj_zxyl.activity.contract.EvaluationPresenter;
import www.patient.jykj_zxyl.activity.home.myself.activity.EvaluationViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.CommentDetBean;
import www.patient.jykj_zxyl.bean.CommentListBean;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Title: EvaluationActivity
 * <p>
 * Description:
 * 评价界面
 * </p>
 */
public class EvaluationActivity extends AbstractMvpBaseActivity<EvaluationContract.EvaluationView, EvaluationPresenter> implements EvaluationContract.EvaluationView {
	@BindView(R.id.id_flowlayout)
	TagFlowLayout myFlowLayout;
	@BindView(R.id.userHead)
	CircleImageView userHead;  //头像
	@BindView(R.id.tv_name)
	TextView tvName;  //姓名
	@BindView(R.id.tv_job)
	TextView tvJob;   //职务
	@BindView(R.id.tv_address)
	TextView tvAddress;   //地址
	@BindView(R.id.comm_order_code)
	TextView tvOrder;   //订单
	@BindView(R.id.comm_treat_type)
	TextView tvType;    //类型
	@BindView(R.id.comm_treat_date)
	TextView tvDate;  //时间
	@BindView(R.id.rating_statis)
	RatingBar statisRating;   //满意度
	@BindView(R.id.rat_level)
	RatingBar levelRating;  //水平
	@BindView(R.id.rat_manner)
	RatingBar mannerRating;  //态度
	@BindView(R.id.rat_feel)
	RatingBar feelRating;  //体验
	@BindView(R.id.comm_content)
	BaltNumEdittext etContent;
	@BindView(R.id.nest_part_0)
	NestedScrollView part0;
	@BindView(R.id.lin_part1)
	RelativeLayout part1;
	@BindView(R.id.lin_commit)
	RelativeLayout linCommit;

	/**
	 * initData replaces these empty defaults with the intent extras ordercode, doccode and
	 * docname, which are null when an extra is missing.
	 */
	private String orderCode="";
	private String doctorCode="";
	private String doctorName="";
	private String commentIds="";
	/**
	 * Null until labels arrive. It is replaced whole by showLabList, showCommentList or a stored
	 * comment's labels, while the tag adapter changes each item's selected flag in place.
	 */
	private List<CommentListBean> commentList;  //标签
	private LayoutInflater inflater;  //点评标签显示
	/**
	 * Taken from the comment detail and sent back with the submission; it stays 0 until that
	 * detail arrives.
	 */
	private int treatmentType;
	private JYKJApplication app;
	/**
	 * HTML-escaped input text with red font tags around each flagged word found so far.
	 */
	private String highlightedContent;
	private EvaluationViewModel viewModel;
	/**
	 * Text that highlightWord starts from on each call: either the accumulated highlight or the
	 * freshly escaped input.
	 */
	private String currentContent;

	/**
	 * 敏感性处理
	 */
	private void checkInput() {
		String content = etContent.getContent();
		if (TextUtils.isEmpty(content)) {
			ToastUtils2.show("请输入留言内容");
			return;
		}
		// The answer comes back through the sensitive-word LiveData observed in initData and goes
		// to handleSensitiveResult.
		viewModel.checkSensitiveWord(buildSensitiveParams(content));
	}

	/**
	 * Wraps each string as a multipart/form-data RequestBody under the same key. A null value
	 * becomes an empty body, so the requireNonNull branch only sees non-null values.
	 */
	private Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
		Map<String, RequestBody> bodies = new HashMap<>();
		for (String key : params.keySet()) {
			RequestBody body = null;
			body = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" :
					Objects.requireNonNull(params.get(key)));
			bodies.put(key, body);
		}
		return bodies;
	}

	/**
	 * Type 1 is the comment-detail lookup used by initData (patient identity plus order code).
	 * Type 0 holds the same submission fields as buildSubmitParams, and any other type gives an
	 * empty map.
	 */
	private HashMap<String, Object> buildParams(int type) {
		HashMap<String, Object> map = new HashMap<>();
		switch (type) {
			case 0:
				map.put("loginPatientPosition", RequestParams.loginPatientPosition);
				map.put("requestClientType", 1);
				map.put("operPatientCode", app.getUserInfo().getPatientCode());
				map.put("operPatientName", app.getUserInfo().getUserName());
				map.put("commentId", 0);
				map.put("orderCode", orderCode);
				map.put("treatmentType", treatmentType);
				map.put("doctorCode", doctorCode);
				map.put("commentLabel", getCommentLabels());
				map.put("commentContent", etContent.getContent());
				map.put("satisfaction", (int) statisRating.getRating());
				map.put("treatmentLevel", (int) levelRating.getRating());
				map.put("treatmentAttitude", (int) mannerRating.getRating());
				map.put("treatmentExperience", (int) feelRating.getRating());
				break;
			case 1:
				map.put("loginPatientPosition", RequestParams.loginPatientPosition);
				map.put("requestClientType", 1);
				map.put("operPatientCode", app.getUserInfo().getPatientCode());
				map.put("operPatientName", app.getUserInfo().getUserName());
				map.put("orderCode", orderCode);
				break;
			default:
				break;
		}
		return map;
	}

	private HashMap<String, Object> buildSubmitParams() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("loginPatientPosition", RequestParams.loginPatientPosition);
		map.put("requestClientType", 1);
		map.put("operPatientCode", app.getUserInfo().getPatientCode());
		map.put("operPatientName", app.getUserInfo().getUserName());
		map.put("commentId", 0);
		map.put("orderCode", orderCode);
		map.put("treatmentType", treatmentType);
		map.put("doctorCode", doctorCode);
		map.put("commentLabel", getCommentLabels());
		map.put("commentContent", etContent.getContent());
		// Ratings are truncated to whole numbers, so a bar at 3.5 stars is sent as 3.
		map.put("satisfaction", (int) statisRating.getRating());
		map.put("treatmentLevel", (int) levelRating.getRating());
		map.put("treatmentAttitude", (int) mannerRating.getRating());
		map.put("treatmentExperience", (int) feelRating.getRating());
		return map;
	}

	/**
	 * Type 0 is the request whose response handleLabelResult parses into the label list. Type 1
	 * carries commentIds, and other values give an empty map.
	 */
	private HashMap<String, Object> buildEvaluationParams(int type) {
		HashMap<String, Object> map = new HashMap<>();
		switch (type) {
			case 0:
				map.put("businessType", "PATIENT_INQUIRY_END_COMMENT_");
				map.put("appType", 1);
				map.put("randNum", 6);
				break;
			case 1:
				map.put("ids", commentIds);
				break;
			default:
				break;
		}
		return map;
	}

	/**
	 * 获取标签
	 */
	private String getCommentLabels() {
		// 标签尚未加载时按未选择处理
		if (commentList == null) {
			return "";
		}
		// Joins the ids of the selected items and drops the trailing comma: selected ids 3 and 7
		// build "3,7," and return "3,7". With nothing selected the empty string comes back, which
		// onClick treats as no label chosen.
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < commentList.size(); i++) {
			if (commentList.get(i).isSelete()) {
				ids.append(commentList.get(i).getId());
				ids.append(",");
			}
		}
		String resultId = ids.toString();
		if (!resultId.isEmpty()) {
			return resultId.substring(0, resultId.length() - 1);
		} else {
			return ids.toString();
		}
	}

	/**
	 * Adapter over the current commentList. Selecting or deselecting a tag writes the selected
	 * flag into the list item itself, which is how getCommentLabels later sees the choice. When
	 * isPlain is true the tag layout keeps its own look; when false, the tag gets the
	 * bg_round_799dfe_3 background and the matching text color.
	 */
	private TagAdapter<CommentListBean> createTagAdapter(TagFlowLayout flowLayout, boolean isPlain) {
		return new TagAdapter<CommentListBean>(commentList) {

			@Override
			public void onSelected(int position, View view) {
				commentList.get(position).setSelete(true);
			}

			@Override
			public void unSelected(int position, View view) {
				commentList.get(position).setSelete(false);
			}

			@Override
			public View getView(FlowLayout parent, int position, CommentListBean item) {
				// Inflated against the flow layout for its layout params but not attached;
				// TagFlowLayout adds the returned view itself.
				TextView view = (TextView) inflater.inflate(R.layout.content_flow_comment, flowLayout, false);
				view.setText(item.getContent());
				if (!isPlain) {
					view.setBackground(ContextCompat.getDrawable(EvaluationActivity.this, R.drawable.bg_round_799dfe_3));
					view.setTextColor(ContextCompat.getColor(EvaluationActivity.this, R.color.color_799dfe));
				}
				return view;
			}
		};
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_evaluation;
	}

	@Override
	protected void initData() {
		orderCode=getIntent().getStringExtra("ordercode");
		doctorCode=getIntent().getStringExtra("doccode");
		doctorName=getIntent().getStringExtra("docname");
		app = (JYKJApplication) getApplication();
		viewModel=new EvaluationViewModel(app);
		viewModel.getSensitiveWordLiveData().observe(this, this::handleSensitiveResult);
		viewModel.getCommentLiveData().observe(this, this::handleSubmitResult);
		LogUtils.d("xxx   "+orderCode);
		LogUtils.d("xxx  pat "+app.getUserInfo().getPatientCode());
		// The request starts before its observer is attached. LiveData hands its latest value to
		// an observer once it becomes active, so an early response is not lost.
		viewModel.updateEvaluation(buildParams(1));
		viewModel.getUpdateLiveData().observe(this,bean->{
			// A result code of 1 means success throughout this class; a payload that parses to
			// null is ignored without a message.
			if (bean.getResCode()==1){
				CommentDetBean commentDetBean = JsonUtils.fromJson(bean.getResJsonData(), CommentDetBean.class);
				if (commentDetBean != null){
				showCommentDetail(commentDetBean);
				}
			}else {
				showError(bean.getResMsg());
			}
		});
		etContent.setBackground(R.drawable.bg_round_white_color_10);
	}

	@Override
	protected void initView() {
		StatusBarUtils.setTranslucent(this);
		inflater = LayoutInflater.from(this);
		EditText editText = etContent.getEtInput();
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		etContent.setMaxNum(100);
		etContent.setHit("请填写您对本次就诊的评价，可以帮助其他人呦");
	}

	@OnClick({ R.id.back, R.id.lin_finish, R.id.pub_comment })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
			case R.id.lin_finish:
				finish();
				break;
			case R.id.pub_comment:
				// The checks stop at the first gap, so only one toast shows at a time, in this
				// order: labels, satisfaction, text, level, attitude, experience.
				int statis = (int) statisRating.getRating();
				int level = (int) levelRating.getRating();
				int manner = (int) mannerRating.getRating();
				int feel = (int) feelRating.getRating();
				if (TextUtils.isEmpty(getCommentLabels())) {
					ToastUtils2.show("请选择服务点评");
					return;
				}
				if (statis == 0) {
					ToastUtils2.show("请选择满意度");
					return;
				}
				if (TextUtils.isEmpty(etContent.getContent())) {
					ToastUtils2.show("请填写评价");
					return;
				}
				if (level == 0) {
					ToastUtils2.show("请选择诊疗水平");
					return;
				}
				if (manner == 0) {
					ToastUtils2.show("请选择诊疗态度");
					return;
				}
				if (feel == 0) {
					ToastUtils2.show("请选择诊疗感受");
					return;
				}
				// Passing every check does not post yet; checkInput first sends the text for the
				// sensitive-word check.
				checkInput();
				break;
			default:
				// Only the three ids wired in the view binding reach this method.
				throw new IllegalStateException("Unexpected value: " + view.getId());
		}
	}

	@Override
	public void showLabList(List<CommentListBean> commentList) {
		// Stored even when empty. In that case any earlier adapter stays on screen, but
		// getCommentLabels finds no selected item.
		this.commentList = commentList;
		if (!commentList.isEmpty()) {
			TagAdapter<CommentListBean> adapter = createTagAdapter(myFlowLayout, true);
			myFlowLayout.setAdapter(adapter);
			adapter.notifyDataChanged();
		}

	}

	@Override
	public void showCommentList(List<CommentListBean> commentList) {
		this.commentList = commentList;
		if (!commentList.isEmpty()) {
			TagAdapter<CommentListBean> adapter = createTagAdapter(myFlowLayout, false);
			myFlowLayout.setAdapter(adapter);
			adapter.notifyDataChanged();
		}
	}

	@Override
	public void showCommentDetail(CommentDetBean detBean) {
		// A comment id of 0 means this order has no evaluation yet, so the label list is requested
		// for the user to pick from. Any other id shows the stored evaluation, with the submit bar
		// hidden and the rating bars turned into read-only indicators.
		if (detBean.getCommentId() == 0) {
			viewModel.submitEvaluation(buildEvaluationParams(0));
			viewModel.getEvaluationLiveData().observe(this, this::handleLabelResult);
		}else {
			linCommit.setVisibility(View.GONE);
			statisRating.setIsIndicator(true);
			levelRating.setIsIndicator(true);
			mannerRating.setIsIndicator(true);
			feelRating.setIsIndicator(true);
			// The text box is locked only when stored text exists; with empty stored text it stays
			// editable even though the submit bar is hidden.
			if (StringUtils.isNotEmpty(detBean.getCommentContent())) {
				etContent.setContent(detBean.getCommentContent());
				etContent.getEtInput().setFocusable(false);
				etContent.getEtInput().setClickable(false);
				etContent.getEtInput().setEnabled(false);
			} else {
				etContent.getEtInput().setFocusable(true);
				etContent.getEtInput().setClickable(true);
				etContent.getEtInput().setEnabled(true);
			}
			statisRating.setRating(detBean.getSatisfaction());
			levelRating.setRating(detBean.getTreatmentLevel());
			mannerRating.setRating(detBean.getTreatmentAttitude());
			feelRating.setRating(detBean.getTreatmentExperience());
			// Stored labels are shown, in the colored style, only when labelState is non-zero;
			// otherwise the flow layout stays empty.
			if (detBean.getLabelState() != 0) {
				commentList = detBean.getLabelList();
				if (!commentList.isEmpty()) {
					TagAdapter<CommentListBean> adapter = createTagAdapter(myFlowLayout, false);
					myFlowLayout.setAdapter(adapter);
					adapter.notifyDataChanged();
				}
			}
		}
		// Reached in both branches, so the header is filled either way and treatmentType is kept
		// for a later submission.
		treatmentType = detBean.getTreatmentType();
		tvName.setText(detBean.getDoctorUserName());
		tvJob.setText(String.format("%s|%s", detBean.getDoctorTitle(), detBean.getDepartmentName()));
		tvAddress.setText(detBean.getHospitalInfoName());
		Glide.with(this).load(detBean.getDoctorUserLogoUrl()).into(userHead);
		tvOrder.setText(orderCode);
		tvDate.setText(DateUtils2.formatTime((long) detBean.getReserveTimes()));
		String reserveTypeName = detBean.getReserveTypeName();
		tvType.setText(reserveTypeName);
	}

	/**
	 * Puts the text in a one-entry "check" list with flag "1" and adds it to the common map from
	 * RequestParams.create. The map is then serialised to JSON and sent as the single multipart
	 * field jsonDataInfo.
	 */
	private Map<String, RequestBody> buildSensitiveParams(String content) {
		Map<String, String> params = new HashMap<>();
		HashMap<String, Object> map = RequestParams.create();
		List<SensitiveWordBean> list = new ArrayList<>();
		SensitiveWordBean bean = new SensitiveWordBean();
		bean.setContent(content);
		bean.setFlag("1");
		list.add(bean);
		map.put("check", list);
		String json = RequestBodyUtils.toJson(map);
		params.put("jsonDataInfo", json);
		return toRequestBodies(params);
	}

	/**
	 * 高亮显示
	 */
	private void highlightWord(BaltNumEdittext myEditText, String word) {
		// Calls build on highlightedContent, so several words accumulate in one text. For example,
		// content "ab" with words "a" then "b" ends with both wrapped in red font tags.
		// showSensitiveWords resets highlightedContent to the HTML-escaped trimmed text before each pass.
		if (StringUtils.isNotEmpty(highlightedContent)) {
			currentContent = highlightedContent;
		} else {
			currentContent = TextUtils.htmlEncode(etContent.getContent().trim());
		}
		String encodedWord = TextUtils.htmlEncode(word);
		String wordWithTag = "<font color = '#FF0000'>" + encodedWord + "</font>";
		// Both sides are HTML-escaped so that they match: a flagged "a<b" is found in the text as
		// "a&lt;b". If the word is absent, highlightedContent keeps its last value and is simply
		// shown again.
		if (currentContent.contains(encodedWord)) {
			highlightedContent = currentContent.replace(encodedWord, wordWithTag);
		}
		// The font tags become colored spans and replace the input's text, so leading and trailing
		// spaces are gone after a check that flags words.
		Spanned spanned = Html.fromHtml(highlightedContent, Html.FROM_HTML_MODE_LEGACY);
		myEditText.getEtInput().setText(spanned);
	}

	@Override
	public void showSensitiveWords(List<SensitiveWordBean> beans) {
		highlightedContent = TextUtils.htmlEncode(etContent.getContent().trim());
		if ((beans == null) || beans.isEmpty()) {
		} else {
			// Only the first entry is read, matching the single entry that buildSensitiveParams
			// sends. If that entry has no flagged words, the evaluation is posted behind a loading
			// dialog that handleSubmitResult dismisses.
			if ((beans.get(0).getSensitive() == null) || beans.get(0).getSensitive().isEmpty()) {
				showDialogLoading();
				viewModel.submitComment(buildSubmitParams());

			} else {
				List<String> words = beans.get(0).getSensitive();
				ToastUtils2.show("您提交的信息包含敏感词汇");
				// Each word is highlighted on the same accumulated text and nothing is posted, so
				// the user has to edit and tap submit again.
				for (int i = 0; i < words.size(); i++) {
					highlightWord(etContent, words.get(i));
				}
			}
		}

	}

	private void handleSensitiveResult(BaseBean bean) {
		if (bean.getResCode() == 1) {
			// A success code carries a JSON list of SensitiveWordBean; any other code shows the
			// server message as a toast.
			showSensitiveWords(JsonUtils.parseList(bean.getResJsonData(), SensitiveWordBean.class));
		} else {
			showSensitiveWordError(bean.getResMsg());
		}
	}

	@Override
	public void showCommitSuccess() {
		part0.setVisibility(View.GONE);
		linCommit.setVisibility(View.GONE);
		part1.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSensitiveWordError(String errorMsg) {
		ToastUtils2.show(errorMsg);
	}

	@Override
	public void showLoading(int code) {

	}

	@Override
	public void showError(String error) {
		ToastUtils2.show(error);
	}
	private void handleLabelResult(BaseBean bean){
		//标签评论
		com.blankj.utilcode.util.LogUtils.e("标签  "+bean.getResJsonData());
		// Any other code is only logged. The flow layout stays empty and commentList keeps its old
		// value, so submit stops at the missing-label check.
		if (bean.getResCode()==1){
			List<CommentListBean> list = JsonUtils.parseList(bean.getResJsonData(), CommentListBean.class);
			showLabList(list);
		}
	}

	private void handleSubmitResult(BaseBean bean){
		// Dismissed before either outcome, so a failed post does not leave the dialog from
		// showSensitiveWords on screen.
		dismissLoading();
		com.blankj.utilcode.util.LogUtils.e("提交  "+bean.getResJsonData());
		if (bean.getResCode()==1){
			showCommitSuccess();
		}else {

			showError(bean.getResMsg());
		}
	}
}
