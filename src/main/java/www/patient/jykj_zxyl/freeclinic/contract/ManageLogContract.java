/*
 * Declares an empty view and presenter pair that add nothing beyond BaseView and BasePresenter.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class ManageLogContract {

    public interface View2 extends BaseView{
    }

    public interface Presenter extends BasePresenter<View2>{
    }

}
