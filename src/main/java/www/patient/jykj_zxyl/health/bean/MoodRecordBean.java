/*
 * Holds one saved mood entry for a patient. It records the mood by code, id, content and type,
 * along with the advisory text, a name, the sign package it belongs to and a deletion flag. It
 * implements Serializable with no declared serialVersionUID, so changing the set of fields changes
 * the computed class version. Numeric keys are kept as primitives, so they read 0 rather than null
 * when never set.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

public class MoodRecordBean implements Serializable{


    /**
     * code : 2558857244b5aa98
     * createDate : 1530935812000
     * enquire : 痘痘来源可能有以下原因：生活环境因素、肝火过旺、精神压力大、受情绪因素影响、不注意个人卫生、内分泌失调等
     * flagDel : 0
     * moodCode : 4c7518566f841b66
     * moodContent : 高压
     * moodId : 0
     * moodType : 2
     * moodTypeName : 焦虑
     * name : 管理员
     * patientCode : 8a5287ee51f0cdbd
     * signPackageCode : c39a8e5292b91348
     * signPackageName : 包1
     */

    private String code;
    /**
     * createDate is a long, unlike the text dates in the other beans here, so any display
     * formatting has to convert it in the caller.
     */
    private long createDate;
    private String enquire;
    /**
     * flagDel is an int flag; it defaults to 0, the same value the sample shows.
     */
    private int flagDel;
    private String moodCode;
    private String moodContent;
    private int moodId;
    /**
     * moodType is an int here but a String in MoodBean; see the conversion note there.
     */
    private int moodType;
    private String moodTypeName;
    private String name;
    private String patientCode;
    /**
     * signPackageCode and signPackageName use the same keys as the pair in SignPackListBean.
     */
    private String signPackageCode;
    private String signPackageName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getEnquire() {
        return enquire;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public String getMoodCode() {
        return moodCode;
    }

    public void setMoodCode(String moodCode) {
        this.moodCode = moodCode;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }

    public int getMoodType() {
        return moodType;
    }

    public void setMoodType(int moodType) {
        this.moodType = moodType;
    }

    public String getMoodTypeName() {
        return moodTypeName;
    }

    public void setMoodTypeName(String moodTypeName) {
        this.moodTypeName = moodTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public String getSignPackageName() {
        return signPackageName;
    }

    public void setSignPackageName(String signPackageName) {
        this.signPackageName = signPackageName;
    }
}
