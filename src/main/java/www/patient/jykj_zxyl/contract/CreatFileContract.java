/*
 * Declares the presenter and view pair for loading a file record from a caller-built RequestBody
 * and deleting its basic or supplementary data. Each delete has its own success callback, and
 * errors reach the view as text through showErrorMessage.
 */
package www.patient.jykj_zxyl.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.CreatFileBean;

public class CreatFileContract {
    public interface Presenter extends BasePresenter<CreatFileView> {
        void getFileData(RequestBody body);
        void delBasic(String tag);
        void delInfo(String tag);
    }

    public interface CreatFileView extends BaseView {
        /**
         * 展示档案信息
         * @param bean
         */
        void showFileData(CreatFileBean bean);
        /**
         * 展示错误信息
         * @param error
         */
        void showErrorMessage(String error);
        /**
         * 删除基础资料
         */
        void onBasicDeleted();
        /**
         * 删除补充资料
         */
        void onInfoDeleted();
    }
}
