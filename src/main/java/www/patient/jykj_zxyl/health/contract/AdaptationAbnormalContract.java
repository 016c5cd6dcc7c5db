/*
 * Declares the view and presenter interfaces for a screen that lists abnormal health records and
 * deletes them; the presenter loads data through getAbnormalList and reports back through the view
 * callbacks.
 */
package www.patient.jykj_zxyl.health.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.FoodUnBean;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class AdaptationAbnormalContract {

    public interface View2 extends BaseView {

        void showHealthList(HealthListBean healthListBean);

        void showFoodList(FoodUnBean healthListBean);

        void showErrorMessage(String message);

        /**
         * Called only after delRecord gets result code 1.
         */
        void onDeleteSuccess();

    }


    public interface Presenter extends BasePresenter<View2> {
        /**
         * With type 13 (diet) the result arrives through showFoodList. Any other type arrives through
         * showHealthList.
         */
        void getAbnormalList(int type,RequestBody body);

        void delRecord(RequestBody body);

    }
}
