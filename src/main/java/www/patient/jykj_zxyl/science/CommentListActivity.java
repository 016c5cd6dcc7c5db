/*
 * Shows the paged comment list for the course item named by the "wareCourseCode" extra and lets
 * the patient post comments and replies. initView reads the user info and extras and wires the
 * list, keyboard, input and load-more listeners; initData then requests page 1, and results come
 * back through the CommentView callbacks. Sending from the keyboard first submits the text for a
 * sensitive-word check. Only when that check reports no words is the comment posted; otherwise the
 * offending words are shown in red in the input. Tapping a comment's reply area fetches its child
 * replies page by page and merges them into that comment.
 */
package www.patient.jykj_zxyl.science;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AddCommentResultBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.base_utils.KeyboardHeightUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.science.adapter.CommentListAdapter;
import www.patient.jykj_zxyl.science.contract.CommentContract;
import www.patient.jykj_zxyl.science.contract.CommentPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class CommentListActivity extends AbstractMvpBaseActivity<CommentContract.CommentView, CommentPresenter> implements CommentContract.CommentView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_top_root)
    RelativeLayout rlTopRoot;
    @BindView(R.id.ed_input_content)
    EditText edInputContent;
    @BindView(com.hyphenate.easeui.R.id.tv_title)
    TextView tvTitleName;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    private JYKJApplication app;
    private List<CommentListBean2.WareCourseCommentListBean> commentList;
    private CommentListAdapter commentAdapter;
    /**
     * Course item code from the intent extras, sent with every list, child-list and add request.
     */
    private String wareCourseCode;

    /**
     * Code of the comment being replied to. It is set by any child-view click on a row and reset
     * to "" when the keyboard hides; an empty value makes the next post a top-level comment.
     */
    private String parentCode;

    private String patientCode;

    private String userName;

    //子回复分页大小
    private int replyPageSize = 5;

    /**
     * Extra from the intent, passed unchanged to the add-comment request.
     */
    private String state;

    private String currentText;
    /**
     * Accumulates the HTML markup produced while highlighting the words of one check result, so
     * that each word is wrapped on top of the previous ones.
     */
    private String highlightedText;

    //如果没有敏感字则回复用id
    private String targetCode;
    //如果没有敏感字则回复用户名称
    private String targetName;
    private boolean pendingFlag;


    /**
     * Wraps each string value as a multipart/form-data RequestBody under the same key, turning a
     * null value into an empty body. Example: {"jsonDataInfo": json} becomes a one-entry map of
     * bodies.
     */
    public static Map<String, RequestBody> toRequestBodyMap(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // 遍历map集合，在这个过程中，你可以对键值对进行修改，比如转成RequestBody
        for (String key : params.keySet()) {
            String value = params.get(key);
            //生成RequestBody,这里以普通字段为例
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), value == null ? "" : value);
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }


    @SuppressLint("NotifyDataSetChanged")
    private void appendChildComments(String parentCode, List<CommentListBean2.WareCourseCommentListBean> childArr) {
        if (ListUtils.isEmpty(childArr))
            return;
        int position = 0;
        for (int i = 0; i < commentList.size(); i++) {
            if (!commentList.get(i).getCode().equals(parentCode))
                continue;
            position = i;

            List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList = commentList.get(i).getWareCourseCommentList();

            if (!ListUtils.isEmpty(wareCourseCommentList)) {
                wareCourseCommentList.addAll(childArr);
                commentList.get(i).setWareCourseCommentList(wareCourseCommentList);
            } else {
                commentList.get(i).setWareCourseCommentList(childArr);
            }
            break;

        }

        commentAdapter.notifyItemChanged(position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comment;
    }

    private void setupRecyclerView() {
        // The adapter holds the same commentList instance, so every list mutation here must be
        // followed by a notify call for the display to change.
        commentAdapter = new CommentListAdapter(R.layout.item_comment_base, commentList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentAdapter);

        // Both callbacks are empty; reply actions are handled by the item child click listener
        // below.
        commentAdapter.setReplyListener(new CommentListAdapter.ReplyListener() {

            @Override
            public void onReplyClick(String replyUserCode, String replyUserName, String replyUserType) {
            }

            @Override
            public void onChildItemClick(int position, int rating) {
            }
        });

        //评论对象点击事件
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListBean2.WareCourseCommentListBean wareCourseCommentListBean = commentList.get(position);
                // parentCode is taken before the view id is checked, so a click on either child
                // view sets the reply target.
                parentCode = wareCourseCommentListBean.getCode();
                switch (view.getId()) {
                    // The reply button focuses the input, opens the keyboard and puts the target's
                    // name in the hint. The next send then goes out with this comment's code as
                    // parent.
                    case R.id.tv_replay_one_btn:
                        edInputContent.requestFocus();
                        KeyboardUtils3.showSoftInput(CommentListActivity.this, edInputContent);
                        edInputContent.setHint("回复" + wareCourseCommentListBean.getMainUserName());
                        break;
                    case R.id.ll_replay_root:

                        int replyTotal = wareCourseCommentListBean.getReplyTotal();

                        List<CommentListBean2.WareCourseCommentListBean> childArr = wareCourseCommentListBean.getWareCourseCommentList();
                        // Requests replies when none are loaded yet or the loaded count differs
                        // from replyTotal. The page number is loaded / replyPageSize + 1; for
                        // example, 5 loaded with a page size of 5 requests page 2. When every
                        // reply is loaded, the tap only toggles visibility.
                        if (ListUtils.isEmpty(childArr) || childArr.size() != replyTotal) {
                            mPresenter.sendCommentListChildRequest(parentCode, wareCourseCode, replyPageSize, ListUtils.isEmpty(childArr) ? 1 : childArr.size() / replyPageSize + 1);
                            // Marked as shown at once; the rows appear when showCommentChildList
                            // merges the fetched data.
                            wareCourseCommentListBean.setShow(true);

                        } else {
                            wareCourseCommentListBean.setShow(!wareCourseCommentListBean.isShow());
                            commentAdapter.notifyItemChanged(position);
                        }

                        break;
                }
            }
        });
    }


    private void setupRefreshListener() {
        // Pull-to-refresh does nothing. Load-more increments pageIndex before requesting, so
        // showCommentList sees the new page number and appends instead of replacing.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //分页加载
                pageIndex++;
                mPresenter.sendCommentListRequest(parentCode, wareCourseCode, pageSize, pageIndex);
            }
        });
    }


    /**
     * Builds a jsonDataInfo part from the RequestParams.create() base map plus a "check" list
     * holding one SensitiveWordBean with the content and flag "1", serialized to JSON and wrapped
     * as a multipart body.
     */
    private Map<String, RequestBody> buildSensitiveWordRequest(String content) {
        Map<String, String> sensitiveWordRequestMap = new HashMap();
        HashMap<String, Object> sensitiveWordRequest = RequestParams.create();
        List<SensitiveWordBean> sensitiveWordRequestParams = new ArrayList<>();
        SensitiveWordBean sensitiveWordBean = new SensitiveWordBean();
        sensitiveWordBean.setContent(content);
        sensitiveWordBean.setFlag("1");
        sensitiveWordRequestParams.add(sensitiveWordBean);
        sensitiveWordRequest.put("check", sensitiveWordRequestParams);

        String json = RequestBodyUtils.toJson(sensitiveWordRequest);
        sensitiveWordRequestMap.put("jsonDataInfo", json);
        return toRequestBodyMap(sensitiveWordRequestMap);
    }

    /**
     * 将敏感字眼变色处理
     *
     * @param editText
     * @param sensitiveWord
     */
    private void highlightSensitiveWord(EditText editText, String sensitiveWord) {
        // Starts from the markup built so far, or the trimmed input when there is none. It wraps
        // every occurrence of the word in a red font tag and sets the parsed HTML back into the
        // input. Example: input "ab cd" with words "ab" and "cd" ends with both words wrapped.
        // When the word is absent, the current markup is set again unchanged.
        if (StringUtils.isNotEmpty(highlightedText)) {
            currentText = highlightedText;
        } else {
            currentText = editText.getText().toString().trim();
        }
        String startTag = "<font color = '#FF0000'>", endTag = "</font>";
        String highlightedWord = startTag + sensitiveWord + endTag;
        if (currentText.contains(sensitiveWord)) {
            highlightedText = currentText.replace(sensitiveWord, highlightedWord);
        }
        // Uses the flagged fromHtml on API 24 and above and the one-argument form below that.
        editText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(highlightedText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(highlightedText));
    }


    private void addListener() {
        KeyboardHeightUtils.setListener(this, new KeyboardHeightUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int height) {
                // Closing the keyboard drops any reply target, so the next send is a top-level
                // comment.
                parentCode = "";
                edInputContent.setHint("点击此处可以评论哦～");
            }

            @Override
            public void onKeyboardShow(int height) {

            }
        });

        ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlTopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND starts the flow, and the actual post happens later in
                // showSensitiveWordList. Returning false leaves the event to the editor's default
                // handling.
                switch (actionId) {
                    //软键盘
                    case EditorInfo.IME_ACTION_SEND:
                        String content = edInputContent.getText().toString();
                        mPresenter.getSensitiveWord(buildSensitiveWordRequest(content));

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // First page request, made after initView has set wareCourseCode; parentCode is still
        // unset here.
        mPresenter.sendCommentListRequest(parentCode, wareCourseCode, pageSize, pageIndex);
    }


    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        // The patient code and user name are read once and sent as the author of each new comment.
        patientCode = app.getUserInfo().getPatientCode();
        userName = app.getUserInfo().getUserName();

        commentList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wareCourseCode = bundle.getString("wareCourseCode");
            state = bundle.getString("state");
        }

        // With auto load-more off, the next page is fetched only on an explicit pull up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        setupRecyclerView();
        addListener();
        setupRefreshListener();


    }


    @Override
    public void showLoading(int code) {
        // Only code 100 opens the dialog; other codes are ignored.
        if (code == 100) {
            showDialogLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    public void showCommentList(CommentListBean2 commentListBean2) {
        if (commentListBean2 == null)
            return;

        // The title shows the server's total count; for example, 23 becomes "23条评论".
        tvTitleName.setText(String.format("%d条评论", commentListBean2.getTotal()));


        // Page 1 replaces the list and ends the refresh indicator, while later pages append. An
        // empty later page just stops the load-more indicator.
        if (pageIndex == 1) {
            commentList.clear();
            mRefreshLayout.finishRefresh();
        }

        List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList = commentListBean2.getWareCourseCommentList();
        if (!ListUtils.isEmpty(wareCourseCommentList)) {
            commentList.addAll(wareCourseCommentList);
            commentAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
        } else {
            if (pageIndex != 1) {
                //数据已经全部记载完毕
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showAddCommentResult(AddCommentResultBean addCommentResultBean) {
        // Reloads page 1 only after a top-level comment (empty parentCode); posting a reply does
        // not refresh the list here.
        if (!StringUtils.isNotEmpty(parentCode)) {
            pageIndex = 1;
            mPresenter.sendCommentListRequest(parentCode, wareCourseCode, pageSize, pageIndex);
        }
    }

    @Override
    public void showAddCommentError(String addCommentError) {
        com.allen.library.utils.ToastUtils.showToast(addCommentError);
    }

    @Override
    public void showCommentChildList(CommentListBean2 commentListBean2, String parentCode) {
        // The parentCode parameter shadows the field, so replies merge into the comment they were
        // requested for, even if the field has changed since.
        appendChildComments(parentCode, commentListBean2.getWareCourseCommentList());
    }

    @Override
    public void showSensitiveWordList(List<SensitiveWordBean> sensitiveWordBeans) {
        // Only the first result entry is examined, matching the single-entry request. The comment
        // is posted and the input cleared when the result is empty or that entry lists no
        // sensitive words.
        if (sensitiveWordBeans != null && sensitiveWordBeans.size() > 0) {
            if (sensitiveWordBeans.get(0).getSensitive() != null && sensitiveWordBeans.get(0).getSensitive().size() > 0) {
                List<String> list = sensitiveWordBeans.get(0).getSensitive();
                com.allen.library.utils.ToastUtils.showToast("您提交的信息包含敏感词汇");
                // Seeds the markup with the current plain text, so the first highlight call starts
                // from it and each later call builds on the previous markup.
                highlightedText = edInputContent.getText().toString().trim();
                for (int i = 0; i < list.size(); i++) {
                    highlightSensitiveWord(edInputContent, list.get(i));
                }
            } else {
                // An empty parentCode posts a top-level comment; otherwise the text is posted as a
                // reply to that comment.
                mPresenter.sendAddCommentRequest(parentCode, wareCourseCode, patientCode, userName, edInputContent.getText().toString(), targetCode, targetName, "6", state);
                edInputContent.setText("");
            }
        } else {
            mPresenter.sendAddCommentRequest(parentCode, wareCourseCode, patientCode, userName, edInputContent.getText().toString(), targetCode, targetName, "6", state);
            edInputContent.setText("");
        }
    }


    @Override
    public void showEmpty() {
        // The empty and retry callbacks only stop both refresh indicators, leaving the current
        // list as it is.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showRetry() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
    }

}
