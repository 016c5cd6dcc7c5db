/*
 * Declares the view and presenter of the fracture-recovery entry screen, in two steps:
 * sendUploadImgsRequest sends the photos and the view hears back through onUploadFinished with the
 * paths, then sendAddPatientConditionBoneRequest adds the record and the view hears back through
 * onSubmitResult with a success flag and an error message.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * The fracture-recovery entry screen and its server calls: upload the photos, then add the record.
 */
public class BoneInputContract {

    public interface BoneInputView extends BaseView {
        void showMessage(String message);

        void onUploadFinished(List<String> paths);

        void onSubmitResult(boolean success, String errorMessage);
    }

    public interface Presenter extends BasePresenter<BoneInputView> {
        void sendUploadImgsRequest(List<String> imgList);

        /**
         * Each symptom arrives as a condition value paired with a free-text remark, then a remark
         * for anything else, the user and bone codes and a url string.
         */
        void sendAddPatientConditionBoneRequest(String recordDate, String recordTime, String localPainCondition, String localPainRemark,
                                                String localCyanCondition, String localCyanRemark, String localSwellingCondition,
                                                String localSwellingRemark, String localLimitedActivityCondition,
                                                String localLimitedActivityRemark, String otherConditionRemark, String userCode,
                                                String boneCode, String url);
    }
}
