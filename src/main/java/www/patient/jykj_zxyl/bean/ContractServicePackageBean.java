/*
 * Mutable value holder for one contract service package record. Each private field is read by a
 * getter that returns it unchanged and written by a setter that overwrites it, with no checks,
 * conversion or derived values. No constructor is declared, so instances come from the implicit
 * no-argument constructor and are filled field by field through the setters. Nothing links one
 * field to another, so keeping related values consistent, such as a number and its unit strings,
 * is up to the caller. Instances carry no synchronization, so sharing one across threads needs
 * outside coordination.
 */
package www.patient.jykj_zxyl.bean;

public class ContractServicePackageBean {

    private String applicationType;
    /**
     * audioTotle, callTotle, figureTextTotle and videoTotle are plain ints with no bound. An unset
     * one reads 0, the same as a real count of zero, so callers cannot tell the two apart.
     */
    private int audioTotle;
    private int buyers;
    private int callTotle;
    private int contractPackageType;
    /**
     * createDate, openTimes and updateDate are kept as raw long values. The getters hand them back
     * with no unit or time zone applied, so any formatting is done by the caller.
     */
    private long createDate;
    private String createMan;
    private String departmentName;
    private String doctorTitleName;
    private int figureTextTotle;
    /**
     * flagDel reads 0 when never set and accepts any int, since setFlagDel does no range check.
     */
    private int flagDel;
    /**
     * guideRate holds only the number. Its unit code and name live in the two String fields below
     * and are set separately, so changing one leaves the others as they were.
     */
    private int guideRate;
    private String guideRateUnitCode;
    private String guideRateUnitName;
    private String hospitalName;
    private String mainDoctorAlias;
    private String mainDoctorCode;
    private String mainDoctorName;
    private long openTimes;
    /**
     * overPackageNum and packageNum are independent ints that nothing keeps in step. For example,
     * packageNum 10 with overPackageNum 12 is stored exactly as given.
     */
    private int overPackageNum;
    private int packageNum;
    private String rule;
    private String serviceInclusion;
    private String signConfigCode;
    /**
     * signConfigId is an int while signConfigCode is a separate String, and neither setter updates
     * the other.
     */
    private int signConfigId;
    private String signConfigName;
    private int signConfigStatus;
    /**
     * signDuration is an int kept apart from signDurationName and signDurationUnit. A duration of
     * 3 says nothing by itself until the unit string is read alongside it.
     */
    private int signDuration;
    private String signDurationName;
    private String signDurationUnit;
    private String signPackageRemark;
    /**
     * signPrice is a binary double, so decimal amounts are not exact: adding 0.1 and 0.2 gives
     * 0.30000000000000004. Totals or equality checks built on it should round first.
     */
    private double signPrice;
    private String signTypeCode;
    private String signTypeName;
    private String signUnit;
    private long updateDate;
    private String updateMan;
    private String userLogoUrl;
    private int videoTotle;

    /**
     * Each getter below returns the field directly. The String getters return null whenever the
     * matching setter was never called or was passed null.
     */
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

    public int getContractPackageType() {
        return contractPackageType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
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

    public String getHospitalName() {
        return hospitalName;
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

    public long getOpenTimes() {
        return openTimes;
    }

    public int getOverPackageNum() {
        return overPackageNum;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public String getRule() {
        return rule;
    }

    public String getServiceInclusion() {
        return serviceInclusion;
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

    /**
     * Returns the stored double as is, with no rounding; an unset price reads 0.0.
     */
    public double getSignPrice() {
        return signPrice;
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

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public int getVideoTotle() {
        return videoTotle;
    }

    /**
     * Each setter below replaces the field outright. Passing null to a String setter sets it to
     * null, and no change notification or history is kept.
     */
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

    public void setContractPackageType(int contractPackageType) {
        this.contractPackageType = contractPackageType;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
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

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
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

    public void setOpenTimes(long openTimes) {
        this.openTimes = openTimes;
    }

    public void setOverPackageNum(int overPackageNum) {
        this.overPackageNum = overPackageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setServiceInclusion(String serviceInclusion) {
        this.serviceInclusion = serviceInclusion;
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
     * Stores the value without checks, so negative or NaN prices are kept as given.
     */
    public void setSignPrice(double signPrice) {
        this.signPrice = signPrice;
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

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setVideoTotle(int videoTotle) {
        this.videoTotle = videoTotle;
    }
}
