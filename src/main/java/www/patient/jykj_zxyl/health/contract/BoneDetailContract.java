/*
 * Pairs the detail view, which receives a decoded BoneDetailBean through showBoneDetail, with a
 * presenter whose one request is keyed by condition code, link type and user code.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.base_bean.BoneDetailBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * 骨科症状详情契约类
 */
public class BoneDetailContract {
    public interface BoneDetailView extends BaseView{
        void showBoneDetail(BoneDetailBean detailBean);

    }
    public interface Presenter extends BasePresenter<BoneDetailView>{
        void sendGetPatientConditionRequest(String conditionCode,String linkType,String userCode);

    }
}
