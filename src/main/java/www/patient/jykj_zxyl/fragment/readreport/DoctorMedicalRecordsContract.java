/*
 * Declares the contract for a doctor medical-records screen. The presenter fetches records from a
 * request body, disease types, registration types for a patient code and the hospital department
 * list. The view receives each result, an empty callback for records, registration types and
 * departments, a refresh-end callback and messages.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorMedicalRecordBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DoctorMedicalRecordsContract {

    public interface DoctorMedicalRecordsView extends BaseView {


        void hideRefreshing();


        void showMedicalRecords(List<DoctorMedicalRecordBean> beans);
        void onMedicalRecordsEmpty();
        void showRegistrationTypes(List<NomalDataBean> beans);
        void onRegistrationTypesEmpty();
        void showDiseaseTypes(List<NomalDataBean> beans);
        void showDepartments(List<DepartmentListBean> beans);
        void onDepartmentsEmpty();
        void showMessage(String message);
    }

    public interface Presenter extends BasePresenter<DoctorMedicalRecordsView> {
        void getData(RequestBody body);
        void getBasicsDiseaseType();
        void getRegistrationType(String patientCode);
        void getHospitalDepartmentList();
    }
}
