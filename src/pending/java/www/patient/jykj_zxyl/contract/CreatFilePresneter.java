package www.patient.jykj_zxyl.contract;

import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.CreatFileBean;

/**
 * Each outcome reaches the view only while mView is attached; resCode 1 is success and any other
 * code is failure.
 */
public class CreatFilePresneter extends BasePresenterImpl<CreatFileContract.CreatFileView> implements CreatFileContract.Presenter {
    private static final String GET_FILE_DATA="get_file_data";
    private static final String DEL_BASIC_DATA="del_basic_data";
    private static final String DEL_INFO="del_info";
    @Override
    public void getFileData(RequestBody body) {
        // The caller builds the request body; this presenter adds no parameters.
        ApiClient.getApi().getFileData(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Loading calls are skipped once the view has detached, so a late response
                        // cannot call into a missing view.
                        if(mView!=null)
                            mView.showLoading(100);

                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView!=null)
                            mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return GET_FILE_DATA;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if(mView!=null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            int resCode = baseBean.getResCode();
                            // Logs the raw response before parsing, whatever the result code.
                            LogUtils.d("档案信息  "+baseBean.getResJsonData());
                            if(resCode == 1){
                                CreatFileBean fileBean = JsonUtils.fromJson(baseBean.getResJsonData(), CreatFileBean.class);
                                mView.showFileData(fileBean);
                            }else{
                                // A non-1 resCode is handled like a network failure: the view
                                // offers a retry.
                                mView.showRetry();
                            }
                        }
                    }
                });
    }

    @Override
    public void delBasic(String tag) {
        // The request is sent with no body or parameters.
        ApiClient.getApi().deleteBasic()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView!=null)
                        mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView!=null)
                        mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return DEL_BASIC_DATA;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if(mView!=null){
                            // A network failure shows a fixed message, while a server rejection
                            // below shows the server's own resMsg.
                            mView.showErrorMessage("删除失败");
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            int resCode = baseBean.getResCode();
                            LogUtils.d("删除  "+baseBean.getResJsonData());
                            if(resCode==1){
                                mView.onBasicDeleted();
                            }else{
                                mView.showErrorMessage(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void delInfo(String tag) {
        // Same flow as delBasic; success is reported through onInfoDeleted instead of
        // onBasicDeleted.
        ApiClient.getApi().deleteInfo()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView!=null)
                            mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView!=null)
                            mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return DEL_INFO;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if(mView!=null){
                            mView.showErrorMessage("删除失败");
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            int resCode = baseBean.getResCode();
                            LogUtils.d("删除  "+baseBean.getResJsonData());
                            if(resCode==1){
                                mView.onInfoDeleted();
                            }else{
                                mView.showErrorMessage(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Tags of all three requests; keep these in step with the setTag values.
        return new Object[]{GET_FILE_DATA,DEL_BASIC_DATA,DEL_INFO};
    }
}
