/*
 * Declares the view and presenter interfaces for loading an education list and a video chapter
 * list, both delivered to showEducationList.
 */
package www.patient.jykj_zxyl.science.contract;

import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class EducationListContract {
    public interface EducationListView extends BaseView{
        void showEducationList(EducationListBean bean);
    }

    public interface Presenter extends BasePresenter<EducationListView>{
        /**
         * EducationListPresenter sends the sixth argument as flagHot and the seventh as type,
         * which is sent only when fromEnter is 0.
         */
        void sendGetEducationListRequest(String userCode,String category,String scrollType,int num,int fromEnter,int flagHot,int healthEntryType,int healthEntryItem);

        void sendVideoChapterListRequest(String courseWareCode,String operUserCode,int rowNum,int pageNum);
    }
}
