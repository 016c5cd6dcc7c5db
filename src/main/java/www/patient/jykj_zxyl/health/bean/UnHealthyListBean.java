/*
 * Carries a patient's unhealthy-habit history: one record held apart in first, plus the full list
 * in list. FirstBean and ListBean declare the same twelve String fields with the same accessors,
 * but they are separate nested classes, so one cannot be assigned to the other and copying needs
 * field-by-field setter calls. In the sample, first holds the same values as the first element of
 * list. Neither the outer class nor its nested classes implement Serializable, unlike
 * UnHealthDetBean. Every field is a String, including ids and dates, so numeric or date comparison
 * needs parsing first.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class UnHealthyListBean {


    /**
     * first : {"createDate":"2018-06-30 16:50:58","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-07-01 00:00","recordType":"1","remark":"备注","smokeCount":"两包","unhealthyHabitsCode":"eca8511d6df8d459","unhealthyHabitsId":"18"}
     * list : [{"createDate":"2018-06-30 16:50:58","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-07-01 00:00","recordType":"1","remark":"备注","smokeCount":"两包","unhealthyHabitsCode":"eca8511d6df8d459","unhealthyHabitsId":"18"},{"createDate":"2018-06-30 14:54:57","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"0","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-08-07 00:00","recordType":"1","remark":"备注","smokeCount":"两包","unhealthyHabitsCode":"c01ebf39a3b726d9","unhealthyHabitsId":"15"},{"createDate":"2018-06-30 14:50:47","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-07-07 00:00","recordType":"1","remark":"禁忌","smokeCount":"两包","unhealthyHabitsCode":"6816e8f9f8dd9000","unhealthyHabitsId":"14"},{"createDate":"2018-06-30 10:56:33","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"0","flagSmoke":"0","patientCode":"8a7b638664858c40","recordDate":"2018-06-30 00:00","recordType":"2","remark":"偶尔熬夜","smokeCount":"两包","unhealthyHabitsCode":"1bf0f365fd2f7f24","unhealthyHabitsId":"13"},{"createDate":"2018-06-30 10:27:19","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-06-30 00:00","recordType":"2","remark":"备注","smokeCount":"两包","unhealthyHabitsCode":"014877668b6f8192","unhealthyHabitsId":"12"},{"createDate":"2018-06-30 10:26:42","firstDate":"2018-06-30 00:00","flagAbnormal":"","flagDrink":"0","flagSmoke":"0","patientCode":"8a7b638664858c40","recordDate":"2018-06-30 00:00","recordType":"2","remark":"晚上","smokeCount":"","unhealthyHabitsCode":"8e5386a8e3f3999d","unhealthyHabitsId":"11"},{"createDate":"2018-06-30 10:23:54","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"0","flagSmoke":"0","patientCode":"8a7b638664858c40","recordDate":"2018-07-07 00:00","recordType":"2","remark":"备注","smokeCount":"两包","unhealthyHabitsCode":"b6e197fef31181ab","unhealthyHabitsId":"10"},{"createDate":"2018-06-30 10:10:56","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-07-07 00:00","recordType":"2","remark":"备注remark","smokeCount":"一包","unhealthyHabitsCode":"fc66e2472ba92888","unhealthyHabitsId":"8"},{"createDate":"2018-06-30 10:09:03","firstDate":"2018-06-30 00:00","flagAbnormal":"1","flagDrink":"1","flagSmoke":"1","patientCode":"8a7b638664858c40","recordDate":"2018-07-06 00:00","recordType":"2","remark":"test四期","smokeCount":"一包","unhealthyHabitsCode":"e03ddfcf02c33e16","unhealthyHabitsId":"6"}]
     */

    private FirstBean first;
    /**
     * list is null until setList runs, so check it before iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored FirstBean, not a copy; it is null until setFirst runs. Nothing here keeps
     * it in step with list, so after either setter runs the two can disagree.
     */
    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place reorders this bean's
     * data too. The sample list runs from newest to oldest createDate, with unhealthyHabitsId
     * falling in step, but nothing here enforces any order.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference given, so later changes the caller makes to that list show up here as
     * well.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it holds no reference to an outer instance and can be created with new
     * UnHealthyListBean.FirstBean().
     */
    public static class FirstBean {
        /**
         * createDate : 2018-06-30 16:50:58
         * firstDate : 2018-06-30 00:00
         * flagAbnormal : 1
         * flagDrink : 1
         * flagSmoke : 1
         * patientCode : 8a7b638664858c40
         * recordDate : 2018-07-01 00:00
         * recordType : 1
         * remark : 备注
         * smokeCount : 两包
         * unhealthyHabitsCode : eca8511d6df8d459
         * unhealthyHabitsId : 18
         */

        private String createDate;
        /**
         * firstDate is the same across every sample entry while recordDate varies, so they are
         * separate values; both are text with hours and minutes but no seconds.
         */
        private String firstDate;
        private String flagAbnormal;
        private String flagDrink;
        private String flagSmoke;
        private String patientCode;
        private String recordDate;
        /**
         * recordType holds "1" or "2" in the sample; it is text, so compare it with equals.
         */
        private String recordType;
        private String remark;
        /**
         * smokeCount is free text holding a count word, as in the sample, not a number.
         */
        private String smokeCount;
        private String unhealthyHabitsCode;
        /**
         * unhealthyHabitsId is numeric text. Sorting by it with String.compareTo puts "8" after
         * "18", because '8' is greater than '1', so parse it with Integer.parseInt before
         * comparing numbers.
         */
        private String unhealthyHabitsId;

        public String getCreateDate() {
            return createDate;
        }

        /**
         * createDate includes seconds while firstDate and recordDate stop at minutes, so a single
         * date pattern cannot parse all three.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getFlagDrink() {
            return flagDrink;
        }

        public void setFlagDrink(String flagDrink) {
            this.flagDrink = flagDrink;
        }

        public String getFlagSmoke() {
            return flagSmoke;
        }

        public void setFlagSmoke(String flagSmoke) {
            this.flagSmoke = flagSmoke;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSmokeCount() {
            return smokeCount;
        }

        public void setSmokeCount(String smokeCount) {
            this.smokeCount = smokeCount;
        }

        public String getUnhealthyHabitsCode() {
            return unhealthyHabitsCode;
        }

        public void setUnhealthyHabitsCode(String unhealthyHabitsCode) {
            this.unhealthyHabitsCode = unhealthyHabitsCode;
        }

        public String getUnhealthyHabitsId() {
            return unhealthyHabitsId;
        }

        public void setUnhealthyHabitsId(String unhealthyHabitsId) {
            this.unhealthyHabitsId = unhealthyHabitsId;
        }
    }

    /**
     * One element of list. Its fields and accessors match FirstBean one for one, so any field
     * added to or removed from one class has to be repeated in the other to keep them aligned.
     */
    public static class ListBean {
        /**
         * createDate : 2018-06-30 16:50:58
         * firstDate : 2018-06-30 00:00
         * flagAbnormal : 1
         * flagDrink : 1
         * flagSmoke : 1
         * patientCode : 8a7b638664858c40
         * recordDate : 2018-07-01 00:00
         * recordType : 1
         * remark : 备注
         * smokeCount : 两包
         * unhealthyHabitsCode : eca8511d6df8d459
         * unhealthyHabitsId : 18
         */

        private String createDate;
        private String firstDate;
        /**
         * One sample list entry has flagAbnormal and smokeCount as empty strings.
         * "1".equals(flagAbnormal) treats both empty text and null as not set without a separate
         * check.
         */
        private String flagAbnormal;
        private String flagDrink;
        private String flagSmoke;
        private String patientCode;
        private String recordDate;
        /**
         * In the sample, recordType is "1" for the three newest entries and "2" for the rest; it
         * is text, so compare it with equals.
         */
        private String recordType;
        private String remark;
        private String smokeCount;
        private String unhealthyHabitsCode;
        /**
         * Same rule as in FirstBean: parse the id before any numeric comparison, because string
         * order puts "8" after "18".
         */
        private String unhealthyHabitsId;

        public String getCreateDate() {
            return createDate;
        }

        /**
         * createDate is the key the sample list is ordered by, newest first, and it is stored as
         * text in a year-month-day hour:minute:second pattern.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getFlagDrink() {
            return flagDrink;
        }

        public void setFlagDrink(String flagDrink) {
            this.flagDrink = flagDrink;
        }

        public String getFlagSmoke() {
            return flagSmoke;
        }

        public void setFlagSmoke(String flagSmoke) {
            this.flagSmoke = flagSmoke;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSmokeCount() {
            return smokeCount;
        }

        public void setSmokeCount(String smokeCount) {
            this.smokeCount = smokeCount;
        }

        public String getUnhealthyHabitsCode() {
            return unhealthyHabitsCode;
        }

        public void setUnhealthyHabitsCode(String unhealthyHabitsCode) {
            this.unhealthyHabitsCode = unhealthyHabitsCode;
        }

        public String getUnhealthyHabitsId() {
            return unhealthyHabitsId;
        }

        public void setUnhealthyHabitsId(String unhealthyHabitsId) {
            this.unhealthyHabitsId = unhealthyHabitsId;
        }
    }
}
