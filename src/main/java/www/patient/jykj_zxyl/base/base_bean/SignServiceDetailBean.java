/*
 * Carries one record's values in a mutable, Serializable bean: thirty-six private fields on the
 * outer class, each reached only through a plain getter and setter pair that does no validation,
 * copying or derivation. Two nested static classes hold the structured parts. NameDTO entries pair
 * a title with a list of strings and sit in a list. A single SysUserDoctorInfoDTO holds
 * department, hospital and profile values. All state lives in the fields, so setters may be called
 * in any order. Until set, an int or long reads 0, the double reads 0.0 and any reference reads
 * null.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes it, and instances written before the change then
 * fail to read back with InvalidClassException. The nested classes implement Serializable because
 * the outer fields hold them; the runtime List objects must be serializable too (ArrayList is), or
 * writeObject throws NotSerializableException.
 */
public class SignServiceDetailBean implements Serializable {

    private String applicationType;
    /**
     * audioTotle, callTotle, figureTextTotle and videoTotle are independent ints. Nothing in this
     * class adds them up or checks one against another, so each holds exactly what its setter last
     * received.
     */
    private int audioTotle;
    private int buyers;
    private int callTotle;
    /**
     * createDate, openTimes and updateDate are longs that read 0 until set. A 0 therefore cannot
     * be told apart from a value that was never supplied by looking at the bean alone.
     */
    private long createDate;
    private String createMan;
    private int figureTextTotle;
    /**
     * flagDel accepts any int. This class defines no allowed values for it.
     */
    private int flagDel;
    /**
     * guideRate is stored apart from its unit code and unit name, and nothing checks that the
     * three agree.
     */
    private int guideRate;
    private String guideRateUnitCode;
    private String guideRateUnitName;
    private String mainDoctorAlias;
    private String mainDoctorCode;
    private String mainDoctorName;
    /**
     * This gives two levels of lists. For example, getName().get(0).getName().get(1) reaches the
     * second string of the first entry. Either level may be null if it was never set.
     */
    private List<NameDTO> name;
    private long openTimes;
    /**
     * overPackageNum and packageNum are unrelated to each other here. No rule such as
     * overPackageNum <= packageNum is enforced.
     */
    private int overPackageNum;
    private int packageNum;
    private String signConfigCode;
    /**
     * The int id and the String code are held separately, and nothing keeps them consistent.
     */
    private int signConfigId;
    private String signConfigName;
    private int signConfigStatus;
    /**
     * The int duration is stored with its own name and unit strings. No conversion between units
     * happens in this class.
     */
    private int signDuration;
    private String signDurationName;
    private String signDurationUnit;
    private String signPackageRemark;
    /**
     * A double holds decimal amounts as binary approximations, so 0.1 + 0.2 evaluates to
     * 0.30000000000000004. Format the value for display instead of printing it raw.
     */
    private double signPrice;
    private String signTypeAllCode;
    private String signTypeAllName;
    private String signTypeCode;
    private String signTypeName;
    private String signUnit;
    /**
     * This is one nested object rather than a list. It stays null until setSysUserDoctorInfo is
     * called.
     */
    private SysUserDoctorInfoDTO sysUserDoctorInfo;
    private long updateDate;
    private String updateMan;
    private int videoTotle;

    public String getApplicationType() {
        return applicationType;
    }

    public int getAudioTotle() {
        return audioTotle;
    }

    public int getBuyers() {
        return buyers;
    }

