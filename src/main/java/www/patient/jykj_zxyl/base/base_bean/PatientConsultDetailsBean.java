/*
 * Holds the details of one consultation record together with its list of replies, as plain mutable
 * fields with a getter and setter each and no logic. The outer object carries patient data,
 * pressure and heart rate readings, history and allergy text, read flags and limit fields; the
 * nested ReplayBean carries one reply with the replier's details. Both types implement
 * Serializable, so reply elements can be serialized with the outer object. Most values are
 * Strings, so dates, counts and flags arrive as text, and any parsing is left to callers.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class PatientConsultDetailsBean implements Serializable {

    /**
     * A String, so a value such as 45 arrives as text and must be parsed before any arithmetic.
     */
    private String age;
    /**
     * The allergic history code, name and describe fields are set independently; nothing keeps the
     * name matching the code.
     */
    private String allergicHistoryCode;
    private String allergicHistoryDescribe;
    private String allergicHistoryName;
    /**
     * Held as text, not a date type; no parsing or format check is done, so any string is
     * accepted.
     */
    private String bloodPressureAbnormalDate;
    private String chiefComplaint;
    private String doctorCode;
    private String doctorName;
    /**
     * flagDoctorRead and flagPatientRead are Strings that read null when unset, while
     * flagHtnHistory is an int that reads 0.
     */
    private String flagDoctorRead;
    private String flagFamilyHtn;
    private int flagHtnHistory;
    private String flagPatientRead;
    /**
     * gender and genderName form a code and display pair with no link enforced here.
     */
    private String gender;
    private String genderName;
    private String healthyUrl;
    /**
     * heartRateNum and highPressureNum are ints but lowPressureNum is a long, so comparing the two
     * pressures widens the int; for example, 140 against 90L is compared as longs.
     */
    private int heartRateNum;
    private int highPressureNum;
    private String historyAllergy;
    private String historyNew;
    private String historyPast;
    private String imgUrl;
    /**
     * Shares its name with ReplayBean's inquiryCode; the outer object neither fills nor checks the
     * replies' copies.
     */
    private String inquiryCode;
    private String inquiryTitle;
    private String interrogationStatus;
    /**
     * A long, unlike highPressureNum; storing getLowPressureNum's result in an int needs an
     * explicit cast.
     */
    private long lowPressureNum;
    /**
     * The measure instrument and measure mode each have a code and a name field, all set
     * independently.
     */
    private String measureInstrument;
    private String measureInstrumentName;
    private String measureMode;
    private String measureModeName;
    private String patientCode;
    private String patientName;
    private String stateOfIllness;
    /**
     * A text timestamp, stored without parsing.
     */
    private String submitTime;

    /**
     * limitCount, limitTime and overCount are Strings, so a caller that needs numbers must parse
     * them, and an unset one is null rather than 0; Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String limitCount;
    private String limitTime;
    private String overCount;

    /**
     * Null until setReplyHisList is called; getReplyHisList returns this same list object, so
     * changes a caller makes to it show up in this bean.
     */
    private List<ReplayBean> replyHisList;

    public String getAge() {
        return age;
    }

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

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFlagDoctorRead() {
        return flagDoctorRead;
    }

    public String getFlagFamilyHtn() {
        return flagFamilyHtn;
    }

    public int getFlagHtnHistory() {
        return flagHtnHistory;
    }

    public String getFlagPatientRead() {
        return flagPatientRead;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public String getHealthyUrl() {
        return healthyUrl;
    }

    public int getHeartRateNum() {
        return heartRateNum;
    }

    public int getHighPressureNum() {
        return highPressureNum;
    }

    public String getHistoryAllergy() {
        return historyAllergy;
    }

    public String getHistoryNew() {
        return historyNew;
    }

    public String getHistoryPast() {
        return historyPast;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public String getInquiryTitle() {
        return inquiryTitle;
    }

    public String getInterrogationStatus() {
        return interrogationStatus;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public long getLowPressureNum() {
        return lowPressureNum;
    }

    public String getMeasureInstrument() {
        return measureInstrument;
    }

    public String getMeasureInstrumentName() {
        return measureInstrumentName;
    }

    public String getMeasureMode() {
        return measureMode;
    }

    public String getMeasureModeName() {
        return measureModeName;
    }

    public String getOverCount() {
        return overCount;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<ReplayBean> getReplyHisList() {
        return replyHisList;
    }

    public String getStateOfIllness() {
        return stateOfIllness;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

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

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFlagDoctorRead(String flagDoctorRead) {
        this.flagDoctorRead = flagDoctorRead;
    }

    public void setFlagFamilyHtn(String flagFamilyHtn) {
        this.flagFamilyHtn = flagFamilyHtn;
    }

    public void setFlagHtnHistory(int flagHtnHistory) {
        this.flagHtnHistory = flagHtnHistory;
    }

    public void setFlagPatientRead(String flagPatientRead) {
        this.flagPatientRead = flagPatientRead;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setHealthyUrl(String healthyUrl) {
        this.healthyUrl = healthyUrl;
    }

    public void setHeartRateNum(int heartRateNum) {
        this.heartRateNum = heartRateNum;
    }

    public void setHighPressureNum(int highPressureNum) {
        this.highPressureNum = highPressureNum;
    }

    public void setHistoryAllergy(String historyAllergy) {
        this.historyAllergy = historyAllergy;
    }

    public void setHistoryNew(String historyNew) {
        this.historyNew = historyNew;
    }

    public void setHistoryPast(String historyPast) {
        this.historyPast = historyPast;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }

    public void setInquiryTitle(String inquiryTitle) {
        this.inquiryTitle = inquiryTitle;
    }

    public void setInterrogationStatus(String interrogationStatus) {
        this.interrogationStatus = interrogationStatus;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setLowPressureNum(long lowPressureNum) {
        this.lowPressureNum = lowPressureNum;
    }

    public void setMeasureInstrument(String measureInstrument) {
        this.measureInstrument = measureInstrument;
    }

    public void setMeasureInstrumentName(String measureInstrumentName) {
        this.measureInstrumentName = measureInstrumentName;
    }

    public void setMeasureMode(String measureMode) {
        this.measureMode = measureMode;
    }

    public void setMeasureModeName(String measureModeName) {
        this.measureModeName = measureModeName;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list are
     * visible here, and passing null clears it.
     */
    public void setReplyHisList(List<ReplayBean> replyHisList) {
        this.replyHisList = replyHisList;
    }

    public void setStateOfIllness(String stateOfIllness) {
        this.stateOfIllness = stateOfIllness;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Static nested, so instances need no outer object and hold no reference to one; implementing
     * Serializable lets the replies in replyHisList be serialized with the outer object.
     */
    public static class ReplayBean implements Serializable {

        /**
         * age and gender are Strings here as well; several names repeat the outer class's fields,
         * but the two sets are filled separately.
         */
        private String age;
        private String departmentName;
        private String departmentSecondName;
        private String doctorCode;
        private String doctorName;
        private String doctorPositionName;
        private String doctorTitleName;
        private String gender;
        private String hospitalName;
        private String inquiryCode;
        /**
         * Plain text with no format check.
         */
        private String linkPhone;
        private String mainCode;
        private String patientCode;
        private String patientName;
        private String replyContent;
        /**
         * replyNumTime and replyTime are separate text fields; neither is derived from the other.
         */
        private String replyNumTime;
        private String replyTime;
        /**
         * A String, with no fixed set of values checked here.
         */
        private String userUseType;



        public String getAge() {
            return age;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentSecondName() {
            return departmentSecondName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPositionName() {
            return doctorPositionName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public String getGender() {
            return gender;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getInquiryCode() {
            return inquiryCode;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getMainCode() {
            return mainCode;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyNumTime() {
            return replyNumTime;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getUserUseType() {
            return userUseType;
        }

        /**
         * Setters store the argument unchanged; null and empty strings are kept as given.
         */
        public void setAge(String age) {
            this.age = age;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentSecondName(String departmentSecondName) {
            this.departmentSecondName = departmentSecondName;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorPositionName(String doctorPositionName) {
            this.doctorPositionName = doctorPositionName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setInquiryCode(String inquiryCode) {
            this.inquiryCode = inquiryCode;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public void setMainCode(String mainCode) {
            this.mainCode = mainCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyNumTime(String replyNumTime) {
            this.replyNumTime = replyNumTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        /**
         * Like every setter in ReplayBean, overwrites without checks; nothing in the class
         * validates or links its fields.
         */
        public void setUserUseType(String userUseType) {
            this.userUseType = userUseType;
        }
    }
}
