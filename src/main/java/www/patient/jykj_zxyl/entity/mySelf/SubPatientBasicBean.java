/*
 * Holds a patient's basic health profile, together with the identity of the user making the
 * request, as plain String properties with paired getters and setters. No method checks, converts
 * or defaults anything: each setter stores its argument as given and each getter hands it back, so
 * a field that was never set reads back as null. Measurements, years and dates are kept as text,
 * so parsing and format rules belong to whoever fills or reads the bean. Every field is a String,
 * so the whole instance can go through Java serialization.
 */
package www.patient.jykj_zxyl.entity.mySelf;

import java.io.Serializable;

/**
 * Fields can be set in any order and there is no constructor logic, so a freshly made instance has
 * every property null.
 */
public class SubPatientBasicBean implements Serializable {


    //请求客户端类型
    private String requestClientType;
    //登录用户唯一标识
    private String operPatientCode;
    //操作人姓名
    private String operPatientName;
    //操作人岗位
    private String loginPatientPosition;


    /**
     * Each of these fields, including the yes/no-style flags, is a String, so the bean does not
     * restrict a flag to two values; callers must agree on which strings they use.
     */
    private String healthyId;
    private String flagHtnHistory;
    private String characterType;
    private String confirmedYear;
    private String bloodPressureAbnormalDate;

    private String flagSmoking;
    private String flagAlcoholism;
    private String flagStayUpLate;
    private String flagAllergy;
    /**
     * The allergy code, name, description and history are stored independently of flagAllergy, so
     * setting one does not clear or require the others, and they can disagree.
     */
    private String allergicHistoryCode;
    private String  allergicHistoryName;
    private String  allergicHistoryDescribe;
    private String  historyAllergy;
    /**
     * The identity number is kept as the raw string it was given, with no length or format check.
     */
    private String  idNumber;
    private String  nation;
    private String  nativePlace;
    private String  flagFamilyHtn;
    

    /**
     * This text is separate from flagHtnHistory, and nothing in the class keeps the two
     * consistent.
     */
    private String htnHistory;

    /**
     * Body measurements are text without a unit, so "170" and "170cm" are both accepted as they
     * are; converting them to numbers is the reader's job.
     */
    private  String height;
    private  String weight;
    private  String waistline;



    /**
     * Getters return the stored String reference directly; since Strings cannot be changed, a
     * caller cannot alter the bean through what it gets back.
     */
    public String getAllergicHistoryCode() {
        return allergicHistoryCode;
    }

    public String getAllergicHistoryDescribe() {
        return allergicHistoryDescribe;
    }

    public String getAllergicHistoryName() {
        return allergicHistoryName;
    }

    public String getBloodPressureAbnormalDate() {
        return bloodPressureAbnormalDate;
    }

    public String getCharacterType() {
        return characterType;
    }

    public String getConfirmedYear() {
        return confirmedYear;
    }

    public String getFlagAlcoholism() {
        return flagAlcoholism;
    }

    public String getFlagAllergy() {
        return flagAllergy;
    }

    public String getFlagFamilyHtn() {
        return flagFamilyHtn;
    }

    public String getFlagHtnHistory() {
        return flagHtnHistory;
    }

    public String getFlagSmoking() {
        return flagSmoking;
    }

    public String getFlagStayUpLate() {
        return flagStayUpLate;
    }

    public String getHealthyId() {
        return healthyId;
    }

    public String getHeight() {
        return height;
    }

    public String getHistoryAllergy() {
        return historyAllergy;
    }

    public String getHtnHistory() {
        return htnHistory;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public String getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public String getWaistline() {
        return waistline;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setters accept null or an empty string and overwrite any earlier value, so a later call
     * always wins.
     */
    public void setAllergicHistoryCode(String allergicHistoryCode) {
        this.allergicHistoryCode = allergicHistoryCode;
    }

    public void setAllergicHistoryDescribe(String allergicHistoryDescribe) {
        this.allergicHistoryDescribe = allergicHistoryDescribe;
    }

    public void setAllergicHistoryName(String allergicHistoryName) {
        this.allergicHistoryName = allergicHistoryName;
    }

    public void setBloodPressureAbnormalDate(String bloodPressureAbnormalDate) {
        this.bloodPressureAbnormalDate = bloodPressureAbnormalDate;
    }

    public void setCharacterType(String characterType) {
        this.characterType = characterType;
    }

    public void setConfirmedYear(String confirmedYear) {
        this.confirmedYear = confirmedYear;
    }

    public void setFlagAlcoholism(String flagAlcoholism) {
        this.flagAlcoholism = flagAlcoholism;
    }

    public void setFlagAllergy(String flagAllergy) {
        this.flagAllergy = flagAllergy;
    }

    public void setFlagFamilyHtn(String flagFamilyHtn) {
        this.flagFamilyHtn = flagFamilyHtn;
    }

    public void setFlagHtnHistory(String flagHtnHistory) {
        this.flagHtnHistory = flagHtnHistory;
    }

    public void setFlagSmoking(String flagSmoking) {
        this.flagSmoking = flagSmoking;
    }

    public void setFlagStayUpLate(String flagStayUpLate) {
        this.flagStayUpLate = flagStayUpLate;
    }

    public void setHealthyId(String healthyId) {
        this.healthyId = healthyId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHistoryAllergy(String historyAllergy) {
        this.historyAllergy = historyAllergy;
    }

    public void setHtnHistory(String htnHistory) {
        this.htnHistory = htnHistory;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLoginPatientPosition(String loginPatientPosition) {
        this.loginPatientPosition = loginPatientPosition;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setOperPatientCode(String operPatientCode) {
        this.operPatientCode = operPatientCode;
    }

    public void setOperPatientName(String operPatientName) {
        this.operPatientName = operPatientName;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
