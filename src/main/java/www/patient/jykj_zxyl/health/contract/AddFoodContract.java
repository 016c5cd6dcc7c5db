/*
 * Declares the interfaces for adding a food record: the presenter loads food types and basic unit
 * data, uploads images and commits the record as a JSON string, and the view receives each result
 * or an error.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.FoodTypeBean;

public class AddFoodContract {

    public interface View2 extends BaseView {

        void showFoodTypes(List<FoodTypeBean> foodTypes);

        void showBasicData(List<ProvideBasicsDomain> basicData);
        void showErrorMessage(String message);
        void onCommitSuccess();
        void showUploadedUrls(ArrayList<UploadVideoBean.UrlListDTO> urlList);
    }

    public interface Presenter extends BasePresenter<View2> {

        void getBaseData();
        void commitData(String data);
        /**
         * Loads basic data, and the result arrives through showBasicData.
         */
        void getBsaeUint();
        void uploadImage(List<MultipartBody.Part> parts);

    }
}
