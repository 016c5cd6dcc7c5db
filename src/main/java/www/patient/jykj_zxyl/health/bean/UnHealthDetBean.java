/*
 * Holds one unhealthy-habit record for a patient: drinking, smoking and abnormal flags, smoke
 * amount, a remark, the record date and type, the record code and the drinking entries. Drinking
 * data appears twice. drinkRecordList is a plain String, while drink2RecordList is a typed list of
 * TimeAndTypeBean entries, and the sample fills the list and leaves the string empty. The class is
 * Serializable, but its list field serializes only if the List implementation and each entry do;
 * TimeAndTypeBean does.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 不健康项目的实体
 */

public class UnHealthDetBean implements Serializable{


    /**
     * drink2RecordList : [{"drinkCount":"两杯","drinkTime":"2018-07-04 21:10:00","drinkType":"9fc6d64c20e6fe18","drinkTypeName":"啤酒"}]
     * drinkRecordList :
     * flagAbnormal : 1
     * flagDrink : 1
     * flagSmoke :
     * patientCode : 8a7b638664858c40
     * recordDate : 2018-07-04 00:00
     * recordType : 2
     * remark : 偶尔抽烟喝酒
     * smokeCount :
     * unhealthyHabitsCode : 7f0c45f03b74b48b
     */

    private String drinkRecordList;
    private String flagAbnormal;
    /**
     * flagDrink and flagSmoke are strings, and the sample leaves flagSmoke empty, so readers have
     * to handle empty text and null as well as "0" and "1".
     */
    private String flagDrink;
    private String flagSmoke;
    private String patientCode;
    private String recordDate;
    private String recordType;
    private String remark;
    private String smokeCount;
    private String unhealthyHabitsCode;
    /**
     * Each element carries the time, count and type of one drink; the field is null, not an empty
     * list, until set.
     */
    private List<TimeAndTypeBean> drink2RecordList;

    public String getDrinkRecordList() {
        return drinkRecordList;
    }

    public void setDrinkRecordList(String drinkRecordList) {
        this.drinkRecordList = drinkRecordList;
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

    /**
     * Returns the stored list, not a copy, so adding or removing entries through it changes this
     * bean; check it for null before iterating.
     */
    public List<TimeAndTypeBean> getDrink2RecordList() {
        return drink2RecordList;
    }

    public void setDrink2RecordList(List<TimeAndTypeBean> drink2RecordList) {
        this.drink2RecordList = drink2RecordList;
    }


}
