/*
 * Models a measurement-record response: a summary in first and the individual records in list,
 * each a nested type with plain accessors. The nested types also implement Serializable, so the
 * whole object can be written by Java serialization as long as the List it holds is serializable.
 * The same condition keys change type between the two parts: FirstBean keeps them as Strings and
 * ListBean keeps them as ints, while flagAbnormal is an int in both.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作用：骨科的测量记录请求的bean类
 */

public class BoneRecordBean implements Serializable {


    /**
     * first : {"firstDate":"2017-09-02","localCyanCondition":"1","flagAbnormal":"2","lcoalSwellingCondition":"1","lcoalPainCondition":"1","localLimitedActivityCondition":"1"}
     * list : [{"recordDate":"1505289300000","abnormalText":"一般","code":"cf9568f4f0454ca6baf82db9d52e7b5f","flagAbnormal":"2","localLimitedActivityCondition":1,"recordTime":"1505281200000","localCyanCondition":1,"lcoalPainCondition":1,"lcoalSwellingCondition":1},{"recordDate":"1505970900000","abnormalText":"一般","code":"3947e0c53ad846b1a85bf49d7102302f","flagAbnormal":"2","localLimitedActivityCondition":1,"recordTime":"1505962800000","localCyanCondition":1,"lcoalPainCondition":1,"lcoalSwellingCondition":1}]
     */

    private FirstBean first;
    /**
     * list is stored and returned as the same reference, not a copy, so a caller that edits the
     * returned list edits this bean's state. It stays null until setList is called.
     */
    private List<ListBean> list;

    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * FirstBean carries only firstDate, the overall flag and the four condition values, with no
     * code or times. firstDate is a formatted date such as 2017-09-02, not a digit string.
     */
    public static class FirstBean implements Serializable {
        /**
         * firstDate : 2017-09-02
         * localCyanCondition : 1
         * flagAbnormal : 2
         * lcoalSwellingCondition : 1
         * lcoalPainCondition : 1
         * localLimitedActivityCondition : 1
         */

        private String firstDate;
        private String localCyanCondition;
        /**
         * flagAbnormal is an int even though the sample shows it as the quoted "2". The condition
         * fields beside it stay Strings, so comparing them with ListBean's int codes needs
         * parsing, for example Integer.parseInt("1") == 1.
         */
        private int flagAbnormal;
        private String lcoalSwellingCondition;
        private String lcoalPainCondition;
        private String localLimitedActivityCondition;

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getLocalCyanCondition() {
            return localCyanCondition;
        }

        public void setLocalCyanCondition(String localCyanCondition) {
            this.localCyanCondition = localCyanCondition;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getLcoalSwellingCondition() {
            return lcoalSwellingCondition;
        }

        public void setLcoalSwellingCondition(String lcoalSwellingCondition) {
            this.lcoalSwellingCondition = lcoalSwellingCondition;
        }

        public String getLcoalPainCondition() {
            return lcoalPainCondition;
        }

        public void setLcoalPainCondition(String lcoalPainCondition) {
            this.lcoalPainCondition = lcoalPainCondition;
        }

        public String getLocalLimitedActivityCondition() {
            return localLimitedActivityCondition;
        }

        public void setLocalLimitedActivityCondition(String localLimitedActivityCondition) {
            this.localLimitedActivityCondition = localLimitedActivityCondition;
        }
    }

    /**
     * ListBean is one record whose condition codes are ints, as in the sample. Beyond the sample
     * keys it adds a remark String per condition, plus otherConditionRemark and the isShow flag.
     */
    public static class ListBean implements Serializable {
        /**
         * recordDate : 1505289300000
         * abnormalText : 一般
         * code : cf9568f4f0454ca6baf82db9d52e7b5f
         * flagAbnormal : 2
         * localLimitedActivityCondition : 1
         * recordTime : 1505281200000
         * localCyanCondition : 1
         * lcoalPainCondition : 1
         * lcoalSwellingCondition : 1
         */

        private String recordDate;
        private String abnormalText;
        private String code;
        private int flagAbnormal;
        /**
         * The four condition codes here are ints, so a record where one is never set reads 0,
         * which callers cannot tell apart from a real code 0.
         */
        private int localLimitedActivityCondition;
        /**
         * recordTime and recordDate stay digit Strings such as 1505281200000, which is past the
         * int range, so a numeric compare needs Long.parseLong.
         */
        private String recordTime;
        private int localCyanCondition;
        private int lcoalPainCondition;
        private int lcoalSwellingCondition;
        /**
         * isShow is not among the sample keys and defaults to false. It is written through setShow
         * and read through isShow.
         */
        private boolean isShow;
        /**
         * The remark fields are not among the sample keys, and each stays null until its setter is
         * called.
         */
        private String otherConditionRemark;
        private String lcoalSwellingRemark;
        private String localLimitedActivityRemark;
        private String localCyanRemark;
        private String localPainRemark;

        public String getOtherConditionRemark() {
            return otherConditionRemark;
        }

        public void setOtherConditionRemark(String otherConditionRemark) {
            this.otherConditionRemark = otherConditionRemark;
        }

        public String getLcoalSwellingRemark() {
            return lcoalSwellingRemark;
        }

        public void setLcoalSwellingRemark(String lcoalSwellingRemark) {
            this.lcoalSwellingRemark = lcoalSwellingRemark;
        }

        public String getLocalLimitedActivityRemark() {
            return localLimitedActivityRemark;
        }

        public void setLocalLimitedActivityRemark(String localLimitedActivityRemark) {
            this.localLimitedActivityRemark = localLimitedActivityRemark;
        }

        public String getLocalCyanRemark() {
            return localCyanRemark;
        }

        public void setLocalCyanRemark(String localCyanRemark) {
            this.localCyanRemark = localCyanRemark;
        }

        public String getLocalPainRemark() {
            return localPainRemark;
        }

        public void setLocalPainRemark(String localPainRemark) {
            this.localPainRemark = localPainRemark;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            // The parameter is named show and the field isShow, so the assignment needs no this.
            // qualifier.
            isShow = show;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public int getLocalLimitedActivityCondition() {
            return localLimitedActivityCondition;
        }

        public void setLocalLimitedActivityCondition(int localLimitedActivityCondition) {
            this.localLimitedActivityCondition = localLimitedActivityCondition;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getLocalCyanCondition() {
            return localCyanCondition;
        }

        public void setLocalCyanCondition(int localCyanCondition) {
            this.localCyanCondition = localCyanCondition;
        }

        public int getLcoalPainCondition() {
            return lcoalPainCondition;
        }

        public void setLcoalPainCondition(int lcoalPainCondition) {
            this.lcoalPainCondition = lcoalPainCondition;
        }

        public int getLcoalSwellingCondition() {
            return lcoalSwellingCondition;
        }

        public void setLcoalSwellingCondition(int lcoalSwellingCondition) {
            this.lcoalSwellingCondition = lcoalSwellingCondition;
        }
    }
}
