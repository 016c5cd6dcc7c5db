/*
 * Declares the contract for uploading health check pictures. The presenter loads check types,
 * uploads images and submits a record with six image URL slots. The view gets the type list, the
 * uploaded URLs, and a success or error result.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

public class HealthPictureContract {
    public interface Presenter extends BasePresenter<HealthPictureView> {
        void CTListGetChecklistType();

        void sendUploadContentRequest(String patientCode, String checkType, String checkTime, String checkCountName,
                                      String imgUrl1, String imgUrl2, String imgUrl3, String imgUrl4, String imgUrl5, String imgUrl6);

        /**
         * Takes a list of URLs, unlike sendUploadContentRequest, which takes six separate strings.
         */
        void sendUploadImgsRequest(List<String> urls);
    }

    public interface HealthPictureView extends BaseView {
        void showCheckTypeList(List<HealthCheckTypeBean> datas);

        void showUploadResult(boolean success, String msg);

        void showUploadError(String resMsg);

        void showUploadedImages(List<String> downUrls);
    }
}