    public int getCallTotle() {
        return callTotle;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public int getFigureTextTotle() {
        return figureTextTotle;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getGuideRate() {
        return guideRate;
    }

    public String getGuideRateUnitCode() {
        return guideRateUnitCode;
    }

    public String getGuideRateUnitName() {
        return guideRateUnitName;
    }

    public String getMainDoctorAlias() {
        return mainDoctorAlias;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    /**
     * Returns the stored list itself. Adding to or removing from the returned list changes this
     * bean and any other holder of the same list.
     */
    public List<NameDTO> getName() {
        return name;
    }

    public long getOpenTimes() {
        return openTimes;
    }

    public int getOverPackageNum() {
        return overPackageNum;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public String getSignConfigCode() {
        return signConfigCode;
    }

    public int getSignConfigId() {
        return signConfigId;
    }

    public String getSignConfigName() {
        return signConfigName;
    }

    public int getSignConfigStatus() {
        return signConfigStatus;
    }

    public int getSignDuration() {
        return signDuration;
    }

    public String getSignDurationName() {
        return signDurationName;
    }

    public String getSignDurationUnit() {
        return signDurationUnit;
    }

    public String getSignPackageRemark() {
        return signPackageRemark;
    }

    public double getSignPrice() {
        return signPrice;
    }

    public String getSignTypeAllCode() {
        return signTypeAllCode;
    }

    public String getSignTypeAllName() {
        return signTypeAllName;
    }

    public String getSignTypeCode() {
        return signTypeCode;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getSignUnit() {
        return signUnit;
    }

    /**
     * Returns the same nested instance, so calling its setters edits this bean's data in place.
     */
    public SysUserDoctorInfoDTO getSysUserDoctorInfo() {
        return sysUserDoctorInfo;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public int getVideoTotle() {
        return videoTotle;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setAudioTotle(int audioTotle) {
        this.audioTotle = audioTotle;
    }

    public void setBuyers(int buyers) {
        this.buyers = buyers;
    }

    public void setCallTotle(int callTotle) {
        this.callTotle = callTotle;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setFigureTextTotle(int figureTextTotle) {
        this.figureTextTotle = figureTextTotle;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setGuideRate(int guideRate) {
        this.guideRate = guideRate;
    }

    public void setGuideRateUnitCode(String guideRateUnitCode) {
        this.guideRateUnitCode = guideRateUnitCode;
    }

    public void setGuideRateUnitName(String guideRateUnitName) {
        this.guideRateUnitName = guideRateUnitName;
    }

    public void setMainDoctorAlias(String mainDoctorAlias) {
        this.mainDoctorAlias = mainDoctorAlias;
    }

    public void setMainDoctorCode(String mainDoctorCode) {
        this.mainDoctorCode = mainDoctorCode;
    }

    public void setMainDoctorName(String mainDoctorName) {
        this.mainDoctorName = mainDoctorName;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes by the caller show up
     * here. Passing null clears the field.
     */
    public void setName(List<NameDTO> name) {
        this.name = name;
    }

    public void setOpenTimes(long openTimes) {
        this.openTimes = openTimes;
    }

    public void setOverPackageNum(int overPackageNum) {
        this.overPackageNum = overPackageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setSignConfigCode(String signConfigCode) {
        this.signConfigCode = signConfigCode;
    }

    public void setSignConfigId(int signConfigId) {
        this.signConfigId = signConfigId;
    }

    public void setSignConfigName(String signConfigName) {
        this.signConfigName = signConfigName;
    }

    public void setSignConfigStatus(int signConfigStatus) {
        this.signConfigStatus = signConfigStatus;
    }

    public void setSignDuration(int signDuration) {
        this.signDuration = signDuration;
    }

    public void setSignDurationName(String signDurationName) {
        this.signDurationName = signDurationName;
    }

    public void setSignDurationUnit(String signDurationUnit) {
        this.signDurationUnit = signDurationUnit;
    }

    public void setSignPackageRemark(String signPackageRemark) {
        this.signPackageRemark = signPackageRemark;
    }

    /**
     * Accepts any double, including negative values, NaN and infinities, with no range check.
     */
    public void setSignPrice(double signPrice) {
        this.signPrice = signPrice;
    }

    public void setSignTypeAllCode(String signTypeAllCode) {
        this.signTypeAllCode = signTypeAllCode;
    }

    public void setSignTypeAllName(String signTypeAllName) {
        this.signTypeAllName = signTypeAllName;
    }

    public void setSignTypeCode(String signTypeCode) {
        this.signTypeCode = signTypeCode;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setSignUnit(String signUnit) {
        this.signUnit = signUnit;
    }

    public void setSysUserDoctorInfo(SysUserDoctorInfoDTO sysUserDoctorInfo) {
        this.sysUserDoctorInfo = sysUserDoctorInfo;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public void setVideoTotle(int videoTotle) {
        this.videoTotle = videoTotle;
    }

    /**
     * Pairs one title with a list of strings. Its name field shares the outer field's name but has
     * a different type, List<String>, so getName() returns a different type depending on which
     * object it is called on.
     */
    public static class NameDTO implements Serializable {

        private List<String> name;
        private String title;

        /**
         * Returns the stored list, not a copy, and returns null until setName is called.
         */
        public List<String> getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds a flat set of doctor profile values. Three of them are int codes (doctorTitle,
     * flagDoctorStatus, hospitalType), each beside a separate String name field.
     */
    public static class SysUserDoctorInfoDTO implements Serializable {

        private String departmentId;
        private String departmentName;
        private String departmentSecondId;
        private String departmentSecondName;
        /**
         * Here doctorTitle is an int, while SpecialConRoomBean stores doctorTitle as a String.
         * Moving a value from there to here needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private int doctorTitle;
        private String doctorTitleName;
        private int flagDoctorStatus;
        private String goodAtRealm;
        private String hospitalInfoCode;
        private String hospitalName;
        private int hospitalType;
        private String hospitalTypeName;
        /**
         * Stored as an opaque String with no format or length check.
         */
        private String newDeviceToken;
        private String synopsis;
        private String userLogoUrl;
        private String userName;

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentSecondId() {
            return departmentSecondId;
        }

        public String getDepartmentSecondName() {
            return departmentSecondName;
        }

        public int getDoctorTitle() {
            return doctorTitle;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public int getFlagDoctorStatus() {
            return flagDoctorStatus;
        }

        public String getGoodAtRealm() {
            return goodAtRealm;
        }

        public String getHospitalInfoCode() {
            return hospitalInfoCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getHospitalType() {
            return hospitalType;
        }

        public String getHospitalTypeName() {
            return hospitalTypeName;
        }

        public String getNewDeviceToken() {
            return newDeviceToken;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentSecondId(String departmentSecondId) {
            this.departmentSecondId = departmentSecondId;
        }

        public void setDepartmentSecondName(String departmentSecondName) {
            this.departmentSecondName = departmentSecondName;
        }

        public void setDoctorTitle(int doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public void setFlagDoctorStatus(int flagDoctorStatus) {
            this.flagDoctorStatus = flagDoctorStatus;
        }

        public void setGoodAtRealm(String goodAtRealm) {
            this.goodAtRealm = goodAtRealm;
        }

        public void setHospitalInfoCode(String hospitalInfoCode) {
            this.hospitalInfoCode = hospitalInfoCode;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setHospitalType(int hospitalType) {
            this.hospitalType = hospitalType;
        }

        public void setHospitalTypeName(String hospitalTypeName) {
            this.hospitalTypeName = hospitalTypeName;
        }

        public void setNewDeviceToken(String newDeviceToken) {
            this.newDeviceToken = newDeviceToken;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
