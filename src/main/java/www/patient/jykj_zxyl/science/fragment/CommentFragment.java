/*
 * A bottom-sheet comment panel for one course: it lists top-level comments page by page, opens
 * each one's replies on demand, posts comments and replies after a sensitive-word check, and
 * deletes items the user may delete. The comments list is shared with the adapter and only changed
 * in place. The title count, the reply target fields and the selected positions are shared between
 * click handlers and presenter callbacks. Sending runs from the edit box to the sensitive-word
 * request, then showSensitiveWordList, the add request and showAddCommentResult, which places the
 * new item without a reload. The host must implement CommentCallback and receives count changes,
 * dismissal and a cache of loaded pages, which newInstance can hand back to skip the first
 * request.
 */
package www.patient.jykj_zxyl.science.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AddCommentResultBean;
import www.patient.jykj_zxyl.base.base_bean.CacheWareCourseCommentBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.KeyboardHeightUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBottomFragment;
import www.patient.jykj_zxyl.clinic.dialog.CommonButtomEditDialog;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.science.adapter.CommentListAdapter;
import www.patient.jykj_zxyl.science.contract.CommentContract;
import www.patient.jykj_zxyl.science.contract.CommentPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Acts as the view of CommentPresenter: each request sent through presenter is answered through
 * one of the show methods below.
 */
public class CommentFragment extends AbstractMvpBottomFragment<CommentContract.CommentView, CommentPresenter> implements CommentContract.CommentView {
    private JYKJApplication application;
    @BindView(R.id.ed_input_content)
    EditText edInputContent;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(com.hyphenate.easeui.R.id.tv_title)
    TextView tvTitleName;

