/*
 * Shows one doctor's dynamic post (author, text, image grid, likes and a paged comment list) and
 * lets the current patient like or unlike it, comment, reply, delete comments and, with
 * permission, delete the post. initView reads the doctorCode and dynamicId extras and wires the
 * toolbar, listeners and comment adapter. initData asks the presenter for the details, and
 * showDynamicDetails fills the header, then calls autoRefresh, which requests the first comment
 * page. Comment and reply text first goes through a sensitive-word check. showSensitiveWords then
 * either highlights the flagged words in the open dialog or releases the comment, using the
 * replyDynamicId, commentContent, replyCommentId and isReply fields set just before. After a
 * successful action the code reloads the details or the comment list.
 */
package www.patient.jykj_zxyl.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.utils.ToastUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.adapter.CommentDoctorDynamicAdapter;
import www.patient.jykj_zxyl.clinic.adapter.DynamicImgAdapter;
import www.patient.jykj_zxyl.clinic.dialog.CommentDialog;
import www.patient.jykj_zxyl.clinic.dialog.CommonButtomEditDialog;
import www.patient.jykj_zxyl.clinic.dialog.CommonConfirmDialog3;
import www.patient.jykj_zxyl.clinic.pop.DynamicActionPopup;
import www.patient.jykj_zxyl.contract.DoctorDynamicDetailsContract;
import www.patient.jykj_zxyl.contract.DoctorDynamicDetailsPresenter;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

/**
 * Receives presenter results through the DoctorDynamicDetailsView callbacks: details, comment
 * pages, sensitive-word results, release confirmation and loading state.
 */
