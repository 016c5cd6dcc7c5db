/*
 * Implements the comment presenter by turning each call into a JSON or multipart request through
 * ApiClient and routing the parsed reply to the attached view. Each request goes through
 * Transformer.switchSchedulers, most with an ILoadingView that forwards to the view's showLoading
 * and hideLoading. Each BaseObserver returns a tag from setTag that is also listed in
 * getRequestTags. A reply counts as success only when resCode is 1, and then resJsonData is parsed
 * into the bean the view expects. Both list calls use the same getCommentList endpoint and differ
 * only in loading code, tag and which view method receives the result.
 */
package www.patient.jykj_zxyl.science.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.AddCommentResultBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import com.hyphenate.easeui.entity.SensitiveWordBean;

public class CommentPresenter extends BasePresenterImpl<CommentContract.CommentView> implements CommentContract.Presenter{
    /**
     * One tag per request kind; each is returned by that request's setTag and also listed in
     * getRequestTags, so a new request needs its tag added in both places.
     */
    private static final String SEND_ADD_COMMENT_REQUEST_TAG="send_add_comment_request_tag";
    private static final String SEND_GET_COMMENT_REQUEST_TAG="send_get_comment_list_request_tag";
    private static final String SEND_GET_COMMENT_CHILD_REQUEST_TAG="send_get_comment_child_request_tag";

    private static final String SEND_GET_SENSITIVE_REQUEST_TAG = "send_get_sensitive_request_tag"; //获取敏感词

    @Override
    public void getSensitiveWord(Map<String, RequestBody> map) {
        // Uses the multipart API and Transformer.switchSchedulers() with no ILoadingView, so this request never shows
        // or hides a loading view.
        ApiClient.getApi().getSensitiveWord(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver(){
                    @Override
                    protected void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // Replies with a resCode other than 1 are ignored here, and errors only
                        // reach BaseObserver's own onError, so the view gets no callback in either
                        // case.
                        if (mView != null){
                            if (baseBean.getResCode() == 1){
                                // resJsonData holds a JSON array, parsed into a list of
                                // SensitiveWordBean.
                                List<SensitiveWordBean> beans = JsonUtils.parseList(baseBean.getResJsonData(), SensitiveWordBean.class);
                                mView.showSensitiveWordList(beans);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SENSITIVE_REQUEST_TAG;
                    }
                });
    }

    /**
     * 添加评论
     */
    @Override
    public void sendAddCommentRequest(String parentCode, String wareCourseCode, String userCode, String userName,
                                      String content, String replyUserCode, String replyUserName, String userType
            , String state) {
        // All nine arguments go into the JSON body unchanged, under keys with the same names, with
        // no checks on empty content or codes.
        HashMap<String,Object> params= RequestParams.create();
        params.put("parentCode",parentCode);
        params.put("wareCourseCode",wareCourseCode);
        params.put("userCode",userCode);
        params.put("userName",userName);
        params.put("content",content);
        params.put("replyUserCode",replyUserCode);
        params.put("replyUserName",replyUserName);
        params.put("userType",userType);
        params.put("state",state);
        RequestBody body= RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().addComment(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView!=null){
                            // Each request in this class passes its own loading code: 100 here,
                            // 101 for the top-level list and 102 for the child list.
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String err) {
                        super.onError(err);
                        // Transport failures end in showAddCommentError with BaseObserver's error
                        // text, and a reply whose resCode is not 1 ends there too with the
                        // server's resMsg.
                        if (mView!=null){
                            mView.showAddCommentError(err);
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView!=null){
                            if (baseBean.getResCode()==1){
                                // The parsed AddCommentResultBean is passed to the view without a
                                // null check.
                                AddCommentResultBean bean= JsonUtils.fromJson(baseBean.getResJsonData(),AddCommentResultBean.class);
                                mView.showAddCommentResult(bean);
                            }else mView.showAddCommentError(baseBean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_ADD_COMMENT_REQUEST_TAG;
                    }
                });
    }

    /**
     * 获取二级子评论列表
     */
    @Override
    public void sendCommentListChildRequest(String parentCode, String wareCourseCode, int rowNum, int pageNum) {
        // Same endpoint and body shape as sendCommentListRequest; here parentCode names the
        // comment whose replies are wanted, and rowNum and pageNum page through them, for example
        // rowNum 10 and pageNum 2 asks for the second page of ten.
        HashMap<String,Object> params= RequestParams.create();
        params.put("parentCode", parentCode);//评论父级Code
        params.put("wareCourseCode", wareCourseCode);
        params.put("rowNum", rowNum);//一页显示条数
        params.put("pageNum", pageNum);//第几页
        RequestBody body= RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getCommentList(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if(mView!=null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if(mView!=null){
                            mView.showLoading(102);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String err) {
                        // Failures are not reported to the view beyond BaseObserver's own
                        // handling, and a resCode other than 1 is also dropped, so no child list
                        // appears in either case.
                        super.onError(err);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView !=null){
                            if (baseBean.getResCode() ==1){
                                CommentListBean2 bean= JsonUtils.fromJson(baseBean.getResJsonData(),CommentListBean2.class);
                                // parentCode is captured from this call's argument, so each reply
                                // is handed to the view with the code of the comment it was
                                // requested for, even when several child requests overlap.
                                mView.showCommentChildList(bean,parentCode);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_COMMENT_CHILD_REQUEST_TAG;
                    }
                });
    }

    /**
     * 获取评论列表（一级评论）
     */
    @Override
    public void sendCommentListRequest(String parentCode, String wareCourseCode, int rowNum, int pageNum) {
        // The top-level list uses the same keys as the child list; with rowNum 10 and pageNum 1
        // the server is asked for the first ten comments.
        HashMap<String,Object> params= RequestParams.create();
        params.put("parentCode",parentCode);
        params.put("wareCourseCode",wareCourseCode);
        params.put("rowNum",rowNum);//行数：每一页查询多少条
        params.put("pageNum",pageNum);//第几页
        RequestBody body= RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getCommentList(body)
                    .compose(Transformer.switchSchedulers(new ILoadingView() {
                        @Override
                        public void hideLoadingView() {
                            if (mView!=null){
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void showLoadingView() {
                            if (mView!=null){
                                mView.showLoading(101);
                            }
                        }
                    }))
                    .subscribe(new BaseObserver() {
                        @Override
                        protected void onError(String err) {
                            super.onError(err);
                            // Unlike the child list, a failure here switches the view to its retry
                            // state, and a resCode other than 1 switches it to the empty state.
                            if(mView!=null){
                                mView.showRetry();
                            }
                        }

                        @Override
                        protected void onSuccessResult(BaseBean baseBean) {
                            if (mView!=null){
                                if (baseBean.getResCode() == 1){
                                    CommentListBean2 bean= JsonUtils.fromJson(baseBean.getResJsonData(),CommentListBean2.class);
                                    mView.showCommentList(bean);
                                }else mView.showEmpty();
                            }
                        }

                        @Override
                        protected String setTag() {
                            return SEND_GET_COMMENT_REQUEST_TAG;
                        }
                    });
    }

    /**
     * Returns the four tags the observers above report from setTag, one per request method.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_ADD_COMMENT_REQUEST_TAG,SEND_GET_COMMENT_REQUEST_TAG,SEND_GET_COMMENT_CHILD_REQUEST_TAG,
                SEND_GET_SENSITIVE_REQUEST_TAG};
    }
}
