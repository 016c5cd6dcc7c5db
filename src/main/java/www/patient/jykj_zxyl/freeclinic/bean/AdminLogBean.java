/*
 * Holds one log record, a flat set of string, int and long values plus a list of nested
 * medication-taking entries, as a mutable object with no logic of its own. Callers fill it through
 * the setters and read it back through the getters. Each accessor touches only its own field, so
 * calls can come in any order. The only state shared between this object and its caller is the
 * list passed to setTakingLogVOList, which is kept by reference. Fields that are never set keep
 * Java defaults: 0 for int and long, null for String and List.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;

/**
 * Extends MultiItemEntity, so an instance can be passed anywhere that type is expected. Every
 * field here is private and reachable only through the plain accessor pairs below.
 */
public class AdminLogBean extends MultiItemEntity {

    /**
     * Numeric fields such as age, gender and id are primitive ints. A record that never had them
     * set reads back 0, which cannot be told apart from a real 0.
     */
    private int age;
    private String assistantDoctors;
    private String code;
    /**
     * Kept as a long rather than a formatted string. An unset value reads back 0, not null.
     */
    private long createDate;
    private String createMan;
    private String doctorCode;
    private String doctorName;
    /**
     * The down* counts sit beside matching up* counts further below. Nothing here ties a down
     * value to its up partner, so setting one leaves the other as it was.
     */
    private int downHeartRateNum;
    private int downHighPressureNum;
    private int downLowPressureNum;
    private int downPulseRateNum;
    private String drugContent;
    private String eatingHabitsContent;
    private String enquire;
    private String expertDoctors;
    /**
     * Flags are stored as raw ints with no constants or range check. Any int is accepted, and an
     * unset flag reads back 0.
     */
    private int flagDel;
    private int flagPatientHaveData;
    private int gender;
    private String guidanceContent;
    private int id;
    /**
     * Each local condition has a separate remark string, for example lcoalSwellingCondition with
     * lcoalSwellingRemark. Setting or clearing one never touches the other, so a caller that
     * resets a condition must reset its remark too.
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
    private String moodType;
    private String moodTypeName;
    private String orderCode;
    private String otherConditionRemark;
    private String otherContent;
    private String patientCode;
    private String patientName;
    private String prescribeDefaultImage;
    /**
     * A plain int status with no accepted set defined in this class. Any value a caller passes is
     * stored unchanged.
     */
    private int prescribeStatus;
    /**
     * A second long time value, independent of createDate. Neither setter reads or adjusts the
     * other.
     */
    private long reportTime;
    private String signCode;
    private String signPackageCode;
    private String signPackageName;
    private String sleepContent;
    private String sportsWeightContent;
    private String templateType;
    private int timeLogType;
    private String unhealthyHabitsContent;
    /**
     * These up* counts mirror the down* ones. upTemperatureNum has no down counterpart in this
     * class, so only one temperature value can be held.
     */
    private int upHeartRateNum;
    private int upHighPressureNum;
    private int upLowPressureNum;
    private int upPulseRateNum;
    private int upTemperatureNum;
    /**
     * Holds the nested medication entries. It starts as null rather than an empty list, so a
     * record built without calling setTakingLogVOList has no list to iterate.
     */
    private List<TakingLogVOListDTO> takingLogVOList;

    /**
     * Getters return the stored field as is, with no formatting, defaulting or null handling.
     * Whatever a setter last stored, or the Java default, comes back.
     */
    public int getAge() {
        return age;
    }

    public String getAssistantDoctors() {
        return assistantDoctors;
    }

