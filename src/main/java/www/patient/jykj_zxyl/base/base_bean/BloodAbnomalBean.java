/*
 * Carries one reading that puts blood-pressure, heart-rate and pulse values side by side, and
 * every field is set and read through a plain setter/getter pair with no logic between them. The
 * numeric readings and ids are primitives, so a field that was never set reads as 0 and cannot be
 * told apart from a real zero. The text fields read as null instead.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 作用：异常检测里面的血压、心率、脉搏的信息封装
 */

public class BloodAbnomalBean {


    /**
     * recordType : 2
     * recordDate : 1505030400000
     * recordTime : 1505028000000
     * recordTimeType : 2
     * bloodTypeSecond : 120
     * bloodTypeSecondName : 0-20分钟
     * flagUseState : 4
     * flagAbnormal : 1
     * highPressureNum : 120
     * lowPressureNum : 80
     * heartRateNum : 60
     * patientCode :
     * bloodPressureId : 2445
     * pulseId : 21
     * pulseRateNum : 70
     * pulseType : 1
     * pulseTypeName : 测试
     * pulseTypeSecond : 1
     * pulseTypeSecondName : 时点
     */

    private int recordType;

    /**
     * Held as a long, unlike the String dates in the other record beans here, so callers can
     * compare it without parsing. The sample value 1505030400000 needs more than 32 bits, so an
     * int could not hold it.
     */
    private long recordDate;

    private long recordTime;

    private int recordTimeType;

    /**
     * bloodTypeSecond is an int, and its display label is kept separately in bloodTypeSecondName.
     * The two are set independently, so nothing keeps them in step.
     */
    private int bloodTypeSecond;

    private String bloodTypeSecondName;

    private int flagUseState;

    /**
     * flagAbnormal is stored as a bare int code; the class gives its values no meaning and checks
     * no range.
     */
    private int flagAbnormal;

    private int highPressureNum;

    private int lowPressureNum;

    private String patientCode;

    private int bloodPressureId;

    private int pulseId;

    /**
     * pulseRateNum is a String, while heartRateNum and the pressure readings are ints. Code that
     * compares pulse with heart rate must parse it first and handle null or non-numeric text.
     */
    private String pulseRateNum;

    private int pulseType;

    private String pulseTypeName;

    /**
     * pulseTypeSecond is also a String, unlike the int bloodTypeSecond, so the two sub-type codes
     * cannot be compared directly.
     */
    private String pulseTypeSecond;

    private String pulseTypeSecondName;

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordTimeType(int recordTimeType) {
        this.recordTimeType = recordTimeType;
    }

    public void setBloodTypeSecond(int bloodTypeSecond) {
        this.bloodTypeSecond = bloodTypeSecond;
    }

    public void setBloodTypeSecondName(String bloodTypeSecondName) {
        this.bloodTypeSecondName = bloodTypeSecondName;
    }

    public void setFlagUseState(int flagUseState) {
        this.flagUseState = flagUseState;
    }

    public void setFlagAbnormal(int flagAbnormal) {
        this.flagAbnormal = flagAbnormal;
    }

    public void setHighPressureNum(int highPressureNum) {
        this.highPressureNum = highPressureNum;
    }

    public void setLowPressureNum(int lowPressureNum) {
        this.lowPressureNum = lowPressureNum;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setBloodPressureId(int bloodPressureId) {
        this.bloodPressureId = bloodPressureId;
    }

    public void setPulseId(int pulseId) {
        this.pulseId = pulseId;
    }

    public void setPulseRateNum(String pulseRateNum) {
        this.pulseRateNum = pulseRateNum;
    }

    public void setPulseType(int pulseType) {
        this.pulseType = pulseType;
    }

    public void setPulseTypeName(String pulseTypeName) {
        this.pulseTypeName = pulseTypeName;
    }

    public void setPulseTypeSecond(String pulseTypeSecond) {
        this.pulseTypeSecond = pulseTypeSecond;
    }

    public void setPulseTypeSecondName(String pulseTypeSecondName) {
        this.pulseTypeSecondName = pulseTypeSecondName;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getRecordTimeType() {
        return recordTimeType;
    }

    public int getBloodTypeSecond() {
        return bloodTypeSecond;
    }

    public String getBloodTypeSecondName() {
        return bloodTypeSecondName;
    }

    public int getFlagUseState() {
        return flagUseState;
    }

    public int getFlagAbnormal() {
        return flagAbnormal;
    }

    public int getHighPressureNum() {
        return highPressureNum;
    }

    public int getLowPressureNum() {
        return lowPressureNum;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public int getBloodPressureId() {
        return bloodPressureId;
    }

    public int getPulseId() {
        return pulseId;
    }

    public String getPulseRateNum() {
        return pulseRateNum;
    }

    public int getPulseType() {
        return pulseType;
    }

    public String getPulseTypeName() {
        return pulseTypeName;
    }

    public String getPulseTypeSecond() {
        return pulseTypeSecond;
    }

    public String getPulseTypeSecondName() {
        return pulseTypeSecondName;
    }

    public int getHeartRateNum() {
        return heartRateNum;
    }

    public void setHeartRateNum(int heartRateNum) {
        this.heartRateNum = heartRateNum;
    }

    /**
     * heartRateNum is declared after its accessors, which Java allows. Like the other int
     * readings, it defaults to 0 until setHeartRateNum is called.
     */
    private int heartRateNum;
}
