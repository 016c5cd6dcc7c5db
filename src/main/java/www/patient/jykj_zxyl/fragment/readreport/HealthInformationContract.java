/*
 * Defines the pair of interfaces for the health information screen. The presenter fetches health
 * records from a request body, plus the condition and type lists used as filters. Results come
 * back through the view's fill, show, empty and error callbacks.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.HealthInformationBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class HealthInformationContract {
    /**
     * Each filter list has a fill callback and a separate mark-empty callback, and the record list
     * has a show callback and an empty callback.
     */
    public interface HealthInformationView extends BaseView {
        /**
         * 填充健康状况
         */
        void setHealthConditions(List<NomalDataBean> list);
        /**
         * 填充健康类型
         */
        void appendHealthTypes(List<NomalDataBean> list);
        /**
         * 显示健康信息列表
         */
        void showHealthInfoList(List<HealthInformationBean> list);
        /**
         * 显示健康信息列表为空
         */
        void showHealthInfoEmpty();
        /**
         * 展示错误信息
         */
        void showError(String msg);
        /**
         * 健康类型数据结果为空或失败
         */
        void markHealthTypeEmpty();
        /**
         * 健康状况数据结果为空或失败
         */
        void markConditionEmpty();
    }

    /**
     * The two filter lists are fetched without arguments; only the record query takes a
     * caller-built request body.
     */
    public interface Presenter extends BasePresenter<HealthInformationView> {
        /**
         * 获取健康信息
         */
        void getHealthInformationData(RequestBody body);
        /**
         * 获取健康状况
         */
        void getHealthConditionData();
        /**
         * 获取健康类型
         */
        void getHealthTypeData();

    }
}