    public String getCode() {
        return code;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getDownHeartRateNum() {
        return downHeartRateNum;
    }

    public int getDownHighPressureNum() {
        return downHighPressureNum;
    }

    public int getDownLowPressureNum() {
        return downLowPressureNum;
    }

    public int getDownPulseRateNum() {
        return downPulseRateNum;
    }

    public String getDrugContent() {
        return drugContent;
    }

    public String getEatingHabitsContent() {
        return eatingHabitsContent;
    }

    public String getEnquire() {
        return enquire;
    }

    public String getExpertDoctors() {
        return expertDoctors;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getFlagPatientHaveData() {
        return flagPatientHaveData;
    }

    public int getGender() {
        return gender;
    }

    public String getGuidanceContent() {
        return guidanceContent;
    }

    public int getId() {
        return id;
    }

    public String getLcoalPainCondition() {
        return lcoalPainCondition;
    }

    public String getLcoalSwellingCondition() {
        return lcoalSwellingCondition;
    }

    public String getLcoalSwellingRemark() {
        return lcoalSwellingRemark;
    }

    public String getLocalCyanCondition() {
        return localCyanCondition;
    }

    public String getLocalCyanRemark() {
        return localCyanRemark;
    }

    public String getLocalLimitedActivityCondition() {
        return localLimitedActivityCondition;
    }

    public String getLocalLimitedActivityRemark() {
        return localLimitedActivityRemark;
    }

    public String getLocalPainRemark() {
        return localPainRemark;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public String getMoodType() {
        return moodType;
    }

    public String getMoodTypeName() {
        return moodTypeName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOtherConditionRemark() {
        return otherConditionRemark;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPrescribeDefaultImage() {
        return prescribeDefaultImage;
    }

    public int getPrescribeStatus() {
        return prescribeStatus;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getSignCode() {
        return signCode;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public String getSignPackageName() {
        return signPackageName;
    }

    public String getSleepContent() {
        return sleepContent;
    }

    public String getSportsWeightContent() {
        return sportsWeightContent;
    }

    public String getTemplateType() {
        return templateType;
    }

    public int getTimeLogType() {
        return timeLogType;
    }

    public String getUnhealthyHabitsContent() {
        return unhealthyHabitsContent;
    }

    public int getUpHeartRateNum() {
        return upHeartRateNum;
    }

    public int getUpHighPressureNum() {
        return upHighPressureNum;
    }

    public int getUpLowPressureNum() {
        return upLowPressureNum;
    }

    public int getUpPulseRateNum() {
        return upPulseRateNum;
    }

    public int getUpTemperatureNum() {
        return upTemperatureNum;
    }

    /**
     * Setters assign the argument directly, with no validation, trimming or copying. A null String
     * or an out-of-range int is stored exactly as given and returned later by the matching getter.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAssistantDoctors(String assistantDoctors) {
        this.assistantDoctors = assistantDoctors;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDownHeartRateNum(int downHeartRateNum) {
        this.downHeartRateNum = downHeartRateNum;
    }

    public void setDownHighPressureNum(int downHighPressureNum) {
        this.downHighPressureNum = downHighPressureNum;
    }

    public void setDownLowPressureNum(int downLowPressureNum) {
        this.downLowPressureNum = downLowPressureNum;
    }

    public void setDownPulseRateNum(int downPulseRateNum) {
        this.downPulseRateNum = downPulseRateNum;
    }

    public void setDrugContent(String drugContent) {
        this.drugContent = drugContent;
    }

    public void setEatingHabitsContent(String eatingHabitsContent) {
        this.eatingHabitsContent = eatingHabitsContent;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    public void setExpertDoctors(String expertDoctors) {
        this.expertDoctors = expertDoctors;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setFlagPatientHaveData(int flagPatientHaveData) {
        this.flagPatientHaveData = flagPatientHaveData;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuidanceContent(String guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLcoalPainCondition(String lcoalPainCondition) {
        this.lcoalPainCondition = lcoalPainCondition;
    }

    public void setLcoalSwellingCondition(String lcoalSwellingCondition) {
        this.lcoalSwellingCondition = lcoalSwellingCondition;
    }

    public void setLcoalSwellingRemark(String lcoalSwellingRemark) {
        this.lcoalSwellingRemark = lcoalSwellingRemark;
    }

    public void setLocalCyanCondition(String localCyanCondition) {
        this.localCyanCondition = localCyanCondition;
    }

    public void setLocalCyanRemark(String localCyanRemark) {
        this.localCyanRemark = localCyanRemark;
    }

    public void setLocalLimitedActivityCondition(String localLimitedActivityCondition) {
        this.localLimitedActivityCondition = localLimitedActivityCondition;
    }

    public void setLocalLimitedActivityRemark(String localLimitedActivityRemark) {
        this.localLimitedActivityRemark = localLimitedActivityRemark;
    }

    public void setLocalPainRemark(String localPainRemark) {
        this.localPainRemark = localPainRemark;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public void setMoodTypeName(String moodTypeName) {
        this.moodTypeName = moodTypeName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOtherConditionRemark(String otherConditionRemark) {
        this.otherConditionRemark = otherConditionRemark;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPrescribeDefaultImage(String prescribeDefaultImage) {
        this.prescribeDefaultImage = prescribeDefaultImage;
    }

    public void setPrescribeStatus(int prescribeStatus) {
        this.prescribeStatus = prescribeStatus;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public void setSignPackageName(String signPackageName) {
        this.signPackageName = signPackageName;
    }

    public void setSleepContent(String sleepContent) {
        this.sleepContent = sleepContent;
    }

    public void setSportsWeightContent(String sportsWeightContent) {
        this.sportsWeightContent = sportsWeightContent;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTimeLogType(int timeLogType) {
        this.timeLogType = timeLogType;
    }

    public void setUnhealthyHabitsContent(String unhealthyHabitsContent) {
        this.unhealthyHabitsContent = unhealthyHabitsContent;
    }

    public void setUpHeartRateNum(int upHeartRateNum) {
        this.upHeartRateNum = upHeartRateNum;
    }

    public void setUpHighPressureNum(int upHighPressureNum) {
        this.upHighPressureNum = upHighPressureNum;
    }

    public void setUpLowPressureNum(int upLowPressureNum) {
        this.upLowPressureNum = upLowPressureNum;
    }

    public void setUpPulseRateNum(int upPulseRateNum) {
        this.upPulseRateNum = upPulseRateNum;
    }

    public void setUpTemperatureNum(int upTemperatureNum) {
        this.upTemperatureNum = upTemperatureNum;
    }

    /**
     * Returns the same list object that was handed to the setter, not a copy. Changes a caller
     * makes to it are seen by every holder of this bean, and the result is null if the setter was
     * never called.
     */
    public List<TakingLogVOListDTO> getTakingLogVOList() {
        return takingLogVOList;
    }

    /**
     * Keeps the caller's list reference instead of copying it. Adding to or clearing that list
     * later changes what getTakingLogVOList returns.
     */
    public void setTakingLogVOList(List<TakingLogVOListDTO> takingLogVOList) {
        this.takingLogVOList = takingLogVOList;
    }


    /**
     * A static nested class, so entries can be built without an AdminLogBean instance and hold no
     * link back to one. Like the outer class, it is only private fields with plain accessors.
     */
    public static class TakingLogVOListDTO {

        /**
         * This createDate is separate from the outer record's createDate. Setting one never
         * updates the other.
         */
        private long createDate;
        private String createMan;
        /**
         * drugCode is an int here, while the outer class keeps its codes as Strings. An unset
         * value reads back 0.
         */
        private int drugCode;
        private String drugName;
        private int flagDel;
        /**
         * Both taking-medicine flags are raw ints with no range check. Unset values read back 0.
         */
        private int flagTakingMedicine;
        private int flagTakingMedicineUserType;
        private String healthLogCode;
        private int id;
        private String patientCode;
        private String specName;
        /**
         * The date exists twice, as a long and as a String. The two setters are independent, so a
         * caller that changes one must set the other as well, or the two can disagree.
         */
        private long takingMedicineDate;
        private String takingMedicineDateStr;
        /**
         * Time is held the same way as the date, as an int plus a separate String. Nothing here
         * derives one from the other.
         */
        private int takingMedicineTime;
        private String takingMedicineTimeStr;
        private String takingMedicineVoucher;
        /**
         * useCycle, useFrequency and useNum are ints that default to 0, and useUnit is a free
         * String. No method combines them, and no arithmetic on them happens in this class.
         */
        private int useCycle;
        private int useFrequency;
        private int useNum;
        private String useUnit;

        /**
         * Each getter returns its field unchanged, with the same default rules as the outer class.
         */
        public long getCreateDate() {
            return createDate;
        }

        public String getCreateMan() {
            return createMan;
        }

        public int getDrugCode() {
            return drugCode;
        }

        public String getDrugName() {
            return drugName;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public int getFlagTakingMedicine() {
            return flagTakingMedicine;
        }

        public int getFlagTakingMedicineUserType() {
            return flagTakingMedicineUserType;
        }

        public String getHealthLogCode() {
            return healthLogCode;
        }

        public int getId() {
            return id;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getSpecName() {
            return specName;
        }

        public long getTakingMedicineDate() {
            return takingMedicineDate;
        }

        public String getTakingMedicineDateStr() {
            return takingMedicineDateStr;
        }

        public int getTakingMedicineTime() {
            return takingMedicineTime;
        }

        public String getTakingMedicineTimeStr() {
            return takingMedicineTimeStr;
        }

        public String getTakingMedicineVoucher() {
            return takingMedicineVoucher;
        }

        public int getUseCycle() {
            return useCycle;
        }

        public int getUseFrequency() {
            return useFrequency;
        }

        public int getUseNum() {
            return useNum;
        }

        public String getUseUnit() {
            return useUnit;
        }

        /**
         * Setters store the argument as given, with no checks, so null Strings and any int value
         * are accepted.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        public void setDrugCode(int drugCode) {
            this.drugCode = drugCode;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public void setFlagTakingMedicine(int flagTakingMedicine) {
            this.flagTakingMedicine = flagTakingMedicine;
        }

        public void setFlagTakingMedicineUserType(int flagTakingMedicineUserType) {
            this.flagTakingMedicineUserType = flagTakingMedicineUserType;
        }

        public void setHealthLogCode(String healthLogCode) {
            this.healthLogCode = healthLogCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        /**
         * Updates only the long date. takingMedicineDateStr keeps its old value until
         * setTakingMedicineDateStr is also called.
         */
        public void setTakingMedicineDate(long takingMedicineDate) {
            this.takingMedicineDate = takingMedicineDate;
        }

        public void setTakingMedicineDateStr(String takingMedicineDateStr) {
            this.takingMedicineDateStr = takingMedicineDateStr;
        }

        /**
         * Updates only the int time. takingMedicineTimeStr is left untouched and may then describe
         * a different time.
         */
        public void setTakingMedicineTime(int takingMedicineTime) {
            this.takingMedicineTime = takingMedicineTime;
        }

        public void setTakingMedicineTimeStr(String takingMedicineTimeStr) {
            this.takingMedicineTimeStr = takingMedicineTimeStr;
        }

        public void setTakingMedicineVoucher(String takingMedicineVoucher) {
            this.takingMedicineVoucher = takingMedicineVoucher;
        }

        public void setUseCycle(int useCycle) {
            this.useCycle = useCycle;
        }

        public void setUseFrequency(int useFrequency) {
            this.useFrequency = useFrequency;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public void setUseUnit(String useUnit) {
            this.useUnit = useUnit;
        }
    }
}