    /**
     * replyCode, replyUserCode and replyUserName hold the current reply target; empty or null
     * means the next message is posted as a top-level comment. replyCode also carries the parent
     * code for a reply-page request.
     */
    private String wareCourseCode, patientCode, userName, replyCode, replyUserCode, replyUserName, state;
    private boolean isLoaded = false, isRefreshing = false;
    private CommentCallback callback;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    //子评论每页条数
    private int childPageSize = 5, commentCount;
    //子评论当前页码
    private int childPageIndex = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException unless the host activity implements CommentCallback;
        // setCallback can replace this reference later.
        callback = (CommentCallback) context;
        super.onAttach(context);
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        application = (JYKJApplication) getActivity().getApplication();
        patientCode = application.getUserInfo().getPatientCode();
        userName = application.getUserInfo().getUserName();
        Bundle arguments = getArguments();
        if (arguments != null) {
            wareCourseCode = arguments.getString("wareCourseCode");
            state = arguments.getString("state");
            // A cached list replaces the empty comments list before initAdapter binds the adapter
            // to that same object, so later updates mutate it rather than reassign it.
            comments = (List<CommentListBean2.WareCourseCommentListBean>) arguments.getSerializable("cacheList");
            // pageIndex resumes at the cached page, so the next load-more asks for the page after
            // it; it defaults to 1.
            pageIndex = arguments.getInt("pageIndex", 1);
            commentCount = arguments.getInt("commentCount");
        }
        // The adapter must exist before the listeners and the delete dialog refer to
        // commentAdapter.
        initAdapter();
        initListeners();
        initRefreshListener();
        // Only the delete row of this dialog is acted on, and it deletes selectedComment. The
        // edit entry is hidden.
        editDialog = new CommonButtomEditDialog(requireContext());
        editDialog.setEditVisible(false);
        editDialog.setListener(new CommonButtomEditDialog.OnEditDialogListener() {
            @Override
            public void onEditClick() {
            }

            @Override
            public void onDeleteClick() {
                editDialog.dismiss();
                if (selectedComment == null)
                    return;
                String parentCode = selectedComment.getParentCode();
                // A non-empty parent code other than "0" marks a reply. That branch relies on
                // parentPosition and selectedChildPosition from onChildItemClick; the other branch
                // relies on selectedChildPosition from onItemClick, used as a top-level row index.
                if (StringUtils.isNotEmpty(parentCode) && !parentCode.equals("0")) {
                    showLoadingDialog();
                    ApiClient.getInstance().deleteComment(selectedComment.getCode(), selectedComment.getState() + "", new ApiClient.ResultCallback() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onResult(boolean success, String message) {
                            dismissLoading();
                            if (success) {
                                CommentListBean2.WareCourseCommentListBean bean = comments.get(parentPosition);
                                List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList = bean.getWareCourseCommentList();
                                // Removal works on a copy because the child list may be an
                                // immutable singleton list set by insertReplyIntoParent.
                                List<CommentListBean2.WareCourseCommentListBean> mList = new ArrayList<>(wareCourseCommentList);
                                mList.remove(selectedChildPosition);
                                // Only this reply goes, so the parent's reply total and the
                                // overall count each drop by one, and the shown and cached child
                                // lists stay identical.
                                int replyTotal = bean.getReplyTotal();
                                bean.setWareCourseCommentList(mList);
                                bean.setCacheWareCourseCommentList(mList);
                                bean.setReplyTotal(replyTotal - 1);
                                --commentCount;
                                tvTitleName.setText(String.format("%d条评论", commentCount));
                                if (callback != null)
                                    callback.onCommentCountChanged(commentCount);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils2.showToast(message);
                            }
                        }
                    });
                } else {
                    showLoadingDialog();
                    ApiClient.getInstance().deleteComment(selectedComment.getCode(), selectedComment.getState() + "", new ApiClient.ResultCallback() {
                        @Override
                        public void onResult(boolean success, String message) {
                            dismissLoading();
                            if (success) {
                                //删除主评论成功
                                int replyTotal = comments.get(selectedChildPosition).getReplyTotal();
                                if (replyTotal > 0) {
                                    commentCount -= (replyTotal + 1);
                                } else {
                                    --commentCount;
                                }
                                tvTitleName.setText(String.format("%d条评论", commentCount));
                                // Removed only after its reply total has been read for the count
                                // above.
                                comments.remove(selectedChildPosition);
                                if (callback != null)
                                    callback.onCommentCountChanged(commentCount);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils2.showToast(message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private CommentListAdapter commentAdapter;
    /**
     * Same list instance the adapter holds; it is cleared, appended to, prepended to and removed
     * from in place, and not reassigned after initAdapter.
     */
    private List<CommentListBean2.WareCourseCommentListBean> comments = new ArrayList<>();
    /**
     * Set by the two click handlers in initAdapter and read by onDeleteClick;
     * selectedChildPosition doubles as the top-level row index when a top-level comment is chosen.
     */
    private CommentListBean2.WareCourseCommentListBean selectedComment;
    private int parentPosition, selectedChildPosition;
    private CommonButtomEditDialog editDialog;

    /**
     * 插入回复到对应的父评论下
     */
    private void insertReplyIntoParent(String parentCode, CommentListBean2.WareCourseCommentListBean bean) {
        // If no top-level comment has parentCode, nothing is changed and row 0 is refreshed.
        int insertPosition = 0;
        for (int i = 0; i < comments.size(); i++) {
            CommentListBean2.WareCourseCommentListBean parent = comments.get(i);
            if (parent.getCode().equals(parentCode)) {
                //找到对应的父评论，回复默认排到该父评论下的最前面
                List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList = parent.getWareCourseCommentList();
                if (!ListUtils.isEmpty(wareCourseCommentList)) {
                    // Copied so the prepend works even when the stored child list cannot grow.
                    List<CommentListBean2.WareCourseCommentListBean> mList = new ArrayList<>(wareCourseCommentList);
                    mList.add(0, bean);
                    parent.setCacheWareCourseCommentList(mList);
                    parent.setWareCourseCommentList(mList);
                } else {
                    //如果当前该父评论下没有任何二级评论
                    parent.setCacheWareCourseCommentList(Collections.singletonList(bean));
                    parent.setWareCourseCommentList(Collections.singletonList(bean));
                }
                // -1 is the same marker showCommentList puts on every loaded comment.
                // setShow(true) keeps the new reply visible, and the reply total grows by one for
                // it.
                comments.get(i).setOpenTotal(-1);
                comments.get(i).setShow(true);
                comments.get(i).setReplyTotal(parent.getReplyTotal() + 1);
                insertPosition = i;
                break;
            }
        }
        commentAdapter.notifyItemChanged(insertPosition);
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag is answered by snapping back to expanded, so a finger can't pull the sheet
            // down.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private void initListeners() {
        KeyboardHeightUtils.setListener(getActivity(), new KeyboardHeightUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int i) {
                // The keyboard listener is tied to the activity, so it can fire while the bound
                // view is null; then nothing is done. Hiding the keyboard restores the default
                // hint but leaves the reply target fields as they are.
                if (edInputContent == null) return;
                edInputContent.setHint("点击此处可以评论哦～");
            }

            @Override
            public void onKeyboardShow(int i) {
            }
        });
        ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told first, then the sheet is closed.
                if (callback != null)
                    callback.onDialogDismissed();
                dismiss();
            }
        });
        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's send action or a hardware Enter press submits.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A send action can arrive with both a down and an up event; only the down one
                    // goes on, so one press sends once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    String content = edInputContent.getText().toString();
                    // Nothing is posted yet: the text first goes to the sensitive-word check, and
                    // showSensitiveWordList posts it only when no word is flagged.
                    presenter.getSensitiveWord(sensitiveWordParams(content));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * cacheList must be Serializable, such as an ArrayList, or the cast throws. pageIndex and
     * commentCount should match that list so initData can show it without a request.
     */
    public static CommentFragment newInstance(String wareCourseCode, String state, int pageIndex, int commentCount, List<CommentListBean2.WareCourseCommentListBean> cacheList) {
        Bundle bundle = new Bundle();
        bundle.putString("wareCourseCode", wareCourseCode);
        bundle.putString("state", state);
        bundle.putInt("pageIndex", pageIndex);
        bundle.putInt("commentCount", commentCount);
        bundle.putSerializable("cacheList", (Serializable) cacheList);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //去重操作
    private List<CommentListBean2.WareCourseCommentListBean> removeDuplicateComments(List<CommentListBean2.WareCourseCommentListBean> list) {
        // Keeps the first item with each code and removes later ones in place, walking j downward
        // so a removal never shifts an index still to be checked. Codes A,B,A,C,B: i=0 drops the A
        // at index 2, giving A,B,C,B; i=1 drops the last B, giving A,B,C. Work grows with the
        // square of the size.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                CommentListBean2.WareCourseCommentListBean laterComment = list.get(j);
                CommentListBean2.WareCourseCommentListBean earlierComment = list.get(i);
                if (laterComment.getCode().equals(earlierComment.getCode())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private List<CommentListBean2.WareCourseCommentListBean> pageOfList(List<CommentListBean2.WareCourseCommentListBean> list, Integer pageNo, Integer pageSize) {
        // Returns the pageNo-th slice of pageSize items, pages counted from 1; a pageNo of 1 or
        // less starts at index 0. For 12 items, page 3 and size 5 start at 10 and stop after 2,
        // giving items 10 and 11. A page past the end, or a null or empty list, gives an empty
        // list.
        int total = pageSize;//每页个数
        List<CommentListBean2.WareCourseCommentListBean> newList = new ArrayList<>();//截取结果
        if (list != null && list.size() > 0) {
            int pageCount = 0;//从第几个数开始截取
            if (pageNo > 1) {
                pageCount = (pageNo - 1) * total;
            }
            int newEndIndex = pageCount;
            for (int i = 0; i < pageSize && i < list.size() - newEndIndex; i++) {
                newList.add(list.get(pageCount + i));
            }
        }
        return newList;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void appendChildReplies(String parentCode, List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList) {
        // An empty reply page changes nothing, not even the stored page index or openTotal.
        if (ListUtils.isEmpty(wareCourseCommentList)) {
            return;
        }
        int currentIndex = 0;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getCode().equals(parentCode)) {
                // Stores the shared childPageIndex, which the expand click already moved past the
                // requested page, so it reflects the last expand click rather than this parent
                // alone.
                comments.get(i).setChildPageIndex(childPageIndex);
                List<CommentListBean2.WareCourseCommentListBean> list = comments.get(i).getWareCourseCommentList();
                if (!ListUtils.isEmpty(list)) {
                    // New replies go after those already shown, and duplicates by code are
                    // dropped, since a reply inserted locally by insertReplyIntoParent can come
                    // back in a fetched page.
                    List<CommentListBean2.WareCourseCommentListBean> weList = new ArrayList<>(list);
                    weList.addAll(wareCourseCommentList);
                    removeDuplicateComments(weList);
                    comments.get(i).setWareCourseCommentList(weList);
                    comments.get(i).setCacheWareCourseCommentList(weList);
                } else {
                    // With no earlier replies, the response list itself is deduplicated and
                    // stored.
                    removeDuplicateComments(wareCourseCommentList);
                    comments.get(i).setWareCourseCommentList(wareCourseCommentList);
                    comments.get(i).setCacheWareCourseCommentList(wareCourseCommentList);
                }
                final int allChildTotal = comments.get(i).getReplyTotal();
                List<CommentListBean2.WareCourseCommentListBean> loadedReplies = comments.get(i).getWareCourseCommentList();
                // openTotal counts replies not yet loaded: with replyTotal 12 and 5 loaded it is
                // 7.
                comments.get(i).setOpenTotal(allChildTotal - loadedReplies.size());
                currentIndex = i;
                break;
            }
        }
        // If no parent matches, nothing changes and row 0 is refreshed.
        commentAdapter.notifyItemChanged(currentIndex);
    }

    private void initAdapter() {
        commentAdapter = new CommentListAdapter(R.layout.item_comment_base, comments);
        // The list never scrolls vertically on its own.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentAdapter.setReplyListener(new CommentListAdapter.ReplyListener() {
            @Override
            public void onReplyClick(String parentCode, String replyUserCode, String replyUserName) {
                // Replying to a reply still posts under its top-level parent, with the reply user
                // kept for the request and shown in the hint.
                CommentFragment.this.replyCode = parentCode;
                CommentFragment.this.replyUserCode = replyUserCode;
                CommentFragment.this.replyUserName = replyUserName;
                edInputContent.requestFocus();
                KeyboardUtils3.showSoftInput(getActivity(), edInputContent);
                edInputContent.setHint("回复" + replyUserName);
            }

            @Override
            public void onChildItemClick(int parentPosition, int childPosition) {
                // Kept for onDeleteClick's reply branch; the dialog opens only when canDelete is
                // 1.
                CommentFragment.this.parentPosition = parentPosition;
                CommentFragment.this.selectedChildPosition = childPosition;
                selectedComment = comments.get(parentPosition).getWareCourseCommentList().get(childPosition);
                if (selectedComment.getCanDelete() == 1) { // 判断是否可以删除
                    editDialog.show();
                }
            }
        });
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListBean2.WareCourseCommentListBean bean = comments.get(position);
                // Both child views first make this top-level comment the reply target; for the
                // expand view, replyCode is also the parent code sent in the reply request.
                CommentFragment.this.replyCode = bean.getCode();
                CommentFragment.this.replyUserCode = bean.getMainUserCode();
                CommentFragment.this.replyUserName = bean.getMainUserName();
                switch (view.getId()) {
                    case R.id.ll_replay_root:
                        //展开子评论
                        CommentFragment.this.childPageIndex = bean.getChildPageIndex();
                        int cacheTotal = bean.getOpenTotal();
                        int maxSize = bean.getReplyTotal();
                        // With no cached replies, the next page is requested and the shown flag
                        // set before the answer arrives in showCommentChildList; the page counter
                        // rises after the request is sent. With cached replies, the click only
                        // toggles their visibility, with no request.
                        if (ListUtils.isEmpty(bean.getCacheWareCourseCommentList())) {
                            presenter.sendCommentListChildRequest(replyCode, wareCourseCode, childPageSize, childPageIndex);
                            bean.setShow(true);
                            CommentFragment.this.childPageIndex++;
                        } else {
                            bean.setShow(!bean.isShow());
                            commentAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_replay_one_btn:
                        edInputContent.requestFocus();
                        KeyboardUtils3.showSoftInput(getActivity(), edInputContent);
                        edInputContent.setHint("回复" + bean.getMainUserName());
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A top-level row: its index goes into selectedChildPosition, which
                // onDeleteClick's top-level branch uses as the comments index.
                selectedChildPosition = position;
                selectedComment = comments.get(position);
                if (selectedComment.getCanDelete() == 1) { // 判断是否可以删除
                    editDialog.show();
                }
            }
        });
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex rises before the request, so showCommentList appends the answer
                // because the page is not 1.
                CommentFragment.this.pageIndex++;
                presenter.sendCommentListRequest(replyCode, wareCourseCode, pageSize, pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showCommentList clear the list and take the total from the
                // answer.
                CommentFragment.this.pageIndex = 1;
                presenter.sendCommentListRequest(replyCode, wareCourseCode, pageSize, pageIndex);
            }
        });
    }

    @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
    @Override
    protected void initData() {
        super.initData();
        // A cached list from newInstance is shown as is with its saved count and no request;
        // otherwise the first page is loaded.
        if (ListUtils.isEmpty(comments)) {
            presenter.sendCommentListRequest(replyCode, wareCourseCode, pageSize, pageIndex);
        } else {
            commentAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
            tvTitleName.setText(String.format("%d条评论", commentCount));
        }
    }

    @Override
    public void showAddCommentError(String message) {
        com.allen.library.utils.ToastUtils.showToast(message);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showAddCommentResult(AddCommentResultBean bean) {
        if (bean != null) {
            // The title and the host's count grow by one for any new comment or reply.
            ++commentCount;
            tvTitleName.setText(String.format("%d条评论", commentCount));
            if (callback != null)
                callback.onCommentCountChanged(commentCount);
            // The reply target is cleared, so the next message is a top-level comment unless
            // another reply is chosen.
            replyCode = "";
            replyUserCode = "";
            replyUserName = "";
            String parentCode = bean.getParentCode();
            // An empty parent code or "0" means a top-level comment, which goes to the top of the
            // list.
            if (StringUtils.isNotEmpty(parentCode) && !parentCode.equals("0")) {
                //如果是回复二级评论就放到对应的父评论位置
                insertReplyIntoParent(parentCode, buildCommentBean(bean));
            } else {
                //包装成一级评论并且默认放集合的第一位
                CommentListBean2.WareCourseCommentListBean beanSub = buildCommentBean(bean);
                comments.add(0, beanSub);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 将AddCommentResultBean包装成CommentListBean2.WareCourseCommentListBean
     *
     * @param bean 添加成功后的回调
     * @return CommentListBean2.WareCourseCommentListBean
     */
    protected CommentListBean2.WareCourseCommentListBean buildCommentBean(AddCommentResultBean bean) {
        CommentListBean2.WareCourseCommentListBean beanSub = new CommentListBean2.WareCourseCommentListBean();
        // A null bean gives an empty item.
        if (bean != null) {
            beanSub.setCode(bean.getCode());
            beanSub.setCreateDate(bean.getCreateDate());
            beanSub.setCreateTime(bean.getCreateTime());
            beanSub.setFlagDel(bean.getFlagDel());
            beanSub.setId(bean.getId());
            beanSub.setContent(bean.getContent());
            beanSub.setMainUserCode(bean.getMainUserCode());
            beanSub.setMainUserName(bean.getMainUserName());
            beanSub.setParentCode(bean.getParentCode());
            beanSub.setState(bean.getState());
            // The avatar is the signed-in user's, since that user just wrote this comment.
            beanSub.setUserLogoUrl(application.getUserInfo().getUserLogoUrl());
            beanSub.setUserType(bean.getUserType());
            beanSub.setWareCourseCode(bean.getWareCourseCode());
            beanSub.setReplyUserCode(bean.getReplyUserCode());
            beanSub.setReplyUserName(bean.getReplyUserName());
            // canDelete 1 lets the author delete the new item at once through the edit dialog.
            beanSub.setCanDelete(1);
            beanSub.setShow(true);
        }
        return beanSub;
    }

    /**
     * 获取底部弹窗的高度。一般设置1/2或者是2/3
     *
     * @return int
     */
    protected int getBottomSheetPeekHeight() {
        // Integer division: for heightPixels 1920 the result is 1920 - 640 + 100 = 1380, about two
        // thirds of the screen plus 100 pixels.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3 + 100;
    }

    @Override
    public void showSensitiveWordList(List<SensitiveWordBean> list) {
        // Only the first result is read; a null or empty answer does nothing, so the text stays in
        // the box unsent.
        if (list != null && list.size() > 0) {
            if (list.get(0).getSensitive() != null && list.get(0).getSensitive().size() > 0) {
                List<String> wordStrs = list.get(0).getSensitive();
                com.allen.library.utils.ToastUtils.showToast("您提交的信息包含敏感词汇");
                // htmlText is reset so highlighting starts from the box's current text, then each
                // flagged word is wrapped in red in turn.
                htmlText = null;
                for (int i = 0; i < wordStrs.size(); i++) {
                    setTextViewColors(edInputContent, wordStrs.get(i));
                }
            } else {
                // Posts with the current reply target; the result arrives in showAddCommentResult.
                // The box is cleared as soon as the request is sent, not when it succeeds.
                presenter.sendAddCommentRequest(replyCode, wareCourseCode, patientCode, userName, edInputContent.getText().toString(), replyUserCode, replyUserName, "6", state);
                edInputContent.setText("");
            }
        }
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    @Override
    public void showCommentList(CommentListBean2 data) {
        if (data != null) {
            // Page 1 resets the list and takes the total from the answer; later pages append.
            if (pageIndex == 1) {
                commentCount = data.getTotal();
                tvTitleName.setText(String.format("%d条评论", data.getTotal()));
                comments.clear();
                mRefreshLayout.finishRefresh();
            }
            List<CommentListBean2.WareCourseCommentListBean> wareCourseCommentList = data.getWareCourseCommentList();
            if (!ListUtils.isEmpty(wareCourseCommentList)) {
                comments.addAll(wareCourseCommentList);
                commentAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadMore();
            } else {
                // An empty later page means the end; on page 1 with no comments only the refresh
                // is finished.
                if (pageIndex != 1) { // 最后一页
                    mRefreshLayout.finishLoadMore();
                }
            }
            // Every loaded comment, old and new, is reset to openTotal -1.
            for (CommentListBean2.WareCourseCommentListBean bean : comments) {
                bean.setOpenTotal(-1);
            }
            if (callback != null) {
                CacheWareCourseCommentBean cacheBean = new CacheWareCourseCommentBean();
                cacheBean.setPageIndex(pageIndex);
                cacheBean.setList(comments);
                int total = data.getTotal();
                // A total of 0 in the answer falls back to the local count.
                if (total != 0) {
                    cacheBean.setCommentCount(total);
                } else {
                    cacheBean.setCommentCount(commentCount);
                }
                // The host gets the page index, the list and the count, which it can pass back
                // through newInstance.
                callback.saveCommentCache(wareCourseCode, cacheBean);
            }
        }
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading(int foot) {
        // Only the code 100 shows the blocking dialog; other codes show nothing here.
        if (foot == 100) {
            showLoadingDialog();
        }
    }

    @Override
    public void showRetry() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showCommentChildList(CommentListBean2 data, String code) {
        // The reply page goes under the parent with this code; replyCode is then cleared, since
        // the expand click set it only as the request's parent code.
        appendChildReplies(code, data.getWareCourseCommentList());
        replyCode = "";
    }

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            // Each value becomes a multipart/form-data part; a null value is sent as an empty
            // string.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }

    // 提交敏感词检测的通用方法
    private Map<String, RequestBody> sensitiveWordParams(String content) {
        // Builds one check item with the content and flag "1", serialises the params map to JSON
        // and sends it as the single jsonDataInfo field.
        final Map<String, String> map = new HashMap<>();
        final HashMap<String, Object> params = RequestParams.create();
        List<SensitiveWordBean> list = new ArrayList<>();
        SensitiveWordBean bean = new SensitiveWordBean();
        bean.setContent(content);
        bean.setFlag("1");
        list.add(bean);
        params.put("check", list);
        map.put("jsonDataInfo", RequestBodyUtils.toJson(params));
        return generateRequestBody(map);
    }

    private void setTextViewColors(EditText editText, String wordStr) {
        String colorStr = wordStr;
        //这里是保存这次修改完成后的新内容
        // 首先取出editText中全部内容（普通文本内容，不包含标签）
        if (StringUtils.isNotEmpty(htmlText))
            plainText = htmlText;
        else
            plainText = editText.getText().toString().trim();
        //在新内容里，将这几个字包一层html标签，使其显示成红色
        colorStr = "<font color = '#FF0000'>" + colorStr + "</font>";
        //将 几个字 替换成处理后的带有html标签的字符串（处理后的新内容就产生了）
        if (plainText.contains(wordStr)) {
            // String.replace changes every occurrence. Because htmlText carries over between
            // calls, each word is wrapped on top of earlier ones: for the text "ab cd" with words
            // ab then cd, the second call starts from the text with ab already red and wraps cd
            // too.
            htmlText = plainText.replace(wordStr, colorStr);
        }
        //让EditText获取修改后的新内容，显示到screen里
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            editText.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            editText.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * htmlText holds the highlighted text across setTextViewColors calls and is reset to null
     * before each new check; plainText is only that method's working copy.
     */
    private String htmlText, plainText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_comment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dismiss listener tells the host, then runs the fragment's own onDismiss.
        final BottomSheetDialog d = (BottomSheetDialog) getDialog();
        if (d != null) {
            d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null)
                        callback.onDialogDismissed();
                    CommentFragment.this.onDismiss(dialog);
                }
            });
        }
        Window window = d.getWindow();
        View view = window.findViewById(R.id.design_bottom_sheet);
        // The sheet container's background is made transparent so only the inflated layout's
        // background shows.
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        view.setBackgroundDrawable(drawable);
        FrameLayout bottomSheet = (FrameLayout) d.getDelegate().findViewById(R.id.design_bottom_sheet);
        //单独设置底部弹窗的高度
        if (bottomSheet != null) {
            // Height and peek height get the same value, so the sheet opens at that fixed height,
            // and it cannot be hidden.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            int _peekHeight = getBottomSheetPeekHeight();
            layoutParams.height = _peekHeight;
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            //不允许下滑隐藏
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(_peekHeight);
        }
    }

    /**
     * saveCommentCache gets each loaded page; onDialogDismissed is called from the back button and
     * from the dismiss listener; onCommentCountChanged gets the new total after each add or
     * delete.
     */
    public interface CommentCallback {
        void saveCommentCache(String wareCourseCode, CacheWareCourseCommentBean cacheBean);

        void onDialogDismissed();

        void onCommentCountChanged(int commentCount);
    }
}
