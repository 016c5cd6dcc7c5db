/*
 * Carries one mood option: its code, numeric id, content, type and type name, an advisory text, a
 * linked page address and a sign flag. Every field except moodId is a String, so flagSign,
 * moodType and htnLClassifyLevel arrive as text even when the sample shows digits, and they are
 * null until set.
 */
package www.patient.jykj_zxyl.health.bean;

public class MoodBean {

    /**
     * enquire : 患者长期处于心情压抑状态，会引起身体其它方面的病症
     * flagSign : 0
     * healthyUrl : http://health.example:8090/group/static/html/highpressure.html
     * htnLClassifyLevel : 36
     * moodCode : 26f9a6546426fa59
     * moodContent : 高压
     * moodId : 3
     * moodType : 2
     * moodTypeName : 焦虑
     */

    private String enquire;
    private String flagSign;
    private String healthyUrl;
    private String htnLClassifyLevel;
    private String moodCode;
    private String moodContent;
    /**
     * moodId is the only numeric field and reads 0 when never set, so a missing id cannot be told
     * apart from an id of 0.
     */
    private int moodId;
    /**
     * moodType is a String here, but MoodRecordBean keeps the same key as an int, so moving a
     * value between the two needs Integer.parseInt in one direction or String.valueOf in the
     * other.
     */
    private String moodType;
    private String moodTypeName;

    public String getEnquire() {
        return enquire;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    public String getFlagSign() {
        return flagSign;
    }

    public void setFlagSign(String flagSign) {
        this.flagSign = flagSign;
    }

    public String getHealthyUrl() {
        return healthyUrl;
    }

    public void setHealthyUrl(String healthyUrl) {
        this.healthyUrl = healthyUrl;
    }

    public String getHtnLClassifyLevel() {
        return htnLClassifyLevel;
    }

    public void setHtnLClassifyLevel(String htnLClassifyLevel) {
        this.htnLClassifyLevel = htnLClassifyLevel;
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

    public String getMoodType() {
        return moodType;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public String getMoodTypeName() {
        return moodTypeName;
    }

    public void setMoodTypeName(String moodTypeName) {
        this.moodTypeName = moodTypeName;
    }
}
