/*
 * Pairs the presenter and view interfaces for searching drugs: the presenter sends a paged search
 * request, and the view receives the matching ProvideDrugInfo list to show.
 */
package www.patient.jykj_zxyl.activity.myself.contract;

import android.app.Activity;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.ProvideDrugInfo;

public class ChoiceMedicaltionContract {

    /**
     * Bound to a ChoiceMedicaltionView through BasePresenter.
     */
    public interface Presenter extends BasePresenter<ChoiceMedicaltionView> {
        /**
         * 向服务器发送搜索药品列表请求
         *
         * @param srarchAgencies 搜索内容
         * @param rowNum       每页条数
         * @param pageNum      页码
         * @param context  上下文
         */
        void sendSearchMedicalListRequest(String srarchAgencies, int rowNum, int pageNum,
                                          Activity context);
    }

    /**
     * Besides showDrugList, the view gets its loading, empty and retry states from BaseView, and
     * the presenter calls them.
     */
    public interface ChoiceMedicaltionView extends BaseView {
        /**
         * 显示搜索出来的药品列表
         *
         * @param sarchResult 搜索结果
         */
        void showDrugList(List<ProvideDrugInfo> sarchResult);

    }

}
