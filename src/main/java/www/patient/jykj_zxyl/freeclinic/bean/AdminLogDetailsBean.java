/*
 * Holds one detailed log record as a plain data object: a flat set of patient, doctor, vital-sign
 * and free-text fields, plus lists of nested record objects, each exposed through a matching
 * getter and setter. Static nested classes model the list elements: blood pressure, pulse and
 * temperature readings, disease and medical records, past history entries, expert direct info,
 * sign log entries and grouped medication logs. One of these nests a further class for single
 * medication entries. No method computes or validates anything. Every getter returns its field as
 * stored and every setter overwrites it, so callers can fill an instance and read it back in any
 * order.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

import java.io.Serializable;
import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;

/**
 * Extends MultiItemEntity, so an instance can go wherever that base type is expected. The class
 * declares no constructor, so the implicit no-argument constructor creates an instance with every
 * field at its Java default: null for strings and lists, 0 for int and long, 0.0 for double.
 */
public class AdminLogDetailsBean extends MultiItemEntity {

    /**
     * These four fields are opaque strings that are never parsed or checked. Each starts as null.
     * Their accessors are not next to each other: the one for kbbjrqdcjlxl follows getId and
     * setId, and the other three come after the sleep and sports accessors.
     */
    private String sxfjgjjlyddl;
    private String qsqtbwdl;
    private String kbbjrqdcjlxl;
    private String fsxqtqygjzjhd;
    /**
     * An int with no range check, so an unset age reads as 0 rather than as missing, and negative
     * values are stored as given.
     */
    private int age;
    /**
     * Free text kept next to boneUrl; the two are set independently, and nothing ties a result
     * string to a URL.
     */
    private String boneAssessRes;


    /**
     * Both URL fields, this one and healthyUrl, are plain strings; no format check is done, so any
     * text, including an empty string, is accepted.
     */
    private String boneUrl;
    private String code;
    /**
     * Stored as a long, while the field of the same name in SignLogListDTO and
     * DiseaseRecordVOListBean is a String, so a value cannot be copied between them without an
     * explicit conversion.
     */
    private long createDate;
    private String createMan;
    private String doctorCode;
    private String doctorName;
    /**
     * The four down values pair with the four up values declared further down; the setters accept
     * any int, so nothing here keeps a down value at or below its up value, and both read 0 until
     * set.
     */
    private int downHeartRateNum;
    private int downHighPressureNum;
    private int downLowPressureNum;
    private int downPulseRateNum;
    /**
     * Free-text content field, one of several here (guidance, mood, sleep, sports, eating habits,
     * unhealthy habits, other); each is independent and null until its setter runs.
     */
    private String drugContent;
    private String electroCardiograph;
    private String enquire;
    /**
     * Null until setExpertDirectInfo is called; callers reading it must handle null as well as an
     * empty list, because the class never creates a list itself.
     */
    private List<ExpertDirectInfoDTO> expertDirectInfo;
    /**
     * Integer flags whose values are not interpreted anywhere in this class; any int is accepted,
     * and an unset flag reads as 0, which is indistinguishable from an explicit 0.
     */
    private int flagDel;
    private int flagPatientHaveData;
    /**
     * Stored as an int code with no mapping to names in this class; unset reads as 0.
     */
    private int gender;
    private String guidanceContent;
    private String healthyUrl;
    /**
     * An int here, while HistorypastLogsListDTO declares its id as a String, so the two
     * identifiers are not interchangeable without conversion.
     */
    private int id;
    /**
     * The local pain, swelling, cyan and limited-activity fields come in condition and remark
     * pairs; names are spelled as declared, and the getter and setter names follow that exact
     * spelling.
     */
    private String lcoalPainCondition;
    private String lcoalSwellingCondition;
    private String lcoalSwellingRemark;
    private String localCyanCondition;
    private String localCyanRemark;
    private String localLimitedActivityCondition;
    private String localLimitedActivityRemark;
    private String localPainRemark;
    private String moodContent;
    /**
     * moodType and moodTypeName are separate fields; setting one never updates the other, so a
     * caller that changes the type must also set the name if both are read later.
     */
    private String moodType;
    private String moodTypeName;
    /**
     * The same field name also exists in MedicalRecordVOListBean; this class keeps no link between
     * the top-level value and the values in that list.
     */
    private String orderCode;
    private String otherConditionRemark;
    private String otherContent;
    private String otherInspection;
    private String patientCode;
    private String patientName;
    private String precautions;
    private String renalFunction;
    /**
     * A long like createDate; the class applies no unit or time zone to it, so it holds exactly
     * the number that was set.
     */
    private long reportTime;
    private String sleepContent;
    private String sportsWeightContent;
    /**
     * A String, whereas timeLogType below is an int; the two are unrelated in this class.
     */
    private String templateType;
    private int timeLogType;
    private String unhealthyHabitsContent;
    private int upHeartRateNum;
    private int upHighPressureNum;
    private int upLowPressureNum;
    private int upPulseRateNum;
    /**
     * The only temperature value at this level is a double, and unlike pressure, heart rate and
     * pulse it has no down counterpart; its type matches temperatureNum in TemperatureLogListDTO.
     */
    private double upTemperatureNum;
    private String eatingHabitsContent;
    private String profession;
    /**
     * Each list field from here on is null until set; the setters keep the list reference they
     * receive rather than copying it, so later changes to that list by the caller are visible
     * through the getter.
     */
    private List<BloodPressureLogsListDTO> bloodPressureLogsList;
    private List<DiseaseRecordVOListBean> diseaseRecordVOList;
    private List<HistorypastLogsListDTO> historypastLogsList;
    private List<MedicalRecordVOListBean> medicalRecordVOList;
    private List<PulseLogListDTO> pulseLogList;
    private List<TakingGroupListDTO> takingGroupList;
    private List<TemperatureLogListDTO> temperatureLogList;
    private List<SignLogListDTO> signLogList;
    /**
     * An int that defaults to 0, so an instance whose setter was never called reads as having no
     * prescription record; the setter accepts any int, not only 0 and 1.
     */
    private int prescribeStatus; //是不是有开药记录 0没有 1有

