/*
 * Holds a consultation's inspection list as read-only data. The outer bean carries only the list.
 * Each entry gives one row: type, name, sample or location, target, cost, applying department,
 * signTextUrl and precautions.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * A consultation's inspection requests (examinations, type 10, and lab tests) as CheckListAdapter
 * shows them, one row each.
 */
public class CheckListBean {
    /**
     * Has no setter; when it is absent from the data it stays null, so callers check it before
     * iterating.
     */
    private List<InteractOrderInspectionListBean> interactOrderInspectionList;

    public List<InteractOrderInspectionListBean> getInteractOrderInspectionList() { return interactOrderInspectionList; }

    public static class InteractOrderInspectionListBean {
        /**
         * A primitive int, so a missing type reads 0.
         */
        private int inspectionType;
        private String inspectionName;
        private String sampleOrLocationName;
        private String inspectionTarget;
        /**
         * A primitive double, so a missing amount reads 0.0.
         */
        private double moneys;
        private String applyDepartmentName;
        private String signTextUrl;
        private String attentionMatters;

        public int getInspectionType() { return inspectionType; }
        public String getInspectionName() { return inspectionName; }
        public String getSampleOrLocationName() { return sampleOrLocationName; }
        public String getInspectionTarget() { return inspectionTarget; }
        public double getMoneys() { return moneys; }
        public String getApplyDepartmentName() { return applyDepartmentName; }
        public String getSignTextUrl() { return signTextUrl; }
        public String getAttentionMatters() { return attentionMatters; }
    }
}
