/*
 * Models one analysis reply. Outer fields hold a status, content, polling and waiting numbers,
 * prompt texts and three String lists, while result points to a nested ResultBean holding sleep
 * times, a montionMetValue, record-time fields and body measurements, all Strings except its
 * status. Neither class has logic beyond field access: a caller reads getResult and then that
 * bean's getters, so it must handle result being null when no ResultBean was set. Status and code
 * appear at both levels and are stored separately, so the outer and nested values need not match.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as does the nested ResultBean, so Java serialization of an instance
 * succeeds whether or not result holds a ResultBean.
 */
public class AnalysisResultBean implements Serializable {

    private int status;
    private String content;
    /**
     * pollingTimes and waitingTime are ints that read 0 if never set; no unit is fixed here, and
     * nothing in this class counts polls or waits itself.
     */
    private int pollingTimes;
    /**
     * analysisResults is a String held apart from result; nothing here syncs the two, so setting
     * one leaves the other unchanged.
     */
    private String analysisResults;
    private int waitingTime;
    /**
     * Null until setResult is called. Every measurement is read through this reference, so
     * getResult().getWeightNum() on a bean with no result throws NullPointerException.
     */
    private ResultBean result;
    private String firstPromptContent;
    private String secondPromptContent;
    private String code;

    /**
     * The three lists are stored and returned by reference with no copy; a list that was never set
     * stays null, so callers iterating them need a null check.
     */
    private List<String> confirmKeywords;
    private List<String> reRecordKeywords;
    private List<String> tipsForSuccess;

    public String getAnalysisResults() {
        return analysisResults;
    }

    public String getCode() {
        return code;
    }

    public List<String> getConfirmKeywords() {
        return confirmKeywords;
    }

    public String getContent() {
        return content;
    }

    public String getFirstPromptContent() {
        return firstPromptContent;
    }

    public int getPollingTimes() {
        return pollingTimes;
    }

