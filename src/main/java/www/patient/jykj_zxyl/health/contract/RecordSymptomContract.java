/*
 * Declares the view and presenter interfaces for the symptom and mood record screen. The presenter
 * sends lookups and saves, and it answers each one through a matching view callback. Both extend
 * the shared MVP base types, so the presenter is bound to a RecordSymptomView.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.MoodRecordBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

/**
 * 记录症状契约类
 */
public class RecordSymptomContract {
    public interface RecordSymptomView extends BaseView {

        /**
         * Receives the domain list when the requested baseCode is "66000"; RecordSymptomPresenter
         * sends any other code to showOtherBasicDomains.
         */
        void getBasicDomainResult(List<BaseReasonBean> list);

        /**
         * isSuccess is true only when the server result code is 1; msg carries the server message
         * either way.
         */
        void showAddMoodResult(boolean isSuccess, String msg);

        void showSignPackList(List<SignPackListBean> list);

        void showPatientMood(MoodRecordBean moodRecordBean);

        void showLifeModelList(List<BaseReasonBean> list);

        void showOtherBasicDomains(List<BaseReasonBean> list);
    }

    public interface Presenter extends BasePresenter<RecordSymptomView> {
        void sendGetBasicsDomainRequest(String baseCode);

        void sendGetLifeModelRequest(String baseCode);

        void sendAddPatientMoodRequest(String type, String typeName, String content, String moodCode, String userCode, String enquire);

        void sendAddPatientMooRequest2(String moodId, String patientCode, String moodType, String moodTypeName, String moodContent, String enquire
                , String signPackageCode, String singPackageName, String serviceViewName, String serviceViewCode);

        void sendGetSignPackRequest(String patientCode);

        void sendGetPatientMoodByMoodId(String moodCode, String patientCode, String signPackageCode);
    }
}
