/*
 * Shows a paged list of a doctor's posts to a patient. The patient can like, unlike, comment on
 * and reply to posts, and can delete posts and comments. A badge counts new comment notifications.
 * Each page is requested through the view model, using the id of the last loaded post as a cursor.
 * The LiveData result passes through onDynamicListResult into showDynamicList, which appends to
 * the records list shared with the adapter. A comment or reply is first sent to a sensitive-word
 * check, and only a clean result leads to releaseComment, whose success reloads the list from the
 * start.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity;
import www.patient.jykj_zxyl.activity.DoctorDynamicNewMessageActivity;
import www.patient.jykj_zxyl.activity.home.myself.activity.DoctorDynamicViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.clinic.adapter.DoctorDynamicAdapter;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicContract;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicPresenter;
import www.patient.jykj_zxyl.clinic.dialog.CommentDialog;
import www.patient.jykj_zxyl.clinic.dialog.CommonButtomEditDialog;
import www.patient.jykj_zxyl.clinic.dialog.CommonConfirmDialog3;
import www.patient.jykj_zxyl.clinic.pop.DynamicActionPopup;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Acts both as the presenter's view and as a chat message listener. The listener is registered in
 * initView and removed in onDestroyView.
 */
public class DynamicFragment extends AbstractMvpBaseFragment<DoctorDynamicContract.DoctorDynamicView, DoctorDynamicPresenter> implements DoctorDynamicContract.DoctorDynamicView, EMMessageListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;
    @BindView(www.patient.jykj_zxyl.R.id.tvMsgNum)
    TextView tvMsgNum;

    private CommentDialog commentDialog;
    /**
     * Paging cursor. When it is empty or null, the next response replaces the list; otherwise it
     * holds the id of the last loaded post, sent as lastDynamicId for the next page.
     */
    private String lastDynamicId;
    private LoadingLayoutManager loadingManager;
    /**
     * Cleared when a page returns fewer than pageSize items and set back to true by reloadData.
     * While it is false, loadMoreData only ends the load-more animation.
     */
    private boolean hasMore = true;
    private DynamicActionPopup actionPopup;
    private CommonConfirmDialog3 deleteDialog;
    private DoctorDynamicViewModel viewModel;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<DoctorDynamicListBean.RecordsBean> records;
    private String doctorCode;
    private JYKJApplication application;
    private CommonButtomEditDialog editDialog;
    /**
     * Number of comment notifications received since the badge was last clicked.
     */
    private int unreadCount = 0;
    /**
     * Post targeted by the pending comment or reply. It is set when the comment dialog opens and
     * read after the sensitive-word check returns.
     */
    private String dynamicId;
    private String yearMonth;
    private DoctorDynamicAdapter adapter;
    /**
     * Text of the pending comment, kept so it can be submitted once the asynchronous
     * sensitive-word check passes.
     */
    private String commentContent;
    private String currentText;
    /**
     * Comment text with sensitive words wrapped in red font tags, built up one word at a time and
     * reset to null before each highlighting pass.
     */
    private String highlightedTEXT;
    private String parentId;
    /**
     * Decides whether the pending comment is a reply: true sends parentId, false sends an empty
     * parentId.
     */
    private boolean isPid = false;

    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_search_dynamic;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // doctorCode can also be set later through setDoctorCode.
            doctorCode = arguments.getString("doctorCode");
        }

        records = new ArrayList<>();
        application = (JYKJApplication) getActivity().getApplication();
        viewModel = new DoctorDynamicViewModel(application);
        // List and sensitive-word results are tied to the view lifecycle, while comment release
        // results are tied to the fragment itself.
        viewModel.getCommentLiveData().observe(getViewLifecycleOwner(), this::onDynamicListResult);
        viewModel.getReleaseLiveData().observe(this, this::onCommentResult);
        viewModel.getSensitiveWordLiveData().observe(getViewLifecycleOwner(), this::onSensitiveCheckResult);
        initAdapter();
        initLoadingLayout();
        // Pull-to-refresh is disabled, so data arrives through load-more, onResume and explicit
        // reloads.
        refreshLayout.setEnableRefresh(false);
        initRefreshListener();
        setMsgNumClickListener();
        // Removed again in onDestroyView, so notifications stop updating the badge once the view
        // is gone.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * 加载完成后，显示动态数据
     *
     * @param beans
     */
    @Override
    public void showDynamicList(List<DoctorDynamicListBean.RecordsBean> beans) {
        // An empty cursor marks a first page, so the old items are cleared before the new ones are
        // appended.
        if (TextUtils.isEmpty(lastDynamicId)) {
            records.clear();
            refreshLayout.finishRefresh();
        }

        if (!CollectionUtils.isEmpty(beans)) {
            records.addAll(beans);

            rvList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
            // A short page means nothing comes after it. For example, with pageSize 10, a page of
            // 7 items stops any further load-more requests.
            if (beans.size() < pageSize) {
                hasMore = false;
            }

            // The last item's id becomes the cursor for the next page.
            lastDynamicId = beans.get(beans.size() - 1).getDynamicId();
        } else {
            // An empty response on the first page shows the empty state; on a later page it only
            // ends the load-more spinner.
            if (TextUtils.isEmpty(lastDynamicId)) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Wraps each string value as a multipart/form-data request body keyed by its parameter name. A
     * null value becomes an empty body.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            requestBodyMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key)));
        }
        return requestBodyMap;
    }

    /**
     * 没有数据时的展示
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty placeholder replaces the list only when nothing has been loaded yet; items
        // already shown stay visible.
        if (TextUtils.isEmpty(lastDynamicId)) {
            loadingManager.showEmpty();
        }
    }

    /**
     * 加载失败时的展示
     */
    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The retry view covers the list only on a first page; a failed later page leaves the
        // loaded items visible.
        if (TextUtils.isEmpty(lastDynamicId)) {
            loadingManager.showRetry();
        }
    }

    private void initLoadingLayout() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetryClick);
    }

    /**
     * 点击重试，重新加载动态
     */
    private void onRetryClick(View view) {
        // Retries from the current cursor, so a failed later page is requested again rather than
        // the first page.
        loadDynamics(lastDynamicId, pageSize, doctorCode, yearMonth);
    }

    /**
     * Only the first bean's sensitive list is inspected. If it holds words, the comment is not
     * sent and each word is highlighted in the dialog's edit box. Otherwise, including a null or
     * empty result, the pending comment is submitted as a reply or as a top-level comment
     * according to isPid.
     */
    @Override
    public void showSensitiveWords(List<SensitiveWordBean> beans) {
        if (beans != null && beans.size() > 0) {
            if (beans.get(0).getSensitive() != null &&
                    beans.get(0).getSensitive().size() > 0) {
                List<String> sensitive = beans.get(0).getSensitive();
                com.allen.library.utils.ToastUtils.showToast("您提交的信息包含敏感词汇");
                // Reset so that highlighting starts from the edit box's current text.
                highlightedTEXT = null;
                for (int index = 0; index < sensitive.size(); index++) {
                    setTextViewColors(commentDialog.commentEdit, sensitive.get(index));
                }
            } else {
                if (isPid) {
                    submitComment(buildCommentParams(dynamicId, commentContent, parentId));
                } else {
                    submitComment(buildCommentParams(dynamicId, commentContent, ""));
                }
            }
        } else {
            if (isPid) {
                submitComment(buildCommentParams(dynamicId, commentContent, parentId));
            } else {
                submitComment(buildCommentParams(dynamicId, commentContent, ""));
            }
        }
    }

    /**
     * 初始化点赞时的弹窗
     *
     * @param isLike
     * @param anchorView
     */
    private void showActionPopup(final String dynamicId, final int isLike, View anchorView, final int position) {
        // isLike is 1 when the current patient has already liked the post and 0 otherwise, which
        // decides whether the like action calls the like or the cancel-like API.
        actionPopup = new DynamicActionPopup(isLike, getContext());
        if (actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            actionPopup.showAt(anchorView);
            actionPopup.setItemActionListener(new DynamicActionPopup.ItemActionListener() {
                @Override
                public void onLikeClick() {
                    //点赞
                    showLoadingDialog();
                    if (isLike == 0) {
                        //未点赞
                        ApiClient.getInstance().likeDynamic(dynamicId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String result) {
                                dismissLoading();
                                if (success) {
                                    // On success the local like list is updated directly instead
                                    // of reloading, using the position captured when the popup
                                    // opened.
                                    List<DoctorDynamicListBean.LikeBean> likeList = records.get(position).getLikeList();
                                    DoctorDynamicListBean.LikeBean bean = new DoctorDynamicListBean.LikeBean();
                                    bean.setUserCode(application.getUserInfo().getPatientCode());
                                    bean.setUserName(application.getUserInfo().getUserName());
                                    bean.setUserType(application.getUserInfo().getUserUseType());
                                    likeList.add(bean);
                                    adapter.notifyDataSetChanged();
                                    actionPopup.dismiss();
                                } else {
                                    ToastUtils2.show(result);
                                }
                            }
                        });
                    } else {
                        //取消点赞
                        ApiClient.getInstance().cancelLikeDynamic(dynamicId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String result) {
                                dismissLoading();
                                if (success) {
                                    List<DoctorDynamicListBean.LikeBean> likeList = records.get(position).getLikeList();
                                    // Removes the like entry at the index that findLikeIndex
                                    // returns for the current patient's code.
                                    likeList.remove(findLikeIndex(likeList, application.getUserInfo().getPatientCode()));
                                    adapter.notifyDataSetChanged();
                                    actionPopup.dismiss();
                                } else {
                                    ToastUtils2.show(result);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onCommentClick() {
                    //评论
                    isPid = false;
                    DynamicFragment.this.dynamicId = dynamicId;
                    Bundle bundle = new Bundle();
                    bundle.putString("hintStr", "评论：");
                    commentDialog = new CommentDialog();
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getActivity().getSupportFragmentManager(), "input");
                    commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                        @Override
                        public void onSend(String comment) {
                            //评论内容
                            commentContent = comment;
                            // The comment is not sent yet. It goes to the sensitive-word check and
                            // is submitted from showSensitiveWords.
                            DynamicFragment.this.requestSensitiveCheck(sensitiveWordParams(commentContent));
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the index of the first like whose user code equals patientCode.
     */
    private int findLikeIndex(List<DoctorDynamicListBean.LikeBean> likeList, String patientCode) {
        for (int i = 0; i < likeList.size(); i++) {
            if (likeList.get(i).getUserCode().equals(patientCode)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showCommentReleased(String commentReleased) {
        // Runs after a successful release: it closes the dialogs and reloads from the first page
        // so the new comment appears.
        commentDialog.dismiss();
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
        reloadData();
    }

    private void setMsgNumClickListener() {
        tvMsgNum.setOnClickListener(this::onMsgNumClick);
    }

    /**
     * 点击新消息提示，清零并打开新消息页面
     */
    private void onMsgNumClick(View v) {
        unreadCount = 0;
        tvMsgNum.setVisibility(View.GONE);
        launchActivity(DoctorDynamicNewMessageActivity.class, null);
    }

    /**
     * Called once per sensitive word, each call starting from the text highlighted so far so that
     * earlier markup is kept. For example, with words a then b, the first call wraps a, and the
     * second wraps b inside that already wrapped text, then sets the combined HTML.
     */
    private void setTextViewColors(EditText tv, String sensitiveWord) {
        if (StringUtils.isNotEmpty(highlightedTEXT)) {
            currentText = highlightedTEXT;
        } else {
            // The first pass reads the trimmed raw text of the edit box.
            currentText = tv.getText().toString().trim();
        }

        String htmlString = "<font color = '#FF0000'>" + sensitiveWord + "</font>";
        if (currentText.contains(sensitiveWord)) {
            // String.replace wraps every occurrence of the word, not just the first.
            highlightedTEXT = currentText.replace(sensitiveWord, htmlString);
        } else {
            highlightedTEXT = currentText;
        }
        // API level 24 and above use the Html.fromHtml overload that takes a flag; older versions
        // use the single-argument one.
        tv.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(highlightedTEXT, 0) : Html.fromHtml(highlightedTEXT));
    }

    private void loadMoreData() {
        if (hasMore) {
            loadDynamics(lastDynamicId, pageSize, doctorCode, yearMonth);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        // The adapter receives the records list itself, so later appends and clears act on what it
        // displays.
        adapter = new DoctorDynamicAdapter(getContext(), www.patient.jykj_zxyl.R.layout.item_dynamic, records);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The operate icon opens the like and comment popup, passing 1 when the
                    // current patient's code appears in the post's like list.
                    case www.patient.jykj_zxyl.R.id.iv_ope:
                        List<DoctorDynamicListBean.LikeBean> likeList = records.get(position).getLikeList();
                        if (isLikedBy(likeList, application.getUserInfo().getPatientCode())) {
                            showActionPopup(records.get(position).getDynamicId(), 1, view, position);
                        } else {
                            showActionPopup(records.get(position).getDynamicId(), 0, view, position);
                        }

                        break;
                    // Tapping the item opens the post details, passing its post id and doctor
                    // code.
                    case www.patient.jykj_zxyl.R.id.ll_dynamic_root:
                        Bundle bundle = new Bundle();
                        bundle.putString("dynamicId", records.get(position).getDynamicId());
                        bundle.putString("doctorCode", records.get(position).getDoctorCode());
                        launchActivity(DoctorDynamicDetailsActivity.class, bundle);
                        break;
                    // The more icon asks for confirmation, then deletes the post and reloads the
                    // list on success.
                    case www.patient.jykj_zxyl.R.id.iv_more:
                        deleteDialog = new CommonConfirmDialog3(getActivity());
                        deleteDialog.setTitleText("删除动态");
                        deleteDialog.setContentString("您是否要删除此条动态？");
                        deleteDialog.show();
                        deleteDialog.setConfirmListener(new CommonConfirmDialog3.OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                ApiClient.getInstance().deleteDynamic(records.get(position).getDynamicId(), new ApiClient.ResultCallback() {
                                    @Override
                                    public void onResult(boolean success, String result) {
                                        dismissLoading();
                                        if (success) {
                                            reloadData();
                                        } else {
                                            ToastUtils2.show(result);
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        });
        adapter.setActionListener(new DoctorDynamicAdapter.DynamicActionListener() {
            @Override
            public void onReply(String id, String name, String pid) {
                dynamicId = id;
                parentId = pid;
                //回复评论
                Bundle bundle = new Bundle();
                bundle.putString("hintStr", "回复" + name + "：");
                commentDialog = new CommentDialog();
                commentDialog.setArguments(bundle);
                commentDialog.show(getActivity().getSupportFragmentManager(), "input");
                commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                    @Override
                    public void onSend(String comment) {
                        //评论内容
                        commentContent = comment;
                        // Set when the reply is sent, so the flag is in place when the check
                        // result arrives.
                        isPid = true;
                        DynamicFragment.this.requestSensitiveCheck(sensitiveWordParams(commentContent));
                    }
                });
            }

            @Override
            public void onDelete(String dynamicId) {
                //删除评论
                editDialog = new CommonButtomEditDialog(getActivity());
                editDialog.setEditVisible(false);
                editDialog.show();
                editDialog.setListener(new CommonButtomEditDialog.OnEditDialogListener() {
                    @Override
                    public void onCancelClick() {
                        editDialog.dismiss();
                    }

                    @Override
                    public void onEditClick() {

                    }

                    @Override
                    public void onDeleteClick() {
                        ApiClient.getInstance().deleteComment(dynamicId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String result) {
                                dismissLoading();
                                if (success) {
                                    reloadData();
                                } else {
                                    ToastUtils2.show(result);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A null or empty list returns false; otherwise the result is true when any like's user code
     * equals patientCode.
     */
    private boolean isLikedBy(List<DoctorDynamicListBean.LikeBean> likes, String patientCode) {
        if (!CollectionUtils.isEmpty(likes)) {
            for (DoctorDynamicListBean.LikeBean bean : likes) {
                if (bean.getUserCode().equals(patientCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the release payload on top of RequestParams.create(). An empty pid marks a top-level
     * comment.
     */
    private HashMap<String, Object> buildCommentParams(String id, String content, String pid) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("dynamicId", id);
        params.put("content", content);
        params.put("parentId", pid);
        return params;
    }

    /**
     * 初始化下拉刷新监听器
     */
    private void initRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                //上拉加载
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Reloads from the first page, though pull-to-refresh is turned off in initView.
                reloadData();
            }
        });
    }

    /**
     * Guarded by isAdded, so a call while the fragment is detached does nothing. Otherwise it
     * resets the cursor and hasMore, then requests the first page.
     */
    public void reloadData() {
        if (isAdded()) {
            lastDynamicId = "";
            hasMore = true;
            loadDynamics(lastDynamicId, pageSize, doctorCode, yearMonth);
        }
    }

    /**
     * Sends the cursor, page size, doctor code and year-month filter through the view model; the
     * answer arrives at onDynamicListResult.
     */
    private void loadDynamics(String lastDynamicId, int pageSize, String doctorCode, String year) {
        //动态列表
        HashMap<String, Object> params = RequestParams.create();
        params.put("lastDynamicId", lastDynamicId);
        params.put("pageSize", pageSize);
        params.put("doctorCode", doctorCode);
        params.put("yearMonth", year);
        viewModel.loadDynamic(params);
    }

    /**
     * Wraps the comment as a single check entry with flag "1", serializes the map to JSON under
     * jsonDataInfo, and converts it into multipart bodies.
     */
    private Map<String, RequestBody> sensitiveWordParams(String commentContent) {
        Map<String, String> strings = new HashMap<>();
        HashMap<String, Object> map = RequestParams.create();
        List<SensitiveWordBean> beans = new ArrayList<>();
        SensitiveWordBean wordBean = new SensitiveWordBean();
        wordBean.setContent(commentContent);
        wordBean.setFlag("1");
        beans.add(wordBean);
        map.put("check", beans);
        strings.put("jsonDataInfo", RequestBodyUtils.toJson(map));
        return generateRequestBody(strings);
    }

    /**
     * 发布评论
     *
     * @param map
     */
    private void submitComment(HashMap<String, Object> map) {
        viewModel.releaseComment(map);
    }

    private void onDynamicListResult(BaseBean bean) {
        // A result code of 1 means success, and any other code shows the empty state. If parsing
        // yields null, neither the list nor the empty state changes.
        if (bean.getResCode() == 1) {
            DoctorDynamicListBean listBean = JsonUtils.fromJson(bean.getResJsonData(), DoctorDynamicListBean.class);
            if (listBean != null) {
                List<DoctorDynamicListBean.RecordsBean> records = listBean.getRecords();
                if (!ListUtils.isEmpty(records)) {
                    showDynamicList(records);
                } else {
                    showEmpty();
                }
            }
        } else {
            showEmpty();
        }
    }

    private void requestSensitiveCheck(Map<String, RequestBody> sensitiveWordParams) {
        viewModel.checkSensitiveWord(sensitiveWordParams);
    }

    private void onCommentResult(BaseBean bean) {
        // Success closes the dialogs and reloads; failure hides loading and shows the server
        // message.
        if (bean.getResCode() == 1) {
            showCommentReleased(bean.getResMsg());
        } else {
            hideLoading();
            com.allen.library.utils.ToastUtils.showToast(bean.getResMsg());
        }
    }

    private void onSensitiveCheckResult(BaseBean bean) {
        // On success the parsed list goes to showSensitiveWords. On failure only a toast is shown
        // and the comment is not sent.
        if (bean.getResCode() == 1) {
            List<SensitiveWordBean> wordBeans = JsonUtils.parseList(bean.getResJsonData(), SensitiveWordBean.class);
            showSensitiveWords(wordBeans);
        } else {
            com.allen.library.utils.ToastUtils.showToast(bean.getResMsg());
        }
    }

    /**
     * When attached, it loads right away with the current cursor. Before attachment only the field
     * is set, and onResume's reload uses it.
     */
    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
        if (isAdded()) {
            loadDynamics(lastDynamicId, pageSize, doctorCode, yearMonth);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        // Only messages whose messageType attribute is commentMsg are counted; the empty default
        // makes all others skip. The badge is updated through runOnUiThread, so it changes on the
        // main thread whichever thread delivers the callback. For example, two matching messages
        // in one batch show a count of 2.
        for (EMMessage emMessage : list) {
            String messageType = emMessage.getStringAttribute("messageType", "");
            if (messageType.equals("commentMsg")) {
                requireActivity().runOnUiThread(() -> {
                    unreadCount++;
                    tvMsgNum.setText("您有" + unreadCount + "条新消息");
                    tvMsgNum.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes.
        reloadData();
    }

    /**
     * The remaining listener callbacks are empty; only command messages are handled.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }
}
