/*
 * Shows the patient's health archive through an MVP presenter. loadData posts the patient code,
 * and the presenter answers through showFileData, showRetry or showErrorMessage. showFileData
 * fills the basic and symptom texts, the single label record and the past-history list. It then
 * chooses between these sections and the empty state with its input row. The archive is fetched
 * again on pull-to-refresh, on each return to the screen through onRestart, and after either
 * deletion callback, so edits made on other screens show up here.
 */
package www.patient.jykj_zxyl.activity.home.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.jyzl.PastMedicalActivity;
import www.patient.jykj_zxyl.adapter.FileLabAdapter;
import www.patient.jykj_zxyl.adapter.FilePastAdapter;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import android.text.TextUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.CreatFileBean;
import www.patient.jykj_zxyl.contract.CreatFileContract;
import www.patient.jykj_zxyl.contract.CreatFilePresneter;

/**
 * 建档档案: the patient's health archive (CreatFilePresneter): the basic health information and the
 * symptom information, each folded to a few lines until opened, the current label, and the past
 * medical records, each opening its record. With no archive yet, the input row leads to filling in
 * the basic health information (JDDAJBJKXXActivity).
 */
public class JDDAActivity extends AbstractMvpBaseActivity<CreatFileContract.CreatFileView, CreatFilePresneter>
        implements CreatFileContract.CreatFileView {
    /**
     * Lines the basic and symptom texts fold to. onClick also uses this value to tell a folded
     * text from an open one, so a text whose starting maxLines differs is folded to 3 by its first
     * tap instead of opened.
     */
    private static final int FOLDED_LINES = 3;
    @BindView(R.id.lin_lable_content)
    LinearLayout linLabContent;
    @BindView(R.id.iv_lable)
    ImageView ivLable;
    @BindView(R.id.lin_past_content)
    LinearLayout linPastContent;
    @BindView(R.id.tv_basic_empty)
    TextView tvBasicEmpty;
    @BindView(R.id.iv_basic)
    ImageView ivBasic;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_basic_content)
    TextView tvBasicContent;
    @BindView(R.id.tv_basic_open)
    TextView tvBasicOpen;
    @BindView(R.id.tv_info_open)
    TextView tvInfoOpen;
    @BindView(R.id.tv_info_content)
    TextView tvInfoContent;
    @BindView(R.id.recycleview_past)
    RecyclerView recyclerViewPast;
    @BindView(R.id.recycleview_label)
    RecyclerView recyclerViewLable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_empty_root)
    LinearLayout llEmptyRoot;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private FileLabAdapter labAdapter;
    private FilePastAdapter pastAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jdda;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("建档档案");
        labAdapter = new FileLabAdapter(R.layout.item_file_lab, new ArrayList<>());
        recyclerViewLable.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLable.setAdapter(labAdapter);
        pastAdapter = new FilePastAdapter(R.layout.item_file_past, new ArrayList<>());
        recyclerViewPast.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPast.setAdapter(pastAdapter);
        // The tapped row's recordId is read from pastAdapter by position and passed as the "id"
        // extra of PastMedicalActivity.
        pastAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, PastMedicalActivity.class).putExtra("id", pastAdapter.getItem(position).getRecordId())));
        // Pull-to-refresh reruns the whole request. loadData has no paging, so load-more is turned
        // off.
        refreshLayout.setOnRefreshListener(layout -> loadData());
        refreshLayout.setEnableLoadMore(false);
        // This row is visible only when showFileData finds the archive empty.
        llInput.setOnClickListener(v -> startActivity(new Intent(this, JDDAJBJKXXActivity.class)));
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * onRestart runs when the screen comes back from a stopped state, for example after
     * JDDAJBJKXXActivity saves and finishes, so the archive is fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = RequestParams.create();
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        if (user != null) {
            params.put("patientCode", user.getPatientCode());
        }
        // The params map becomes the request body. With no stored user it carries no patientCode.
        mPresenter.getFileData(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * Toggles the text that belongs to the tapped view: tv_basic_open toggles the basic text, and
     * any other view toggles the symptom text. A text at exactly 3 lines opens to
     * Integer.MAX_VALUE and its toggle reads 收起; an open text folds back to 3 and its toggle reads
     * 展开. The tapped view must be a TextView, because it is cast to one.
     */
    public void onClick(View v) {
        TextView content = v.getId() == R.id.tv_basic_open ? tvBasicContent : tvInfoContent;
        boolean open = content.getMaxLines() == FOLDED_LINES;
        content.setMaxLines(open ? Integer.MAX_VALUE : FOLDED_LINES);
        ((TextView) v).setText(open ? "收起" : "展开");
    }

    @Override
    public void showFileData(CreatFileBean bean) {
        // The refresh spinner is stopped first, so it also stops when the presenter hands back
        // null.
        refreshLayout.finishRefresh();
        // A null result is treated as an empty archive: every section hides and the empty state
        // shows.
        if (bean == null) {
            bean = new CreatFileBean();
        }
        String basic = bean.getBasicHealthInformation();
        String info = bean.getSymptomInformation();
        tvBasicContent.setText(basic);
        // The empty hint and the basic text swap on whether basic is empty. The symptom text is
        // set as it comes, with no hint of its own.
        tvBasicEmpty.setVisibility(TextUtils.isEmpty(basic) ? View.VISIBLE : View.GONE);
        tvBasicContent.setVisibility(TextUtils.isEmpty(basic) ? View.GONE : View.VISIBLE);
        tvInfoContent.setText(info);
        // The archive holds at most one label record, so it is wrapped in a one-item list. A null
        // record becomes an empty list, which hides the label section.
        List<CreatFileBean.LabelRecordDTO> labels = bean.getLabelRecord() == null
                ? new ArrayList<>() : Collections.singletonList(bean.getLabelRecord());
        labAdapter.setNewData(labels);
        linLabContent.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        // A null past-history list becomes an empty list. The adapter then clears its rows and the
        // section hides.
        List<CreatFileBean.PastMedicalHistoryDTO> past = bean.getPastMedicalHistory() == null
                ? new ArrayList<>() : bean.getPastMedicalHistory();
        pastAdapter.setNewData(past);
        linPastContent.setVisibility(past.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty state and input row appear only when all four parts are empty. For example, an
        // archive with only a label shows the label section and hides the input row.
        boolean empty = TextUtils.isEmpty(basic) && TextUtils.isEmpty(info) && labels.isEmpty() && past.isEmpty();
        llEmptyRoot.setVisibility(empty ? View.VISIBLE : View.GONE);
        llInput.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String error) {
        ToastUtils2.showToast(error);
    }

    /**
     * Both deletion callbacks fetch the archive again, so the removed text disappears from the
     * screen.
     */
    @Override
    public void onBasicDeleted() {
        loadData();
    }

    @Override
    public void onInfoDeleted() {
        loadData();
    }

    /**
     * The loading code is ignored; every call shows the same dialog.
     */
    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    /**
     * A failed load stops the refresh and shows the empty root with a pull-to-retry message. The
     * sections keep what they last showed.
     */
    @Override
    public void showRetry() {
        refreshLayout.finishRefresh();
        emptyText.setText("加载失败，下拉重试");
        llEmptyRoot.setVisibility(View.VISIBLE);
    }
}
