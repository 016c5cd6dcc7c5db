/*
 * Defines the contract for a health-education list: the presenter request takes a doctor code,
 * category code and title as filters, page number and size as ints, and an Activity; the view
 * receives a list of HomeHealthEducationBean.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import android.app.Activity;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DoctorKnowledgeContract {


	public interface View2 extends BaseView{
		void showHealthEducationList(List<HomeHealthEducationBean> list);
	}

	public interface Presenter extends BasePresenter<View2> {
		void sendListGetIndexHealthEducationRequest(String doctorCode, String categoryCode, String title,
													int pageNumber, int pageSize, Activity activity);
	}
}
