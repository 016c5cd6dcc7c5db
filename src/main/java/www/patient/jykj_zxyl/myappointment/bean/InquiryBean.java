/*
 * Holds one pre-consultation questionnaire for reading only. The class declares getters and no
 * setters, so nothing here writes its fields, and each field keeps the Java default (null or 0)
 * unless filled from outside.
 */
package www.patient.jykj_zxyl.myappointment.bean;

/**
 * What the patient filled in before a consultation (searchMedicalRecordInterrogation): contact,
 * blood-pressure reading, complaint, histories and uploaded images ("^"-joined URLs).
 */
public class InquiryBean {
    private String patientName;
    private int gender;
    private String birthday;
    private String patientLinkPhone;
    /**
     * Held as a long, so an absent value reads as 0.
     */
    private long bloodPressureAbnormalDate;
    private String measureInstrumentName;
    private String measureModeName;
    /**
     * The history flags are kept as strings rather than booleans, so their values arrive exactly
     * as the server sends them.
     */
    private String flagHtnHistory;
    private String flagFamilyHtn;
    private String stateOfIllnesLabelName;
    /**
     * The readings are primitive ints, so a missing reading reads as 0 and looks the same as a
     * real 0.
     */
    private int lowPressureNum;
    private int highPressureNum;
    private int heartRateNum;
    private String chiefComplaint;
    private String historyNew;
    private String historyPast;
    private String historyAllergy;
    private String stateOfIllness;
    private String offlineHospitalDiagnosis;
    private String allergicHistoryName;
    private String allergicHistoryCode;
    private String allergicHistoryDescribe;
    private String surgicalHistory;
    private String familyHistory;
    private String historyProstitution;
    private String historyEpidemiology;
    private String drugUsage;
    /**
     * To split these URLs with String.split, the caret must be escaped as "\\^". A bare ^ is a
     * regex anchor and leaves the text unsplit.
     */
    private String imgUrl;

    public String getPatientName() { return patientName; }
    public int getGender() { return gender; }
    public String getBirthday() { return birthday; }
    public String getPatientLinkPhone() { return patientLinkPhone; }
    public long getBloodPressureAbnormalDate() { return bloodPressureAbnormalDate; }
    public String getMeasureInstrumentName() { return measureInstrumentName; }
    public String getMeasureModeName() { return measureModeName; }
    public String getFlagHtnHistory() { return flagHtnHistory; }
    public String getFlagFamilyHtn() { return flagFamilyHtn; }
    public String getStateOfIllnesLabelName() { return stateOfIllnesLabelName; }
    public int getLowPressureNum() { return lowPressureNum; }
    public int getHighPressureNum() { return highPressureNum; }
    public int getHeartRateNum() { return heartRateNum; }
    public String getChiefComplaint() { return chiefComplaint; }
    public String getHistoryNew() { return historyNew; }
    public String getHistoryPast() { return historyPast; }
    public String getHistoryAllergy() { return historyAllergy; }
    public String getStateOfIllness() { return stateOfIllness; }
    public String getOfflineHospitalDiagnosis() { return offlineHospitalDiagnosis; }
    public String getAllergicHistoryName() { return allergicHistoryName; }
    public String getAllergicHistoryCode() { return allergicHistoryCode; }
    public String getAllergicHistoryDescribe() { return allergicHistoryDescribe; }
    public String getSurgicalHistory() { return surgicalHistory; }
    public String getFamilyHistory() { return familyHistory; }
    public String getHistoryProstitution() { return historyProstitution; }
    public String getHistoryEpidemiology() { return historyEpidemiology; }
    public String getDrugUsage() { return drugUsage; }
    public String getImgUrl() { return imgUrl; }
}
