/*
 * Holds one record's worth of text fields plus a display flag, with a plain getter and setter for
 * each field and no other logic. Every value besides the flag is a String, so dates, times and
 * counts arrive and leave unparsed, and any code that compares or sums them must parse them
 * itself. Fields stay null until set, and the setters store null or any text without checking it.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can pass through Java object serialization as a whole,
 * which works because every field is a String or a boolean.
 */
public class EgcHistoryRecordBean implements Serializable {
    /**
     * Explicit public no-argument constructor that leaves every String null and isShow false, so
     * reflection-based creators can build an empty instance and fill it through the setters.
     */
    public EgcHistoryRecordBean(){}

    /**
     * The measurement fields come in triples that share a stem, such as atrialFrequency,
     * atrialFrequencyCompany and atrialFrequencyName; the same pattern repeats for sinusLTimes,
     * upperVentricular and ventricular, and nothing here keeps the three members of a triple
     * consistent.
     */
    private String atrialFrequency;
    private String atrialFrequencyCompany;
    private String atrialFrequencyName;
    private String code;
    private String conversationid;
    /**
     * startDate/startTime and endDate/endTime are four separate strings; no code here joins a date
     * with its time or checks that the start comes before the end.
     */
    private String endDate;
    private String endTime;
    /**
     * flagAbnormal is text rather than a boolean, so callers decide which string values count as
     * abnormal.
     */
    private String flagAbnormal;
    private String imgUrl;
    /**
     * latestTime, recordDate and recordTime are independent strings with no link enforced to the
     * start and end fields.
     */
    private String latestTime;
    private String recordDate;
    private String recordTime;
    private String recordType;
    private String sinusLTimes;
    private String sinusLTimesCompany;
    private String sinusLTimesName;
    private String startDate;
    private String startTime;
    private String upperVentricular;
    private String upperVentricularCompany;
    private String upperVentricularName;
    private String ventricular;
    private String ventricularCompany;
    private String ventricularName;
    /**
     * Defaults to false and changes only through setShow. Because the field carries the is prefix,
     * tools that go by accessors see a property named show, while tools that read fields directly
     * see isShow.
     */
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    /**
     * Assigns without this because the parameter name show differs from the field name isShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public String getAtrialFrequency() {
        return atrialFrequency;
    }

    public void setAtrialFrequency(String atrialFrequency) {
        this.atrialFrequency = atrialFrequency;
    }

    public String getAtrialFrequencyCompany() {
        return atrialFrequencyCompany;
    }

    public void setAtrialFrequencyCompany(String atrialFrequencyCompany) {
        this.atrialFrequencyCompany = atrialFrequencyCompany;
    }

    public String getAtrialFrequencyName() {
        return atrialFrequencyName;
    }

    public void setAtrialFrequencyName(String atrialFrequencyName) {
        this.atrialFrequencyName = atrialFrequencyName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConversationid() {
        return conversationid;
    }

    public void setConversationid(String conversationid) {
        this.conversationid = conversationid;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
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

    public String getSinusLTimes() {
        return sinusLTimes;
    }

    public void setSinusLTimes(String sinusLTimes) {
        this.sinusLTimes = sinusLTimes;
    }

    public String getSinusLTimesCompany() {
        return sinusLTimesCompany;
    }

    public void setSinusLTimesCompany(String sinusLTimesCompany) {
        this.sinusLTimesCompany = sinusLTimesCompany;
    }

    public String getSinusLTimesName() {
        return sinusLTimesName;
    }

    public void setSinusLTimesName(String sinusLTimesName) {
        this.sinusLTimesName = sinusLTimesName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUpperVentricular() {
        return upperVentricular;
    }

    public void setUpperVentricular(String upperVentricular) {
        this.upperVentricular = upperVentricular;
    }

    public String getUpperVentricularCompany() {
        return upperVentricularCompany;
    }

    public void setUpperVentricularCompany(String upperVentricularCompany) {
        this.upperVentricularCompany = upperVentricularCompany;
    }

    public String getUpperVentricularName() {
        return upperVentricularName;
    }

    public void setUpperVentricularName(String upperVentricularName) {
        this.upperVentricularName = upperVentricularName;
    }

    public String getVentricular() {
        return ventricular;
    }

    public void setVentricular(String ventricular) {
        this.ventricular = ventricular;
    }

    public String getVentricularCompany() {
        return ventricularCompany;
    }

    public void setVentricularCompany(String ventricularCompany) {
        this.ventricularCompany = ventricularCompany;
    }

    public String getVentricularName() {
        return ventricularName;
    }

    public void setVentricularName(String ventricularName) {
        this.ventricularName = ventricularName;
    }
}
