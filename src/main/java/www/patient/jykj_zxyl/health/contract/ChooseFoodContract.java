/*
 * Pairs the food selection view, which gets a list to show, a delete confirmation or a list error,
 * with a presenter that deletes an entry by question code and loads the food list for a type code.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;

/*
饮食模块契约类
 */
public class ChooseFoodContract {
    public interface ChooseFoodView extends BaseView{
        void showFoodList(List<ChooseFoodBean> chooseFoodBeanList);
        void showDeleteSuccess();
        void showFoodListError();
    }
    public interface Presenter extends BasePresenter<ChooseFoodView>{
        void delFoot(String questionCode);
        void getFoodList(String typeCode);
    }
}
