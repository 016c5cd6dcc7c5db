/*
 * Defines the doctor home-page contract: the presenter takes a single doctor code, and the view
 * receives one DoctorDetailBean rather than a list.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import www.patient.jykj_zxyl.base.base_bean.DoctorDetailBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DoctorHomePageContract {

	public interface View2 extends BaseView {
		void showDoctorDetail(DoctorDetailBean bean);
	}

	public interface Presenter extends BasePresenter<View2> {
		void searchMarketDoctorServerInfoByDoctorCode(String doctorCode);
	}

}
