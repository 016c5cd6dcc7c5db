/*
 * Pairs the symptom record list view, which receives a whole BoneRecordBean, with a presenter that
 * queries by link type, abnormal-flag type, rowNum and pageNum paging values, and user code.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.base_bean.BoneRecordBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * 骨科录入症状契约类
 */
public class BoneListContract {
    public interface BoneListView extends BaseView{
        void showBoneRecords(BoneRecordBean boneRecordBean);


    }
    public interface Presenter extends BasePresenter<BoneListView>{
        void getListGetConditionRequest(String linkType,String flagAbnormalType,int rowNum,int pageNum,String userCode);

    }
}
