/*
 * Stores one detail record made of four condition codes, each an int paired with a free-text
 * remark, plus an overall flag, abnormal text, a url, and a record date and time. Every field has
 * a plain setter and getter with no checks, and the class implements Serializable. The int codes
 * read as 0 until set and the strings read as null.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/**
 * 作用：骨科详情时候请求的详情的实体类
 */

public class BoneDetailBean  implements Serializable {


    /**
     * url :
     * lcoalSwellingCondition : 1
     * flagAbnormal : 0
     * localCyanRemark :
     * localCyanCondition : 1
     * localLimitedActivityRemark :
     * code :
     * localPainRemark :
     * recordTime : 1443274800000
     * otherConditionRemark :
     * recordDate : 1443196800000
     * abnormalText :
     * localLimitedActivityCondition : 1
     * lcoalPainCondition : 1
     * lcoalSwellingRemark :
     */

    private String url;
    /**
     * The lcoal-prefixed names are used exactly as they stand by the field, its setter and its
     * getter. Any code that matches keys by name must use the same spelling.
     */
    private int lcoalSwellingCondition;
    private int flagAbnormal;
    private String localCyanRemark;
    /**
     * Each condition code is an int, such as 1 in the sample, and the class does not check its
     * range.
     */
    private int localCyanCondition;
    private String localLimitedActivityRemark;
    private String code;
    private String localPainRemark;
    /**
     * recordTime and recordDate are Strings here, while BloodAbnomalBean keeps them as long.
     * Sorting them as text only matches numeric order when the strings have equal length, as the
     * 13-digit sample values do.
     */
    private String recordTime;
    /**
     * otherConditionRemark has no matching condition code; it is free text alongside the four
     * code/remark pairs.
     */
    private String otherConditionRemark;
    private String recordDate;
    private String abnormalText;
    private int localLimitedActivityCondition;
    private int lcoalPainCondition;
    private String lcoalSwellingRemark;

    /**
     * url is empty in the sample, and the setter stores whatever it receives, including null.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setLcoalSwellingCondition(int lcoalSwellingCondition) {
        this.lcoalSwellingCondition = lcoalSwellingCondition;
    }

    public void setFlagAbnormal(int flagAbnormal) {
        this.flagAbnormal = flagAbnormal;
    }

    public void setLocalCyanRemark(String localCyanRemark) {
        this.localCyanRemark = localCyanRemark;
    }

    public void setLocalCyanCondition(int localCyanCondition) {
        this.localCyanCondition = localCyanCondition;
    }

    public void setLocalLimitedActivityRemark(String localLimitedActivityRemark) {
        this.localLimitedActivityRemark = localLimitedActivityRemark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocalPainRemark(String localPainRemark) {
        this.localPainRemark = localPainRemark;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setOtherConditionRemark(String otherConditionRemark) {
        this.otherConditionRemark = otherConditionRemark;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setAbnormalText(String abnormalText) {
        this.abnormalText = abnormalText;
    }

    public void setLocalLimitedActivityCondition(int localLimitedActivityCondition) {
        this.localLimitedActivityCondition = localLimitedActivityCondition;
    }

    public void setLcoalPainCondition(int lcoalPainCondition) {
        this.lcoalPainCondition = lcoalPainCondition;
    }

    public void setLcoalSwellingRemark(String lcoalSwellingRemark) {
        this.lcoalSwellingRemark = lcoalSwellingRemark;
    }

    public String getUrl() {
        return url;
    }

    public int getLcoalSwellingCondition() {
        return lcoalSwellingCondition;
    }

    public int getFlagAbnormal() {
        return flagAbnormal;
    }

    public String getLocalCyanRemark() {
        return localCyanRemark;
    }

    public int getLocalCyanCondition() {
        return localCyanCondition;
    }

    public String getLocalLimitedActivityRemark() {
        return localLimitedActivityRemark;
    }

    public String getCode() {
        return code;
    }

    public String getLocalPainRemark() {
        return localPainRemark;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getOtherConditionRemark() {
        return otherConditionRemark;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getAbnormalText() {
        return abnormalText;
    }

    public int getLocalLimitedActivityCondition() {
        return localLimitedActivityCondition;
    }

    public int getLcoalPainCondition() {
        return lcoalPainCondition;
    }

    public String getLcoalSwellingRemark() {
        return lcoalSwellingRemark;
    }
}