public class DoctorDynamicDetailsActivity extends AbstractMvpBaseActivity<DoctorDynamicDetailsContract.DoctorDynamicDetailsView, DoctorDynamicDetailsPresenter>
        implements DoctorDynamicDetailsContract.DoctorDynamicDetailsView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;

    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;

    @BindView(R.id.iv_ope)
    ImageView ivOpe;


    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_date)
    TextView tvDate;


    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.lin_like)
    LinearLayout linLike;

    @BindView(R.id.lin_comment_like)
    LinearLayout linCommentLike;

    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_image_search)
    ImageView rightImageSearch;

    private JYKJApplication app;
    private DynamicActionPopup actionPopup;
    /**
     * Read from the "doctorCode" extra; showDynamicDetails calls equals on it, so it must be
     * non-null by the time details arrive.
     */
    private String doctorCode;//动态用户编码  删除权限
    private MoreMenuPopup moreMenu;

    /**
     * Starts as an empty bean so the like button has an object to read before details load;
     * showDynamicDetails replaces it with the server's bean.
     */
    private DoctorDynamicListBean.RecordsBean dynamicBean = new DoctorDynamicListBean.RecordsBean();


    private CommentDialog commentDialog;
    /**
     * Read from the "dynamicId" extra and sent with the details request, every comment-page
     * request and every comment release.
     */
    private String dynamicId;
    /**
     * Backing list shared with commentAdapter; the positions given to item-click callbacks index
     * into it. It is cleared when page 1 arrives and appended to for later pages.
     */
    private List<DoctorDynamicListBean.CommentListBean> comments = new ArrayList<>();
    /**
     * Scratch list reused for each page's converted records before they are appended to comments.
     */
    private List<DoctorDynamicListBean.CommentListBean> tempComments = new ArrayList<>();
    private CommentDoctorDynamicAdapter commentAdapter;

    /**
     * Sent with every comment request. In showCommentList, a page with this many records is
     * the only case that sets a new cursor.
     */
    private int pageSize = 10;
    /**
     * Load-more cursor taken from the last record of a full page; while it is 0, onLoadMore sends
     * no request and only closes the loader.
     */
    private int lastCommentId;

    /**
     * Pending comment state: written just before the sensitive-word request and read in
     * showSensitiveWords to build the release body.
     */
    private String replyDynamicId;
    private String commentContent;
    private String replyCommentId;
    /**
     * True for a reply (parentId = replyCommentId), false for a top-level comment (parentId = "").
     */
    private boolean isReply = false;

    private String inputText ;
    /**
     * Holds the HTML built so far while several sensitive words are highlighted in turn;
     * showSensitiveWords sets it to null before each pass.
     */
    private String htmlContent ;

    private CommonButtomEditDialog editDialog;
    private CommonConfirmDialog3 confirmDialog;

    /**
     * 高亮敏感词
     */
    private void highlightSensitiveWord(EditText sendEdit, String keyWord) {
        // The first word of a pass starts from the edit's trimmed text; each later word continues
        // from htmlContent so earlier highlights stay. Example: text "a b" with words ["a","b"]
        // first gives a red "a", then a red "b" added to that same markup.
        if (StringUtils.isNotEmpty(htmlContent)) {
            inputText = htmlContent;
        } else {
            inputText = sendEdit.getText().toString().trim();
        }
        String highlighted = "<font color = '" + "#FF0000" + "'>" + keyWord + "</font>";
        // String.replace wraps every occurrence of the word, not only the first.
        htmlContent = inputText.replace(keyWord, highlighted);
        // 显示HTML内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sendEdit.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY));
        } else {
            sendEdit.setText(Html.fromHtml(htmlContent));
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_dynamic_details;
    }

    @Override
    protected void initView() {
        super.initView();

        // Extras may be missing, in which case doctorCode and dynamicId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
            dynamicId = bundle.getString("dynamicId");
        }
        app = (JYKJApplication) getApplication();
        // The refresh listener and comment adapter are set up here, before any details result can
        // call autoRefresh and deliver comment pages.
        setToolBar();
        addListener();
        initCommentList();
    }

    @Override
    protected void initData() {
        super.initData();
        // The result arrives in showDynamicDetails, which then starts the comment load.
        mPresenter.getDynamicDetails(buildDynamicDetailBody());
    }

    /**
     * 点赞
     */
    private void showLikeMenu(String dynamicId, int optType, View anchor) {
        // optType 0 means like and 1 means cancel like; addListener chooses it from isLikedBy. A
        // new popup is built on each call.
        actionPopup = new DynamicActionPopup(optType, DoctorDynamicDetailsActivity.this);
        if (actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            actionPopup.showAt(anchor);
            actionPopup.setItemActionListener(new DynamicActionPopup.ItemActionListener() {
                @Override
                public void onLikeClick() {
                    // Each result callback below closes this loading dialog, on success and on
                    // failure.
                    showDialogLoading();
                    if (optType == 0) {
                        //点赞
                        ApiClient.getInstance().likeDynamic(dynamicId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String message) {
                                dismissLoading();
                                if (success) {
                                    // The patient is appended to the local like list, then the
                                    // details are fetched again; showDynamicDetails then replaces
                                    // dynamicBean with the server's copy.
                                    List<DoctorDynamicListBean.LikeBean> likeList = dynamicBean.getLikeList();
                                    DoctorDynamicListBean.LikeBean likeBean = new DoctorDynamicListBean.LikeBean();
                                    likeBean.setUserCode(app.getUserInfo().getPatientCode());
                                    likeBean.setUserName(app.getUserInfo().getUserName());
                                    likeBean.setUserType(app.getUserInfo().getUserUseType());
                                    likeList.add(likeBean);
                                    //刷新点赞列表
                                    mPresenter.getDynamicDetails(buildDynamicDetailBody());
                                    actionPopup.dismiss();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            }
                        });
                    } else {
                        //取消点赞
                        ApiClient.getInstance().cancelLikeDynamic(dynamicId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String message) {
                                dismissLoading();
                                if (success) {
                                    List<DoctorDynamicListBean.LikeBean> likeList = dynamicBean.getLikeList();
                                    //删除自己
                                    likeList.remove(findLikeIndex(likeList, app.getUserInfo().getPatientCode()));
                                    mPresenter.getDynamicDetails(buildDynamicDetailBody());
                                    actionPopup.dismiss();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onCommentClick() {
                    // A top-level comment: showSensitiveWords will release it with an empty
                    // parentId.
                    isReply = false;
                    replyDynamicId = dynamicId;
                    Bundle bundle = new Bundle();
                    bundle.putString("hintStr", "评论：");
                    commentDialog = new CommentDialog();
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "input");
                    commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                        @Override
                        public void onSend(String content) {
                            //评论
                            commentContent = content;
                            // Only the sensitive-word check is sent here; the comment is released
                            // later in showSensitiveWords if no word is flagged.
                            mPresenter.getSensitiveWord(buildSensitiveCheckParams(commentContent));

                        }
                    });
                }
            });
        }
    }

    /**
     * 查看图片
     */
    private void showBigImages(int pos, List<String> urls) {
        // ShowBigImageActivity receives the tapped index as "pos" and the whole URL list as
        // "urls".
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putSerializable("urls", (Serializable) urls);
        Intent intent = new Intent(DoctorDynamicDetailsActivity.this,
                ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void addListener() {
        ivOpe.setOnClickListener(v -> {
            // A patient whose code is already in the like list gets the cancel menu (1); otherwise
            // the like menu (0).
            if (isLikedBy(dynamicBean.getLikeList(), app.getUserInfo().getPatientCode())) {
                showLikeMenu(dynamicBean.getDynamicId(), 1, v);
            } else {
                showLikeMenu(dynamicBean.getDynamicId(), 0, v);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                //刷新
                pageIndex = 1;
                mPresenter.pageCommentList(buildCommentListBody(""));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more sends lastCommentId as the cursor. When it is still 0, no full page
                // has been seen, so the loader is only closed.
                pageIndex++;
                if (lastCommentId != 0) {
                    mPresenter.pageCommentList(buildCommentListBody(lastCommentId + ""));
                } else {
                    layout.finishLoadMore();
                }
            }
        });

    }


    /**
     * 解析参数
     */
    public static Map<String, RequestBody> buildMultipartParams(Map<String, String> inputParamsMap) {
        // Each value becomes a multipart/form-data part under its key; a null value is sent as "".
        // Example: {"jsonDataInfo": json} gives a one-entry map.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : inputParamsMap.keySet()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), inputParamsMap.get(key) == null ? "" : inputParamsMap.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }

    /**
     * 医生动态详情
     */
    private RequestBody buildDynamicDetailBody() {
        // The base map from RequestParams.create gets dynamicId, and the map is serialized into a
        // request body.
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("dynamicId", dynamicId);
        return RequestBodyUtils.toRequestBody(hashMap);
    }


    private int findLikeIndex(List<DoctorDynamicListBean.LikeBean> likeList, String patientCode) {
        // Linear search that stops at the first entry whose userCode matches; it returns 0 for an
        // empty list or no match. Each entry needs a non-null userCode, since equals is called on
        // it.
        int index = 0;
        for (int i = 0; i < likeList.size(); i++) {
            if (likeList.get(i).getUserCode().equals(patientCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void setToolBar() {
        // The left title closes the screen and the right title toggles the more menu.
        toolbar.setMainTitle("动态详情");
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleClickListener(v -> showMoreMenu(v));
    }

    @Override
    public void showDynamicDetails(DoctorDynamicListBean.RecordsBean bean) {
        // The post's owner always gets delete permission; for anyone else the flag from the server
        // stands.
        if (doctorCode.equals(app.getUserInfo().getPatientCode())) {
            bean.setDelPermission(true);
        }
        // From here on, like clicks and the comment-visibility logic read this bean.
        dynamicBean = bean;
        Glide.with(this).load(dynamicBean.getUserLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivUserHead);
        tvUserName.setText(dynamicBean.getDoctorName());
        // Department and title are shown as "（department | title）".
        tvDepartmentTitle.setText(String.format("（%s | %s）", dynamicBean.getDepartmentName(), dynamicBean.getDoctorTitle()));
        tvHospitalName.setText(dynamicBean.getHospitalName());
        tvContent.setText(dynamicBean.getContent());
        showImages(dynamicBean.getImgUrls());
        tvDate.setText(dynamicBean.getCreateDate());


        // The delete control is visible only with permission. Confirming calls deleteDynamic; on
        // success the activity returns result code 1000 to its caller and finishes.
        if (dynamicBean.isDelPermission()) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    confirmDialog = new CommonConfirmDialog3(DoctorDynamicDetailsActivity.this);
                    confirmDialog.setTitleText("删除动态");
                    confirmDialog.setContentString("您是否要删除此条动态？");
                    confirmDialog.show();
                    confirmDialog.setConfirmListener(new CommonConfirmDialog3.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //动态删除
                            ApiClient.getInstance().deleteDynamic(bean.getDynamicId(), new ApiClient.ResultCallback() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    dismissLoading();
                                    if (success) {
                                        setResult(1000);
                                        finish();
                                    } else {
                                        ToastUtils.showToast(message);
                                    }
                                }
                            });

                        }
                    });

                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        //点赞
        List<DoctorDynamicListBean.LikeBean> likeList = dynamicBean.getLikeList();
        // Names are joined with "," and the last one has none; for likes A, B, C the text reads
        // "A,B,C". Null entries add no name.
        if (!CollectionUtils.isEmpty(likeList)) {
            linLike.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = SpanUtils.with(findViewById(R.id.tv_like_name));
            for (int i = 0; i < likeList.size(); i++) {
                if (likeList.get(i) != null) {
                    if (i == likeList.size() - 1) {
                        spanUtils.append(likeList.get(i).getUserName());
                    } else {
                        spanUtils.append(likeList.get(i).getUserName() + ",");
                    }
                }

                // SpanUtils applies this clickable color span to the segment appended just before
                // it.
                spanUtils.setClickSpan(getResources().getColor(R.color.color_799dfe), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // create() builds the spanned text and sets it on the TextView given to
            // SpanUtils.with.
            spanUtils.create();
        }

        // Starts the comment load through onRefresh, so comments are requested only after the
        // details have been shown.
        refreshLayout.autoRefresh();
    }


    /**
     * 评论的列表
     */
    private RequestBody buildCommentListBody(String lastCommentId) {
        // lastCommentId is "" for the first page, or the cursor from the last full page.
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("dynamicId", dynamicId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("lastCommentId", lastCommentId);
        return RequestBodyUtils.toRequestBody(hashMap);
    }


    /**
     * replyCommentId becomes parentId; "" marks a top-level comment.
     */
    private RequestBody buildCommentBody(String dynamicId, String content, String replyCommentId) {
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("dynamicId", dynamicId);
        hashMap.put("content", content);
        hashMap.put("parentId", replyCommentId);
        return RequestBodyUtils.toRequestBody(hashMap);
    }

    /**
     * Returns false for a null or empty list, and true at the first entry whose userCode equals
     * patientCode.
     */
    private boolean isLikedBy(List<DoctorDynamicListBean.LikeBean> likeList, String patientCode) {
        if (!CollectionUtils.isEmpty(likeList)) {
            for (DoctorDynamicListBean.LikeBean likeBean : likeList) {
                if (likeBean.getUserCode().equals(patientCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initCommentList() {
        // The comment list does not scroll by itself; its rows lay out inside the surrounding
        // refresh layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DoctorDynamicDetailsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvComment.setLayoutManager(linearLayoutManager);
        // The adapter wraps the comments list, which later setNewData calls pass again.
        commentAdapter = new CommentDoctorDynamicAdapter(R.layout.item_comment_doctor_dynamic, comments);
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the avatar or name views opens a bottom dialog with editing hidden,
                // which offers deletion of that comment.
                switch (view.getId()) {
                    case R.id.civUserHead:
                    case 2131299683:
                    case R.id.tvUserName:
                        editDialog = new CommonButtomEditDialog(DoctorDynamicDetailsActivity.this);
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
                                //删除
                                ApiClient.getInstance().deleteComment(comments.get(position).getCommentId() + "", new ApiClient.ResultCallback() {
                                    @Override
                                    public void onResult(boolean success, String message) {
                                        dismissLoading();
                                        if (success) {
                                            // A successful deletion reloads from page 1 through
                                            // onRefresh.
                                            refreshLayout.autoRefresh();
                                        } else {
                                            ToastUtils.showToast(message);
                                        }
                                    }
                                });

                            }
                        });
                        break;
                    case R.id.tvReply:
                        //回复
                        replyDynamicId = dynamicId;
                        replyCommentId = comments.get(position).getCommentId() + "";
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("hintStr", "回复" + comments.get(position).getUserName() + "：");
                        commentDialog = new CommentDialog();
                        commentDialog.setArguments(bundle1);
                        commentDialog.show(getSupportFragmentManager(), "input");
                        commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                            @Override
                            public void onSend(String content) {
                                commentContent = content;
                                isReply = true;
                                mPresenter.getSensitiveWord(buildSensitiveCheckParams(commentContent));

                            }
                        });
                        break;
                    default:
                        break;
                }
            }


        });

        // Replies started from inside the adapter pass the user name and comment id; the reply
        // state fields are written only once text is sent.
        commentAdapter.setReplyListener(new CommentDoctorDynamicAdapter.CommentActionListener() {
            @Override
            public void onReply(String userName, final String commentId) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("hintStr", "回复" + userName + "：");
                commentDialog = new CommentDialog();
                commentDialog.setArguments(bundle1);
                commentDialog.show(getSupportFragmentManager(), "input");
                commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                    @Override
                    public void onSend(String content) {
                        //回复
                        replyDynamicId = dynamicId;
                        replyCommentId = commentId;
                        commentContent = content;
                        isReply = true;
                        mPresenter.getSensitiveWord(buildSensitiveCheckParams(commentContent));
                    }
                });
            }

            @Override
            public void onDelete(final String commentId) {
                // Same delete dialog as the row click, but with the comment id supplied by the
                // adapter.
                editDialog = new CommonButtomEditDialog(DoctorDynamicDetailsActivity.this);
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
                        //删除
                        ApiClient.getInstance().deleteComment(commentId, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String message) {
                                dismissLoading();
                                if (success) {
                                    refreshLayout.autoRefresh();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            }
                        });

                    }
                });
            }
        });

    }

    @Override
    public void showCommentList(DoctorDynamicListBean bean) {
        // Both indicators are stopped for any response, whether it came from a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 means a fresh load, so earlier rows are dropped before the new ones are appended.
        if (bean.getCurrent() == 1) {
            comments.clear();
        }
        if (!CollectionUtils.isEmpty(bean.getRecords())) {
            // A shorter page marks the end. Example: with pageSize 10, a page of 7 records calls
            // setNoMoreData and lastCommentId keeps its earlier value.
            if (bean.getRecords().size() == pageSize) {
                // Only a page with pageSize (10) records sets the cursor. The cursor is the
                // id at index 9, the last of those 10 records.
                lastCommentId = bean.getRecords().get(9).getCommentId();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            // Each record is converted to a CommentListBean by copying nine fields one by one,
            // then the batch is appended to comments.
            tempComments.clear();
            for (int i = 0; i < bean.getRecords().size(); i++) {
                DoctorDynamicListBean.RecordsBean recordsBean = bean.getRecords().get(i);
                DoctorDynamicListBean.CommentListBean commentListBean = new DoctorDynamicListBean.CommentListBean();
                commentListBean.setCommentId(recordsBean.getCommentId());
                commentListBean.setContent(recordsBean.getContent());
                commentListBean.setCreateDate(recordsBean.getCreateDate());
                commentListBean.setDelPermission(recordsBean.isDelPermission());
                commentListBean.setUserCode(recordsBean.getUserCode());
                commentListBean.setReplyCount(recordsBean.getReplyCount());
                commentListBean.setLogoUrl(recordsBean.getLogoUrl());
                commentListBean.setUserName(recordsBean.getUserName());
                commentListBean.setUserType(recordsBean.getUserType());
                tempComments.add(commentListBean);
            }

            comments.addAll(tempComments);
        }

        // The combined likes-and-comments block is hidden only when both lists are empty.
        if (CollectionUtils.isEmpty(dynamicBean.getLikeList()) && CollectionUtils.isEmpty(comments)) {
            linCommentLike.setVisibility(View.GONE);
        } else {
            linCommentLike.setVisibility(View.VISIBLE);
        }

        // The separator line is shown only when likes and comments are both present; with no
        // likes, the like row is hidden too.
        if (!CollectionUtils.isEmpty(dynamicBean.getLikeList())) {
            if (!CollectionUtils.isEmpty(comments)) {
                viewLine.setVisibility(View.VISIBLE);
                rvComment.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
                rvComment.setVisibility(View.GONE);
            }
        } else {
            linLike.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            if (!CollectionUtils.isEmpty(comments)) {
                rvComment.setVisibility(View.VISIBLE);
            } else {
                rvComment.setVisibility(View.GONE);
            }
        }
        // Hands the same accumulated comments list to the adapter to redraw.
        commentAdapter.setNewData(comments);
    }

    @Override
    public void showEmpty() {
        // Also stops the refresh and load-more indicators so they do not keep spinning on an empty
        // result.
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    private void showImages(List<String> imgUrls) {
        RecyclerView.Adapter adapter;
        // The first call builds a 3-column, non-scrolling grid with spacing and its adapter; later
        // calls only replace the adapter's data. The decoration is added once because that branch
        // runs only while no adapter is set.
        if ((adapter = rvList.getAdapter()) == null) {
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.addItemDecoration(new SpacesItemDecoration(7));

            // 固定大小
            rvList.setHasFixedSize(true);
            rvList.setNestedScrollingEnabled(false);
            rvList.setItemViewCacheSize(200);

            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            rvList.setRecycledViewPool(pool);

            BaseQuickAdapter<String, BaseViewHolder> adpater = new DynamicImgAdapter(
                    this, R.layout.item_dynamic_img, imgUrls);
            adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the viewer at the tapped index with the URL list captured when this
                    // adapter was created.
                    showBigImages(position, imgUrls);
                }
            });
            rvList.setAdapter(adpater);
        } else {
            if (adapter instanceof DynamicImgAdapter) {
                DynamicImgAdapter imgAdapter = (DynamicImgAdapter) adapter;
                imgAdapter.replaceData(imgUrls);
                imgAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showMoreMenu(View v) {
        // The popup is created once and reused; each tap toggles it under rightImageSearch.
        if (moreMenu == null) {
            moreMenu = new MoreMenuPopup(this);
        }
        if (!moreMenu.isShowing()) {
            moreMenu.showAsDropDown(rightImageSearch, 0, 0);
        } else {
            moreMenu.dismiss();
        }
    }

    /**
     * 敏感词检测
     */
    private Map<String, RequestBody> buildSensitiveCheckParams(String commentContent) {
        // Builds {"check":[{content, flag "1"}]} on top of the base params, serializes it to JSON
        // under "jsonDataInfo", and sends it as multipart form parts.
        Map<String, String> map = new HashMap<>();
        HashMap<String, Object> hashMap = RequestParams.create();
        List<SensitiveWordBean> list = new ArrayList<>();
        SensitiveWordBean bean = new SensitiveWordBean();
        bean.setContent(commentContent);
        bean.setFlag("1");
        list.add(bean);
        hashMap.put("check", list);
        map.put("jsonDataInfo", RequestBodyUtils.toJson(hashMap));
        return buildMultipartParams(map);
    }

    @Override
    public void showSensitiveWords(List<SensitiveWordBean> list) {
        // A null or empty result returns without releasing the comment.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Only the first result is read, matching the single item sent by
        // buildSensitiveCheckParams.
        if (list.get(0).getSensitive() != null && list.get(0).getSensitive().size() > 0) {
            // 包含敏感词
            List<String> stringList = list.get(0).getSensitive();
            int count = stringList.size();
            ToastUtils.showToast("您提交的信息包含敏感词汇");
            // Clearing htmlContent makes the first word start again from the dialog's current
            // text. Each flagged word is then highlighted in turn, so the marks build up.
            htmlContent = null;
            for (int i = 0; i < count; i++) {
                highlightSensitiveWord(commentDialog.commentEdit, stringList.get(i));
            }
        } else {
            // isReply picks the parentId: replyCommentId for a reply, "" for a top-level comment.
            if (isReply) {
                //回复
                mPresenter.releaseTheComment(buildCommentBody(replyDynamicId, commentContent, replyCommentId));
            } else {
                //评论
                mPresenter.releaseTheComment(buildCommentBody(replyDynamicId, commentContent, ""));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Also closes the dialog-style loading opened by showLoading and showDialogLoading.
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onCommentReleased(String msg) {
        // Closes the input dialog and any open like popup, shows the server's message, then
        // reloads comments from page 1.
        commentDialog.dismiss();
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
        ToastUtils.showToast(msg);
        refreshLayout.autoRefresh();
    }

    @Override
    public void showLoading(int code) {
        // The code argument is ignored; every request shows the same dialog loading.
        showDialogLoading();
    }
}