    /**
     * Returns whatever setMoodTypeName stored, or null; it is not derived from moodType.
     */
    public String getMoodTypeName() {
        return moodTypeName;
    }

    /**
     * Only this field changes; moodType keeps its previous value.
     */
    public void setMoodTypeName(String moodTypeName) {
        this.moodTypeName = moodTypeName;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEatingHabitsContent() {
        return eatingHabitsContent;
    }

    public void setEatingHabitsContent(String eatingHabitsContent) {
        this.eatingHabitsContent = eatingHabitsContent;
    }

    /**
     * Returns 0 on a fresh instance because prescribeStatus is a primitive int.
     */
    public int getPrescribeStatus() {
        return prescribeStatus;
    }

    public void setPrescribeStatus(int prescribeStatus) {
        this.prescribeStatus = prescribeStatus;
    }

    /**
     * Returns 0 until setAge is called, since an int field cannot hold null.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the stored list reference itself, or null if none was set; modifying the returned
     * list changes this bean's contents.
     */
    public List<BloodPressureLogsListDTO> getBloodPressureLogsList() {
        return bloodPressureLogsList;
    }

    /**
     * Stores the reference as passed, including null, which later makes getBloodPressureLogsList
     * return null again.
     */
    public void setBloodPressureLogsList(List<BloodPressureLogsListDTO> bloodPressureLogsList) {
        this.bloodPressureLogsList = bloodPressureLogsList;
    }

    public String getBoneAssessRes() {
        return boneAssessRes;
    }

    public void setBoneAssessRes(String boneAssessRes) {
        this.boneAssessRes = boneAssessRes;
    }

    public String getBoneUrl() {
        return boneUrl;
    }

    public void setBoneUrl(String boneUrl) {
        this.boneUrl = boneUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the raw long exactly as it was set; no date formatting happens in this class.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    /**
     * Returns the shared reference held in the field, not a copy.
     */
    public List<DiseaseRecordVOListBean> getDiseaseRecordVOList() {
        return diseaseRecordVOList;
    }

    /**
     * Replaces the whole list reference; any earlier list is no longer referenced by this bean.
     */
    public void setDiseaseRecordVOList(List<DiseaseRecordVOListBean> diseaseRecordVOList) {
        this.diseaseRecordVOList = diseaseRecordVOList;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * Returns 0 when never set, the same as a reading of zero.
     */
    public int getDownHeartRateNum() {
        return downHeartRateNum;
    }

    public void setDownHeartRateNum(int downHeartRateNum) {
        this.downHeartRateNum = downHeartRateNum;
    }

    /**
     * Reads the down side of the high pressure pair; its up counterpart is getUpHighPressureNum.
     */
    public int getDownHighPressureNum() {
        return downHighPressureNum;
    }

    public void setDownHighPressureNum(int downHighPressureNum) {
        this.downHighPressureNum = downHighPressureNum;
    }

    public int getDownLowPressureNum() {
        return downLowPressureNum;
    }

    public void setDownLowPressureNum(int downLowPressureNum) {
        this.downLowPressureNum = downLowPressureNum;
    }

    public int getDownPulseRateNum() {
        return downPulseRateNum;
    }

    public void setDownPulseRateNum(int downPulseRateNum) {
        this.downPulseRateNum = downPulseRateNum;
    }

    public String getDrugContent() {
        return drugContent;
    }

    public void setDrugContent(String drugContent) {
        this.drugContent = drugContent;
    }

    public String getElectroCardiograph() {
        return electroCardiograph;
    }

    public void setElectroCardiograph(String electroCardiograph) {
        this.electroCardiograph = electroCardiograph;
    }

    public String getEnquire() {
        return enquire;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    /**
     * May return null; callers iterating it need a null check, because the bean never supplies an
     * empty list by default.
     */
    public List<ExpertDirectInfoDTO> getExpertDirectInfo() {
        return expertDirectInfo;
    }

    public void setExpertDirectInfo(List<ExpertDirectInfoDTO> expertDirectInfo) {
        this.expertDirectInfo = expertDirectInfo;
    }

    /**
     * Returns the raw int flag; no value is treated specially here.
     */
    public int getFlagDel() {
        return flagDel;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public int getFlagPatientHaveData() {
        return flagPatientHaveData;
    }

    public void setFlagPatientHaveData(int flagPatientHaveData) {
        this.flagPatientHaveData = flagPatientHaveData;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGuidanceContent() {
        return guidanceContent;
    }

    public void setGuidanceContent(String guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public String getHealthyUrl() {
        return healthyUrl;
    }

    public void setHealthyUrl(String healthyUrl) {
        this.healthyUrl = healthyUrl;
    }

    /**
     * Returns the stored list reference or null; the elements are HistorypastLogsListDTO
     * instances.
     */
    public List<HistorypastLogsListDTO> getHistorypastLogsList() {
        return historypastLogsList;
    }

    public void setHistorypastLogsList(List<HistorypastLogsListDTO> historypastLogsList) {
        this.historypastLogsList = historypastLogsList;
    }

    /**
     * Returns the int id, 0 if unset.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * Accessors for this opaque field sit here, apart from the other three opaque fields, whose
     * accessors follow the sleep and sports content accessors further down.
     */
    public String getKbbjrqdcjlxl() {
        return kbbjrqdcjlxl;
    }

    public void setKbbjrqdcjlxl(String kbbjrqdcjlxl) {
        this.kbbjrqdcjlxl = kbbjrqdcjlxl;
    }

    /**
     * The method name keeps the field's spelling, so a rename must change the field, getter and
     * setter together to keep the get and set names matching.
     */
    public String getLcoalPainCondition() {
        return lcoalPainCondition;
    }

    public void setLcoalPainCondition(String lcoalPainCondition) {
        this.lcoalPainCondition = lcoalPainCondition;
    }

    public String getLcoalSwellingCondition() {
        return lcoalSwellingCondition;
    }

    public void setLcoalSwellingCondition(String lcoalSwellingCondition) {
        this.lcoalSwellingCondition = lcoalSwellingCondition;
    }

    public String getLcoalSwellingRemark() {
        return lcoalSwellingRemark;
    }

    public void setLcoalSwellingRemark(String lcoalSwellingRemark) {
        this.lcoalSwellingRemark = lcoalSwellingRemark;
    }

    public String getLocalCyanCondition() {
        return localCyanCondition;
    }

    public void setLocalCyanCondition(String localCyanCondition) {
        this.localCyanCondition = localCyanCondition;
    }

    public String getLocalCyanRemark() {
        return localCyanRemark;
    }

    public void setLocalCyanRemark(String localCyanRemark) {
        this.localCyanRemark = localCyanRemark;
    }

    public String getLocalLimitedActivityCondition() {
        return localLimitedActivityCondition;
    }

    public void setLocalLimitedActivityCondition(String localLimitedActivityCondition) {
        this.localLimitedActivityCondition = localLimitedActivityCondition;
    }

    public String getLocalLimitedActivityRemark() {
        return localLimitedActivityRemark;
    }

    public void setLocalLimitedActivityRemark(String localLimitedActivityRemark) {
        this.localLimitedActivityRemark = localLimitedActivityRemark;
    }

    public String getLocalPainRemark() {
        return localPainRemark;
    }

    public void setLocalPainRemark(String localPainRemark) {
        this.localPainRemark = localPainRemark;
    }

    /**
     * Returns the stored list of MedicalRecordVOListBean or null.
     */
    public List<MedicalRecordVOListBean> getMedicalRecordVOList() {
        return medicalRecordVOList;
    }

    public void setMedicalRecordVOList(List<MedicalRecordVOListBean> medicalRecordVOList) {
        this.medicalRecordVOList = medicalRecordVOList;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public String getMoodType() {
        return moodType;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOtherConditionRemark() {
        return otherConditionRemark;
    }

    public void setOtherConditionRemark(String otherConditionRemark) {
        this.otherConditionRemark = otherConditionRemark;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getOtherInspection() {
        return otherInspection;
    }

    public void setOtherInspection(String otherInspection) {
        this.otherInspection = otherInspection;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPrecautions() {
        return precautions;
    }

    public void setPrecautions(String precautions) {
        this.precautions = precautions;
    }

    /**
     * Returns the pulse reading list reference or null.
     */
    public List<PulseLogListDTO> getPulseLogList() {
        return pulseLogList;
    }

    public void setPulseLogList(List<PulseLogListDTO> pulseLogList) {
        this.pulseLogList = pulseLogList;
    }

    public String getRenalFunction() {
        return renalFunction;
    }

    public void setRenalFunction(String renalFunction) {
        this.renalFunction = renalFunction;
    }

    /**
     * Returns the raw long as set, 0 when never set.
     */
    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getSleepContent() {
        return sleepContent;
    }

    public void setSleepContent(String sleepContent) {
        this.sleepContent = sleepContent;
    }

    public String getSportsWeightContent() {
        return sportsWeightContent;
    }

    public void setSportsWeightContent(String sportsWeightContent) {
        this.sportsWeightContent = sportsWeightContent;
    }

    /**
     * Returns the stored string unchanged, or null.
     */
    public String getSxfjgjjlyddl() {
        return sxfjgjjlyddl;
    }

    public void setSxfjgjjlyddl(String sxfjgjjlyddl) {
        this.sxfjgjjlyddl = sxfjgjjlyddl;
    }

    public String getQsqtbwdl() {
        return qsqtbwdl;
    }

    public void setQsqtbwdl(String qsqtbwdl) {
        this.qsqtbwdl = qsqtbwdl;
    }

    public String getFsxqtqygjzjhd() {
        return fsxqtqygjzjhd;
    }

    public void setFsxqtqygjzjhd(String fsxqtqygjzjhd) {
        this.fsxqtqygjzjhd = fsxqtqygjzjhd;
    }

    /**
     * Each element groups medication logs under one time string; the logs themselves sit inside
     * each group.
     */
    public List<TakingGroupListDTO> getTakingGroupList() {
        return takingGroupList;
    }

    public void setTakingGroupList(List<TakingGroupListDTO> takingGroupList) {
        this.takingGroupList = takingGroupList;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * Returns the temperature reading list reference or null.
     */
    public List<TemperatureLogListDTO> getTemperatureLogList() {
        return temperatureLogList;
    }

    public void setTemperatureLogList(List<TemperatureLogListDTO> temperatureLogList) {
        this.temperatureLogList = temperatureLogList;
    }

    /**
     * Returns the int as set, 0 by default.
     */
    public int getTimeLogType() {
        return timeLogType;
    }

    public void setTimeLogType(int timeLogType) {
        this.timeLogType = timeLogType;
    }

    public String getUnhealthyHabitsContent() {
        return unhealthyHabitsContent;
    }

    public void setUnhealthyHabitsContent(String unhealthyHabitsContent) {
        this.unhealthyHabitsContent = unhealthyHabitsContent;
    }

    public int getUpHeartRateNum() {
        return upHeartRateNum;
    }

    public void setUpHeartRateNum(int upHeartRateNum) {
        this.upHeartRateNum = upHeartRateNum;
    }

    public int getUpHighPressureNum() {
        return upHighPressureNum;
    }

    public void setUpHighPressureNum(int upHighPressureNum) {
        this.upHighPressureNum = upHighPressureNum;
    }

    public int getUpLowPressureNum() {
        return upLowPressureNum;
    }

    public void setUpLowPressureNum(int upLowPressureNum) {
        this.upLowPressureNum = upLowPressureNum;
    }

    public int getUpPulseRateNum() {
        return upPulseRateNum;
    }

    public void setUpPulseRateNum(int upPulseRateNum) {
        this.upPulseRateNum = upPulseRateNum;
    }

    /**
     * Returns the double as set, 0.0 by default.
     */
    public double getUpTemperatureNum() {
        return upTemperatureNum;
    }

    public void setUpTemperatureNum(double upTemperatureNum) {
        this.upTemperatureNum = upTemperatureNum;
    }

    /**
     * Returns the sign log list reference or null; each element may carry its own nested expert
     * list.
     */
    public List<SignLogListDTO> getSignLogList() {
        return signLogList;
    }

    /**
     * Stores the caller's list reference, with no copying and no null check.
     */
    public void setSignLogList(List<SignLogListDTO> signLogList) {
        this.signLogList = signLogList;
    }

    /**
     * Static, so it can be created without an enclosing AdminLogDetailsBean. It is one of only two
     * nested classes here that implement Serializable. It holds one sign log entry, which contains
     * a list of SignLogExpertDTO, the other Serializable class.
     */
    public static class SignLogListDTO implements Serializable {

        private String signLogName;
        private String signLogCode;
        /**
         * An int status with no values defined in this class; reads 0 until set.
         */
        private int signLogStatus;
        /**
         * A String here, unlike the long createDate on the outer class and on most other nested
         * classes.
         */
        private String createDate;
        /**
         * Null until set; stored and returned by reference, like the outer lists.
         */
        private List<SignLogExpertDTO> signLogExpert;
        private String signLogDesc;

        public String getSignLogName() {
            return signLogName;
        }

        public void setSignLogName(String signLogName) {
            this.signLogName = signLogName;
        }

        public String getSignLogCode() {
            return signLogCode;
        }

        public void setSignLogCode(String signLogCode) {
            this.signLogCode = signLogCode;
        }

        public int getSignLogStatus() {
            return signLogStatus;
        }

        public void setSignLogStatus(int signLogStatus) {
            this.signLogStatus = signLogStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<SignLogExpertDTO> getSignLogExpert() {
            return signLogExpert;
        }

        public void setSignLogExpert(List<SignLogExpertDTO> signLogExpert) {
            this.signLogExpert = signLogExpert;
        }

        public String getSignLogDesc() {
            return signLogDesc;
        }

        public void setSignLogDesc(String signLogDesc) {
            this.signLogDesc = signLogDesc;
        }
    }

    /**
     * The element type of signLogExpert; it implements Serializable like its containing
     * SignLogListDTO and holds only two strings and an int.
     */
    public static class SignLogExpertDTO implements Serializable {

        private String expertCode;
        private String expertName;
        /**
         * An int status separate from SignLogListDTO's signLogStatus; neither is updated from the
         * other.
         */
        private int status;

        public String getExpertCode() {
            return expertCode;
        }

        public void setExpertCode(String expertCode) {
            this.expertCode = expertCode;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One blood pressure reading. Unlike the two sign log classes above, it does not implement
     * Serializable. Its field layout mirrors PulseLogListDTO and TemperatureLogListDTO, apart from
     * the value fields specific to each.
     */
    public static class BloodPressureLogsListDTO {

        /**
         * The string code and the int id below are separate identifiers; setting one does not
         * change the other.
         */
        private String bloodPressureCode;
        private int bloodPressureId;
        private int bloodType;
        /**
         * createDate and recordDate are both longs and are set independently; the class does not
         * keep either in step with recordTimeStr.
         */
        private long createDate;
        /**
         * flagAbnormal, flagDel and flagUseState are plain ints; no rule here links an abnormal
         * flag to the pressure values, so it holds whatever was set.
         */
        private int flagAbnormal;
        private int flagDel;
        private int flagUseState;
        /**
         * A string code in the same form as healthLogCode in the pulse, temperature, past history
         * and medication log classes; nothing here checks that it matches any outer field.
         */
        private String healthLogCode;
        /**
         * Reading values are ints; high and low pressure are not compared, so a low value above
         * the high value is stored as given.
         */
        private int heartRateNum;
        private int highPressureNum;
        private int lowPressureNum;
        private String patientCode;
        private long recordDate;
        private String recordTimeStr;
        /**
         * recordTimeType and recordType are int codes whose meanings are not defined in this
         * class; 0 until set.
         */
        private int recordTimeType;
        private int recordType;
        private int status;

        public String getBloodPressureCode() {
            return bloodPressureCode;
        }

        public void setBloodPressureCode(String bloodPressureCode) {
            this.bloodPressureCode = bloodPressureCode;
        }

        public int getBloodPressureId() {
            return bloodPressureId;
        }

        public void setBloodPressureId(int bloodPressureId) {
            this.bloodPressureId = bloodPressureId;
        }

        public int getBloodType() {
            return bloodType;
        }

        public void setBloodType(int bloodType) {
            this.bloodType = bloodType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getFlagUseState() {
            return flagUseState;
        }

        public void setFlagUseState(int flagUseState) {
            this.flagUseState = flagUseState;
        }

        public String getHealthLogCode() {
            return healthLogCode;
        }

        public void setHealthLogCode(String healthLogCode) {
            this.healthLogCode = healthLogCode;
        }

        public int getHeartRateNum() {
            return heartRateNum;
        }

        public void setHeartRateNum(int heartRateNum) {
            this.heartRateNum = heartRateNum;
        }

        public int getHighPressureNum() {
            return highPressureNum;
        }

        public void setHighPressureNum(int highPressureNum) {
            this.highPressureNum = highPressureNum;
        }

        public int getLowPressureNum() {
            return lowPressureNum;
        }

        public void setLowPressureNum(int lowPressureNum) {
            this.lowPressureNum = lowPressureNum;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(long recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordTimeStr() {
            return recordTimeStr;
        }

        public void setRecordTimeStr(String recordTimeStr) {
            this.recordTimeStr = recordTimeStr;
        }

        public int getRecordTimeType() {
            return recordTimeType;
        }

        public void setRecordTimeType(int recordTimeType) {
            this.recordTimeType = recordTimeType;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A disease record entry in which every field is a String, including the dates and recordId,
     * so no numeric or date conversion happens on set or get.
     */
    public static class DiseaseRecordVOListBean {

        private String createDate;
        private String hospitalName;
        private String recordId;
        private String recordName;
        /**
         * A String here, while HistorypastLogsListDTO stores its treatmentDate as a long.
         */
        private String treatmentDate;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getTreatmentDate() {
            return treatmentDate;
        }

        public void setTreatmentDate(String treatmentDate) {
            this.treatmentDate = treatmentDate;
        }
    }

    /**
     * One expert entry in expertDirectInfo. It holds descriptive strings plus an int id and an int
     * status. It is a static nested class, so it needs no outer instance.
     */
    public static class ExpertDirectInfoDTO {

        private String advise;
        private String departmentName;
        private String doctorCode;
        private String doctorPosition;
        private String doctorTitle;
        private String hospitalName;
        /**
         * An int id, 0 until set; unrelated to the outer bean's id.
         */
        private int id;
        /**
         * signTextUrl and userLogoUrl are plain strings with no URL validation.
         */
        private String signTextUrl;
        /**
         * Reads 0 until set; this class assigns no meaning to the value.
         */
        private int status;
        private String userLogoUrl;
        private String userName;


        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public String getDoctorPosition() {
            return doctorPosition;
        }

        public void setDoctorPosition(String doctorPosition) {
            this.doctorPosition = doctorPosition;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSignTextUrl() {
            return signTextUrl;
        }

        public void setSignTextUrl(String signTextUrl) {
            this.signTextUrl = signTextUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One past history entry. It keeps its dates as longs but its id as a String, unlike the int
     * ids in most other classes here.
     */
    public static class HistorypastLogsListDTO {

        private String code;
        private long createDate;
        private int flagDel;
        private String healthLogCode;
        /**
         * A String id, so code that reads ids from several of these classes must handle both
         * String and int types.
         */
        private String id;
        private String recordContent;
        private String recordImgUrl;
        private String recordName;
        /**
         * recordName and recordNameAlias are independent strings; setting one leaves the other
         * unchanged.
         */
        private String recordNameAlias;
        /**
         * A long here, whereas DiseaseRecordVOListBean stores treatmentDate as a String.
         */
        private long treatmentDate;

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

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public String getHealthLogCode() {
            return healthLogCode;
        }

        public void setHealthLogCode(String healthLogCode) {
            this.healthLogCode = healthLogCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecordContent() {
            return recordContent;
        }

        public void setRecordContent(String recordContent) {
            this.recordContent = recordContent;
        }

        public String getRecordImgUrl() {
            return recordImgUrl;
        }

        public void setRecordImgUrl(String recordImgUrl) {
            this.recordImgUrl = recordImgUrl;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getRecordNameAlias() {
            return recordNameAlias;
        }

        public void setRecordNameAlias(String recordNameAlias) {
            this.recordNameAlias = recordNameAlias;
        }

        public long getTreatmentDate() {
            return treatmentDate;
        }

        public void setTreatmentDate(long treatmentDate) {
            this.treatmentDate = treatmentDate;
        }
    }

    /**
     * A medical record entry with a long createDate and string fields; its doctorCode, doctorName
     * and orderCode are separate from the outer bean's fields of the same names.
     */
    public static class MedicalRecordVOListBean {

        private String chiefComplaint;
        private long createDate;
        private String diagnosisName;
        private String doctorCode;
        private String doctorName;
        private String orderCode;

        public String getChiefComplaint() {
            return chiefComplaint;
        }

        public void setChiefComplaint(String chiefComplaint) {
            this.chiefComplaint = chiefComplaint;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }

    /**
     * One pulse reading, with the same flag, date and record-type layout as
     * BloodPressureLogsListDTO, but with pulseCode, pulseId, pulseRateNum and pulseType in place
     * of the pressure fields.
     */
    public static class PulseLogListDTO {

        private long createDate;
        private int flagAbnormal;
        private int flagDel;
        private int flagUseState;
        private String healthLogCode;
        private String patientCode;
        private String pulseCode;
        private int pulseId;
        /**
         * An int rate with no range check; unset reads 0.
         */
        private int pulseRateNum;
        private int pulseType;
        private long recordDate;
        private String recordTimeStr;
        private int recordTimeType;
        private int recordType;
        private int status;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getFlagUseState() {
            return flagUseState;
        }

        public void setFlagUseState(int flagUseState) {
            this.flagUseState = flagUseState;
        }

        public String getHealthLogCode() {
            return healthLogCode;
        }

        public void setHealthLogCode(String healthLogCode) {
            this.healthLogCode = healthLogCode;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public String getPulseCode() {
            return pulseCode;
        }

        public void setPulseCode(String pulseCode) {
            this.pulseCode = pulseCode;
        }

        public int getPulseId() {
            return pulseId;
        }

        public void setPulseId(int pulseId) {
            this.pulseId = pulseId;
        }

        public int getPulseRateNum() {
            return pulseRateNum;
        }

        public void setPulseRateNum(int pulseRateNum) {
            this.pulseRateNum = pulseRateNum;
        }

        public int getPulseType() {
            return pulseType;
        }

        public void setPulseType(int pulseType) {
            this.pulseType = pulseType;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(long recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordTimeStr() {
            return recordTimeStr;
        }

        public void setRecordTimeStr(String recordTimeStr) {
            this.recordTimeStr = recordTimeStr;
        }

        public int getRecordTimeType() {
            return recordTimeType;
        }

        public void setRecordTimeType(int recordTimeType) {
            this.recordTimeType = recordTimeType;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Groups medication log entries under one time string. The group's takingMedicineTime is a
     * String, while each inner TakingLogListDTO has an int field of the same name, so the two
     * cannot be compared directly.
     */
    public static class TakingGroupListDTO {

        private String takingMedicineTime;
        /**
         * Null until set; stored and returned by reference.
         */
        private List<TakingLogListDTO> takingLogList;

        public String getTakingMedicineTime() {
            return takingMedicineTime;
        }

        public void setTakingMedicineTime(String takingMedicineTime) {
            this.takingMedicineTime = takingMedicineTime;
        }

        public List<TakingLogListDTO> getTakingLogList() {
            return takingLogList;
        }

        public void setTakingLogList(List<TakingLogListDTO> takingLogList) {
            this.takingLogList = takingLogList;
        }

        /**
         * Nested inside TakingGroupListDTO, so code outside this class names it as
         * TakingGroupListDTO.TakingLogListDTO; being static, it needs no enclosing group instance
         * to be created.
         */
        public static class TakingLogListDTO {

            private long createDate;
            private String createMan;
            /**
             * An int code here, while most other codes in these classes are Strings.
             */
            private int drugCode;
            private String drugName;
            private int flagDel;
            /**
             * flagTakingMedicine and flagTakingMedicineUserType are plain ints; this class defines
             * no meaning for them and defaults both to 0.
             */
            private int flagTakingMedicine;
            private int flagTakingMedicineUserType;
            private String healthLogCode;
            private int id;
            private String patientCode;
            private String specName;
            /**
             * takingMedicineDate is a long, and takingMedicineTime below is an int; neither is
             * derived from the other.
             */
            private long takingMedicineDate;
            private int takingMedicineTime;
            /**
             * Stored as a plain string with no format check.
             */
            private String takingMedicineVoucher;
            /**
             * useCycle, useFrequency and useNum are ints set independently of useUnit; the class
             * never combines them into a dose or schedule.
             */
            private int useCycle;
            private int useFrequency;
            private int useNum;
            private String useUnit;

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getCreateMan() {
                return createMan;
            }

            public void setCreateMan(String createMan) {
                this.createMan = createMan;
            }

            public int getDrugCode() {
                return drugCode;
            }

            public void setDrugCode(int drugCode) {
                this.drugCode = drugCode;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public int getFlagDel() {
                return flagDel;
            }

            public void setFlagDel(int flagDel) {
                this.flagDel = flagDel;
            }

            public int getFlagTakingMedicine() {
                return flagTakingMedicine;
            }

            public void setFlagTakingMedicine(int flagTakingMedicine) {
                this.flagTakingMedicine = flagTakingMedicine;
            }

            public int getFlagTakingMedicineUserType() {
                return flagTakingMedicineUserType;
            }

            public void setFlagTakingMedicineUserType(int flagTakingMedicineUserType) {
                this.flagTakingMedicineUserType = flagTakingMedicineUserType;
            }

            public String getHealthLogCode() {
                return healthLogCode;
            }

            public void setHealthLogCode(String healthLogCode) {
                this.healthLogCode = healthLogCode;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPatientCode() {
                return patientCode;
            }

            public void setPatientCode(String patientCode) {
                this.patientCode = patientCode;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public long getTakingMedicineDate() {
                return takingMedicineDate;
            }

            public void setTakingMedicineDate(long takingMedicineDate) {
                this.takingMedicineDate = takingMedicineDate;
            }

            public int getTakingMedicineTime() {
                return takingMedicineTime;
            }

            public void setTakingMedicineTime(int takingMedicineTime) {
                this.takingMedicineTime = takingMedicineTime;
            }

            public String getTakingMedicineVoucher() {
                return takingMedicineVoucher;
            }

            public void setTakingMedicineVoucher(String takingMedicineVoucher) {
                this.takingMedicineVoucher = takingMedicineVoucher;
            }

            public int getUseCycle() {
                return useCycle;
            }

            public void setUseCycle(int useCycle) {
                this.useCycle = useCycle;
            }

            public int getUseFrequency() {
                return useFrequency;
            }

            public void setUseFrequency(int useFrequency) {
                this.useFrequency = useFrequency;
            }

            public int getUseNum() {
                return useNum;
            }

            public void setUseNum(int useNum) {
                this.useNum = useNum;
            }

            public String getUseUnit() {
                return useUnit;
            }

            public void setUseUnit(String useUnit) {
                this.useUnit = useUnit;
            }
        }
    }

    /**
     * One temperature reading, with the same flag, date and record-type layout as the blood
     * pressure and pulse classes, plus the temperature fields.
     */
    public static class TemperatureLogListDTO {

        private long createDate;
        private int flagAbnormal;
        private int flagDel;
        private int flagUseState;
        private String healthLogCode;
        private String patientCode;
        private long recordDate;
        private String recordTimeStr;
        private int recordTimeType;
        private int recordType;
        private int status;
        private String temperatureCode;
        private int temperatureId;
        /**
         * A double, matching the outer upTemperatureNum type, so a value can be copied between
         * them without conversion; unset reads 0.0.
         */
        private double temperatureNum;
        /**
         * An int type code, separate from recordType and recordTimeType; 0 until set.
         */
        private int temperatureType;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getFlagUseState() {
            return flagUseState;
        }

        public void setFlagUseState(int flagUseState) {
            this.flagUseState = flagUseState;
        }

        public String getHealthLogCode() {
            return healthLogCode;
        }

        public void setHealthLogCode(String healthLogCode) {
            this.healthLogCode = healthLogCode;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(long recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordTimeStr() {
            return recordTimeStr;
        }

        public void setRecordTimeStr(String recordTimeStr) {
            this.recordTimeStr = recordTimeStr;
        }

        public int getRecordTimeType() {
            return recordTimeType;
        }

        public void setRecordTimeType(int recordTimeType) {
            this.recordTimeType = recordTimeType;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTemperatureCode() {
            return temperatureCode;
        }

        public void setTemperatureCode(String temperatureCode) {
            this.temperatureCode = temperatureCode;
        }

        public int getTemperatureId() {
            return temperatureId;
        }

        public void setTemperatureId(int temperatureId) {
            this.temperatureId = temperatureId;
        }

        public double getTemperatureNum() {
            return temperatureNum;
        }

        public void setTemperatureNum(double temperatureNum) {
            this.temperatureNum = temperatureNum;
        }

        public int getTemperatureType() {
            return temperatureType;
        }

        public void setTemperatureType(int temperatureType) {
            this.temperatureType = temperatureType;
        }
    }
}