    public List<String> getReRecordKeywords() {
        return reRecordKeywords;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getSecondPromptContent() {
        return secondPromptContent;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTipsForSuccess() {
        return tipsForSuccess;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setAnalysisResults(String analysisResults) {
        this.analysisResults = analysisResults;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfirmKeywords(List<String> confirmKeywords) {
        this.confirmKeywords = confirmKeywords;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirstPromptContent(String firstPromptContent) {
        this.firstPromptContent = firstPromptContent;
    }

    public void setPollingTimes(int pollingTimes) {
        this.pollingTimes = pollingTimes;
    }

    public void setReRecordKeywords(List<String> reRecordKeywords) {
        this.reRecordKeywords = reRecordKeywords;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSecondPromptContent(String secondPromptContent) {
        this.secondPromptContent = secondPromptContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTipsForSuccess(List<String> tipsForSuccess) {
        this.tipsForSuccess = tipsForSuccess;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Static nested, so it can be built alone and then set on any AnalysisResultBean; its code and
     * status belong to it alone and are unrelated to the outer fields of the same names.
     */
    public static class ResultBean implements Serializable {

        private String code;
        /**
         * An int defaulting to 0, independent of the outer status.
         */
        private int status;
        private String analysis;

        /**
         * Each sleep start and end is split into a date String and a time String; nothing joins or
         * checks them, so an end earlier than its start is not rejected here.
         */
        private String sleepStartDate;
        private String sleepStartTime;
        private String sleepEndDate;
        private String sleepEndTime;
        private String sleepIntervals;
        private String sleepQuality;

        private String montionMetValue;

        /**
         * recordTimeType and recordTimeTypeName are set separately; nothing keeps the name in step
         * with the type.
         */
        private String recordDate;
        private String recordTime;
        private String recordTimeType;
        private String recordTimeTypeName;

        /////体检结果
        private String bloodGlucoseNum;
        /**
         * Each measurement is a String, so an absent reading is null and a decimal keeps whatever
         * text it was given. Parse before comparing: as strings, "10".compareTo("9") is negative
         * because '1' sorts before '9', so 10 would rank below 9.
         */
        private String glycosuriaNum;
        private String heightNum;
        /**
         * highPressureNum and lowPressureNum are independent Strings; no check keeps the high
         * value above the low one.
         */
        private String highPressureNum;
        private String lowPressureNum;
        private String pulseRateNum;
        private String temperatureNum;
        private String totalCholesterol;//总胆固醇
        private String uricAcidNum;
        private String weightNum;

        public String getAnalysis() {
            return analysis;
        }

        public String getBloodGlucoseNum() {
            return bloodGlucoseNum;
        }

        public String getCode() {
            return code;
        }

        public String getGlycosuriaNum() {
            return glycosuriaNum;
        }

        public String getHeightNum() {
            return heightNum;
        }

        public String getHighPressureNum() {
            return highPressureNum;
        }

        public String getLowPressureNum() {
            return lowPressureNum;
        }

        public String getMontionMetValue() {
            return montionMetValue;
        }

        public String getPulseRateNum() {
            return pulseRateNum;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRecordTimeType() {
            return recordTimeType;
        }

        public String getRecordTimeTypeName() {
            return recordTimeTypeName;
        }

        public String getSleepEndDate() {
            return sleepEndDate;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepIntervals() {
            return sleepIntervals;
        }

        public String getSleepQuality() {
            return sleepQuality;
        }

        public String getSleepStartDate() {
            return sleepStartDate;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTemperatureNum() {
            return temperatureNum;
        }

        /**
         * Returns the Tip field declared at the bottom of the class; a method body may use a field
         * declared later in the same class.
         */
        public String getTip() {
            return Tip;
        }

        public String getTotalCholesterol() {
            return totalCholesterol;
        }

        public String getUricAcidNum() {
            return uricAcidNum;
        }

        public String getWeightNum() {
            return weightNum;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setBloodGlucoseNum(String bloodGlucoseNum) {
            this.bloodGlucoseNum = bloodGlucoseNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGlycosuriaNum(String glycosuriaNum) {
            this.glycosuriaNum = glycosuriaNum;
        }

        public void setHeightNum(String heightNum) {
            this.heightNum = heightNum;
        }

        public void setHighPressureNum(String highPressureNum) {
            this.highPressureNum = highPressureNum;
        }

        public void setLowPressureNum(String lowPressureNum) {
            this.lowPressureNum = lowPressureNum;
        }

        public void setMontionMetValue(String montionMetValue) {
            this.montionMetValue = montionMetValue;
        }

        public void setPulseRateNum(String pulseRateNum) {
            this.pulseRateNum = pulseRateNum;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setRecordTimeType(String recordTimeType) {
            this.recordTimeType = recordTimeType;
        }

        public void setRecordTimeTypeName(String recordTimeTypeName) {
            this.recordTimeTypeName = recordTimeTypeName;
        }

        public void setSleepEndDate(String sleepEndDate) {
            this.sleepEndDate = sleepEndDate;
        }

        public void setSleepEndTime(String sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepIntervals(String sleepIntervals) {
            this.sleepIntervals = sleepIntervals;
        }

        public void setSleepQuality(String sleepQuality) {
            this.sleepQuality = sleepQuality;
        }

        public void setSleepStartDate(String sleepStartDate) {
            this.sleepStartDate = sleepStartDate;
        }

        public void setSleepStartTime(String sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemperatureNum(String temperatureNum) {
            this.temperatureNum = temperatureNum;
        }

        public void setTip(String tip) {
            // The parameter tip and the field Tip differ only in case, so the bare name assigns
            // the field without needing this.
            Tip = tip;
        }

        public void setTotalCholesterol(String totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public void setUricAcidNum(String uricAcidNum) {
            this.uricAcidNum = uricAcidNum;
        }

        public void setWeightNum(String weightNum) {
            this.weightNum = weightNum;
        }

        private String Tip;


    }
}
