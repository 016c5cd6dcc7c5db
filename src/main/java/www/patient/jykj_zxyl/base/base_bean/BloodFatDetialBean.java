/*
 * Wraps a test-detail response in two parts: one summary record in first and a list of individual
 * test entries in list, each a nested static type with plain accessors. Every value inside the
 * nested types is held as a String, including dates, times, codes and numeric readings. Callers
 * therefore parse text before any arithmetic or comparison, and an absent value reads as null or
 * as the empty string seen in the sample. The outer type implements Serializable.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:检验详情的bean
 */

public class BloodFatDetialBean implements Serializable {


    /**
     * first : {"abnormalText":"","bloodTypeSecond":"","glycosuriaNum":"","highPressureNum":"","code":"abcf3bb33e3743f79ccb7175c6630b14","flagAbnormal":"1","sumMins":"","recordType":"1","recordDate":"1523366400000","recordTime":"1524024127000","firstDate":"2018-04-18","recordTimeType":"4"}
     * list : [{"abnormalText":"轻度...","checklistTypeName":"游离脂肪酸","code":"e0ff362505a74df1ae2076712778f582","firstDate":"2018-04-18","checklistType":"54","flagAbnormal":"2","imgUrl":"","recordDate":"1523624100000","recordTime":"1523615700000"},{"abnormalText":"轻度...","checklistTypeName":"游离脂肪酸","code":"16b8b2f37b5a44128acf47ec071ac16a","firstDate":"2018-04-18","checklistType":"54","flagAbnormal":"2","imgUrl":"","recordDate":"1523706500000","recordTime":"1523698100000"}]
     */

    private FirstBean first;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through getList. A null list is kept as null, and callers that iterate it must
     * check for that.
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
     * FirstBean is a summary record that mixes several readings (highPressureNum, lowPressureNum,
     * heartRateNum, glycosuriaNum, sumMins) with the shared code, flag and time fields. In the
     * sample most of these are empty strings, and only recordDate and recordTime carry numbers.
     */
    public static class FirstBean {
        /**
         * abnormalText :
         * bloodTypeSecond :
         * glycosuriaNum :
         * highPressureNum :
         * lowPressureNum :
         * code : abcf3bb33e3743f79ccb7175c6630b14
         * flagAbnormal : 1
         * sumMins :
         * recordType : 1
         * recordDate : 1523366400000
         * heartRateNum :
         * recordTime : 1524024127000
         * firstDate : 2018-04-18
         * recordTimeType : 4
         */

        private String abnormalText;
        /**
         * bloodTypeSecond is a String here, while BloodAbnomalBean keeps a field of the same name
         * as an int, so values cannot move between the two without parsing.
         */
        private String bloodTypeSecond;
        private String code;
        /**
         * flagAbnormal is text, so it must be compared as the string "1", as in the sample, and
         * not as the int 1.
         */
        private String flagAbnormal;
        private String sumMins;
        private String recordType;
        /**
         * recordDate and recordTime are digit strings such as 1523366400000, which is past the int
         * range. Integer.parseInt would throw on them, so they need Long.parseLong. firstDate, by
         * contrast, is a formatted date such as 2018-04-18.
         */
        private String recordDate;
        private String recordTime;
        private String firstDate;
        private String recordTimeType;
        private String glycosuriaNum;
        private String highPressureNum;
        private String lowPressureNum; //低压（读数）
        private String heartRateNum; //心率（读数）

        public void setHighPressureNum(String highPressureNum) {
            this.highPressureNum = highPressureNum;
        }

        public void setLowPressureNum(String lowPressureNum) {
            this.lowPressureNum = lowPressureNum;
        }

        public void setHeartRateNum(String heartRateNum) {
            this.heartRateNum = heartRateNum;
        }

        public String getHighPressureNum() {
            return highPressureNum;
        }

        public String getLowPressureNum() {
            return lowPressureNum;
        }

        public String getHeartRateNum() {
            return heartRateNum;
        }

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getBloodTypeSecond() {
            return bloodTypeSecond;
        }

        public void setBloodTypeSecond(String bloodTypeSecond) {
            this.bloodTypeSecond = bloodTypeSecond;
        }

        public String getGlycosuriaNum() {
            return glycosuriaNum;
        }

        public void setGlycosuriaNum(String glycosuriaNum) {
            this.glycosuriaNum = glycosuriaNum;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getSumMins() {
            return sumMins;
        }

        public void setSumMins(String sumMins) {
            this.sumMins = sumMins;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getRecordTimeType() {
            return recordTimeType;
        }

        public void setRecordTimeType(String recordTimeType) {
            this.recordTimeType = recordTimeType;
        }
    }

    /**
     * ListBean is one test entry in list. checklistType holds a code (54 in the sample) and
     * checklistTypeName holds its label, and each entry carries its own code, flag and times.
     */
    public static class ListBean {
        /**
         * abnormalText : 轻度...
         * checklistTypeName : 游离脂肪酸
         * code : e0ff362505a74df1ae2076712778f582
         * firstDate : 2018-04-18
         * checklistType : 54
         * flagAbnormal : 2
         * imgUrl :
         * recordDate : 1523624100000
         * recordTime : 1523615700000
         * recordType
         */

        private String abnormalText;
        private String checklistTypeName;
        private String code;
        private String firstDate;
        private String checklistType;
        private String flagAbnormal;
        /**
         * imgUrl may be the empty string, as in the sample, so checking only for null does not
         * show whether an image is present.
         */
        private String imgUrl;
        private String recordDate;
        private String recordTime;
        /**
         * recordType has no sample value in the comment above. Like every field here, it stays
         * null until setRecordType is called.
         */
        private String recordType;

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getChecklistTypeName() {
            return checklistTypeName;
        }

        public void setChecklistTypeName(String checklistTypeName) {
            this.checklistTypeName = checklistTypeName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getChecklistType() {
            return checklistType;
        }

        public void setChecklistType(String checklistType) {
            this.checklistType = checklistType;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }
    }
}
