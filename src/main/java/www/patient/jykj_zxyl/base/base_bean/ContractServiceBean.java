/*
 * Carries the data of one contract service package as plain mutable fields, with a nested doctor
 * record reached through sysUserDoctorInfo. There is no logic beyond accessors. Every String
 * getter except getSignPrice turns a null field into an empty string, while the Integer, Long and
 * object getters return the field as stored, so they may yield null. Setters store what they are
 * given without checks. toString prints the raw fields, so a missing String shows as null there
 * even though its getter gives an empty string.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 服务信息
 */
public class ContractServiceBean {

    /**
     * No constructor or initializer is declared, so this and every other field starts as null
     * until its setter runs; getApplicationType hides that null from callers.
     */
    private String applicationType;

    /**
     * Boxed Integer, so an unset value is null; assigning getAudioTotle() to an int would throw
     * NullPointerException through auto-unboxing.
     */
    private Integer audioTotle;

    private Integer buyers;

    private Integer callTotle;

    /**
     * Integer code kept without a range check, and the class defines no constants for it, so any
     * number or null passes through its setter and getter unchanged.
     */
    private Integer contractPackageType;

    /**
     * Held as a Long number rather than a date type; no conversion happens in this class, and it
     * stays null until setCreateDate is called.
     */
    private Long createDate;

    private String createMan;

    private Integer figureTextTotle;

    /**
     * Integer flag whose values are not checked here; setFlagDel accepts any number or null.
     */
    private Integer flagDel;

    /**
     * guideRate is an Integer while its unit code and name below are Strings; the three are stored
     * independently, so setting one leaves the others as they were.
     */
    private Integer guideRate;

    private String guideRateUnitCode;

    private String guideRateUnitName;

    /**
     * The main doctor's alias, code and name are flat Strings kept apart from sysUserDoctorInfo;
     * nothing here keeps mainDoctorCode equal to that object's doctorCode.
     */
    private String mainDoctorAlias;

    private String mainDoctorCode;

    private String mainDoctorName;

    /**
     * Long like createDate, returned by its getter as stored and possibly null.
     */
    private Long openTimes;

    /**
     * Stored independently of packageNum below; the class enforces no relation between the two
     * counts.
     */
    private Integer overPackageNum;

    private Integer packageNum;

    private String rule;

    private String serviceInclusion;

    private String signConfigCode;

    /**
     * Numeric id held alongside the String signConfigCode above; the two are set separately and
     * never derived from each other.
     */
    private Integer signConfigId;

    private String signConfigName;

    private Integer signConfigStatus;

    /**
     * An Integer amount with its name and unit kept in the two String fields that follow; nothing
     * here combines them, so callers format any display text themselves.
     */
    private Integer signDuration;

    private String signDurationName;

    private String signDurationUnit;

    private String signPackageRemark;

    /**
     * The price is kept as a String. Unlike every other String field of this class, its getter
     * does not replace null with an empty string.
     */
    private String signPrice;

    /**
     * Code and name are separate fields for both the all-type variant and the plain sign type;
     * this class never derives one from the other, so a caller that sets a code must set the
     * matching name itself.
     */
    private String signTypeAllCode;

    private String signTypeAllName;

    private String signTypeCode;

    private String signTypeName;

    private String signUnit;

    /**
     * Nested doctor record, null until setSysUserDoctorInfo runs; the getter hands out this same
     * reference, so changes made through it alter this bean.
     */
    private SysUserDoctorInfoBean sysUserDoctorInfo;

    private String teamCode;

    private String teamName;

    /**
     * Integer returned as stored; the class never increments or compares it.
     */
    private Integer versions;

    private Integer videoTotle;

    public String getApplicationType() {
        // Null-to-empty pattern used by most String getters here: a null field yields "", and any
        // other value comes back unchanged. An explicitly set "" also returns "", so a caller
        // cannot tell an unset field from an empty one.
        return applicationType == null ? "" : applicationType;
    }

    public Integer getAudioTotle() {
        return audioTotle;
    }

    public Integer getBuyers() {
        return buyers;
    }

    public Integer getCallTotle() {
        return callTotle;
    }

    public Integer getContractPackageType() {
        return contractPackageType;
    }

    public Long getCreateDate() {
        // Returns the boxed Long as stored, so a caller doing arithmetic on it must handle null
        // first.
        return createDate;
    }

    public String getCreateMan() {
        return createMan == null ? "" : createMan;
    }

    public Integer getFigureTextTotle() {
        return figureTextTotle;
    }

    public Integer getFlagDel() {
        return flagDel;
    }

    public Integer getGuideRate() {
        return guideRate;
    }

    public String getGuideRateUnitCode() {
        return guideRateUnitCode == null ? "" : guideRateUnitCode;
    }

    public String getGuideRateUnitName() {
        return guideRateUnitName == null ? "" : guideRateUnitName;
    }

    public String getMainDoctorAlias() {
        return mainDoctorAlias == null ? "" : mainDoctorAlias;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode == null ? "" : mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName == null ? "" : mainDoctorName;
    }

    public Long getOpenTimes() {
        return openTimes;
    }

    public Integer getOverPackageNum() {
        // Returns the stored Integer; for example, after setOverPackageNum(null) this gives null,
        // not 0.
        return overPackageNum;
    }

    public Integer getPackageNum() {
        return packageNum;
    }

    public String getRule() {
        return rule == null ? "" : rule;
    }

    public String getServiceInclusion() {
        return serviceInclusion == null ? "" : serviceInclusion;
    }

    public String getSignConfigCode() {
        return signConfigCode == null ? "" : signConfigCode;
    }

    public Integer getSignConfigId() {
        // Id getter with no default; null means setSignConfigId was never called or was given
        // null.
        return signConfigId;
    }

    public String getSignConfigName() {
        return signConfigName == null ? "" : signConfigName;
    }

    public Integer getSignConfigStatus() {
        return signConfigStatus;
    }

    public Integer getSignDuration() {
        return signDuration;
    }

    public String getSignDurationName() {
        return signDurationName == null ? "" : signDurationName;
    }

    public String getSignDurationUnit() {
        return signDurationUnit == null ? "" : signDurationUnit;
    }

    public String getSignPackageRemark() {
        return signPackageRemark == null ? "" : signPackageRemark;
    }

    public String getSignPrice() {
        // Returns the field unchanged, so this is the only String getter of the outer class that
        // can return null; check it before calling methods on the result.
        return signPrice;
    }

    public String getSignTypeAllCode() {
        return signTypeAllCode == null ? "" : signTypeAllCode;
    }

    public String getSignTypeAllName() {
        return signTypeAllName == null ? "" : signTypeAllName;
    }

    public String getSignTypeCode() {
        return signTypeCode == null ? "" : signTypeCode;
    }

    public String getSignTypeName() {
        return signTypeName == null ? "" : signTypeName;
    }

    public String getSignUnit() {
        return signUnit == null ? "" : signUnit;
    }

    public SysUserDoctorInfoBean getSysUserDoctorInfo() {
        // May return null, so a chained call such as getSysUserDoctorInfo().getUserName() throws
        // NullPointerException when no doctor record was set.
        return sysUserDoctorInfo;
    }

    public String getTeamCode() {
        return teamCode == null ? "" : teamCode;
    }

    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public Integer getVersions() {
        return versions;
    }

    public Integer getVideoTotle() {
        return videoTotle;
    }

    public void setApplicationType(String applicationType) {
        // Setters assign the argument directly with no trimming or validation; passing null
        // restores the unset state, which the matching String getter reports as "".
        this.applicationType = applicationType;
    }

    public void setAudioTotle(Integer audioTotle) {
        this.audioTotle = audioTotle;
    }

    public void setBuyers(Integer buyers) {
        this.buyers = buyers;
    }

    public void setCallTotle(Integer callTotle) {
        this.callTotle = callTotle;
    }

    public void setContractPackageType(Integer contractPackageType) {
        this.contractPackageType = contractPackageType;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setFigureTextTotle(Integer figureTextTotle) {
        this.figureTextTotle = figureTextTotle;
    }

    public void setFlagDel(Integer flagDel) {
        this.flagDel = flagDel;
    }

    public void setGuideRate(Integer guideRate) {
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

    public void setOpenTimes(Long openTimes) {
        this.openTimes = openTimes;
    }

    public void setOverPackageNum(Integer overPackageNum) {
        this.overPackageNum = overPackageNum;
    }

    public void setPackageNum(Integer packageNum) {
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

    public void setSignConfigId(Integer signConfigId) {
        this.signConfigId = signConfigId;
    }

    public void setSignConfigName(String signConfigName) {
        this.signConfigName = signConfigName;
    }

    public void setSignConfigStatus(Integer signConfigStatus) {
        this.signConfigStatus = signConfigStatus;
    }

    public void setSignDuration(Integer signDuration) {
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

    public void setSignPrice(String signPrice) {
        // A null passed here reaches callers of getSignPrice as null, because that getter has no
        // empty-string fallback.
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

    public void setSysUserDoctorInfo(SysUserDoctorInfoBean sysUserDoctorInfo) {
        // Stores the reference, not a copy, so later changes to the passed object show through
        // this bean.
        this.sysUserDoctorInfo = sysUserDoctorInfo;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setVersions(Integer versions) {
        this.versions = versions;
    }

    public void setVideoTotle(Integer videoTotle) {
        this.videoTotle = videoTotle;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, reading them directly rather than through
        // getters, so unset Strings print as null. For example, with only teamName set to "A", the
        // text contains teamName='A' and applicationType='null'. The doctor record is rendered by
        // its own toString, or as null when unset, and signPrice is printed without the quotes the
        // other String fields get.
        return "ContractServiceBean{" +
                "applicationType='" + applicationType + '\'' +
                ", audioTotle=" + audioTotle +
                ", buyers=" + buyers +
                ", callTotle=" + callTotle +
                ", contractPackageType=" + contractPackageType +
                ", createDate=" + createDate +
                ", createMan='" + createMan + '\'' +
                ", figureTextTotle=" + figureTextTotle +
                ", flagDel=" + flagDel +
                ", guideRate=" + guideRate +
                ", guideRateUnitCode='" + guideRateUnitCode + '\'' +
                ", guideRateUnitName='" + guideRateUnitName + '\'' +
                ", mainDoctorAlias='" + mainDoctorAlias + '\'' +
                ", mainDoctorCode='" + mainDoctorCode + '\'' +
                ", mainDoctorName='" + mainDoctorName + '\'' +
                ", openTimes=" + openTimes +
                ", overPackageNum=" + overPackageNum +
                ", packageNum=" + packageNum +
                ", rule='" + rule + '\'' +
                ", serviceInclusion='" + serviceInclusion + '\'' +
                ", signConfigCode='" + signConfigCode + '\'' +
                ", signConfigId=" + signConfigId +
                ", signConfigName='" + signConfigName + '\'' +
                ", signConfigStatus=" + signConfigStatus +
                ", signDuration=" + signDuration +
                ", signDurationName='" + signDurationName + '\'' +
                ", signDurationUnit='" + signDurationUnit + '\'' +
                ", signPackageRemark='" + signPackageRemark + '\'' +
                ", signPrice=" + signPrice +
                ", signTypeAllCode='" + signTypeAllCode + '\'' +
                ", signTypeAllName='" + signTypeAllName + '\'' +
                ", signTypeCode='" + signTypeCode + '\'' +
                ", signTypeName='" + signTypeName + '\'' +
                ", signUnit='" + signUnit + '\'' +
                ", sysUserDoctorInfo=" + sysUserDoctorInfo +
                ", teamCode='" + teamCode + '\'' +
                ", teamName='" + teamName + '\'' +
                ", versions=" + versions +
                ", videoTotle=" + videoTotle +
                '}';
    }

    /**
     * Static nested class, so it is created without an outer instance and holds no link back to
     * any ContractServiceBean that points to it. All of its String getters turn null into "". Its
     * four Integer fields, doctorTitle, flagDoctorStatus, hospitalType and newLoginClient, are
     * returned as stored and may be null.
     */
    public static class SysUserDoctorInfoBean {
        private String departmentId;
        private String departmentName;
        private String departmentSecondId;
        private String departmentSecondName;
        private String doctorCode;
        /**
         * Numeric title with its text in doctorTitleName below; the two are set separately, so
         * they only agree if the caller sets both.
         */
        private Integer doctorTitle;
        private String doctorTitleName;
        private Integer flagDoctorStatus;
        private String goodAtRealm;
        private String hospitalInfoCode;
        private String hospitalName;
        /**
         * hospitalType is an Integer paired with the String hospitalTypeName; neither is derived
         * from the other here.
         */
        private Integer hospitalType;
        private String hospitalTypeName;
        private String newDeviceToken;
        private Integer newLoginClient;
        private String synopsis;
        private String userLogoUrl;
        private String userName;

        public String getDepartmentId() {
            // Same null-to-empty rule as the outer class: null gives "", and anything else is
            // returned unchanged.
            return departmentId == null ? "" : departmentId;
        }

        public String getDepartmentName() {
            return departmentName == null ? "" : departmentName;
        }

        public String getDepartmentSecondId() {
            return departmentSecondId == null ? "" : departmentSecondId;
        }

        public String getDepartmentSecondName() {
            return departmentSecondName == null ? "" : departmentSecondName;
        }

        public String getDoctorCode() {
            return doctorCode == null ? "" : doctorCode;
        }

        public Integer getDoctorTitle() {
            // Boxed Integer, returned as stored; unboxing a null value to int throws
            // NullPointerException.
            return doctorTitle;
        }

        public String getDoctorTitleName() {
            return doctorTitleName == null ? "" : doctorTitleName;
        }

        public Integer getFlagDoctorStatus() {
            return flagDoctorStatus;
        }

        public String getGoodAtRealm() {
            return goodAtRealm == null ? "" : goodAtRealm;
        }

        public String getHospitalInfoCode() {
            return hospitalInfoCode == null ? "" : hospitalInfoCode;
        }

        public String getHospitalName() {
            return hospitalName == null ? "" : hospitalName;
        }

        public Integer getHospitalType() {
            return hospitalType;
        }

        public String getHospitalTypeName() {
            return hospitalTypeName == null ? "" : hospitalTypeName;
        }

        public String getNewDeviceToken() {
            return newDeviceToken == null ? "" : newDeviceToken;
        }

        public Integer getNewLoginClient() {
            return newLoginClient;
        }

        public String getSynopsis() {
            return synopsis == null ? "" : synopsis;
        }

        public String getUserLogoUrl() {
            return userLogoUrl == null ? "" : userLogoUrl;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        /**
         * Setters store the argument as given; none of them copies, trims or validates it.
         */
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

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorTitle(Integer doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public void setFlagDoctorStatus(Integer flagDoctorStatus) {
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

        public void setHospitalType(Integer hospitalType) {
            this.hospitalType = hospitalType;
        }

        public void setHospitalTypeName(String hospitalTypeName) {
            this.hospitalTypeName = hospitalTypeName;
        }

        public void setNewDeviceToken(String newDeviceToken) {
            this.newDeviceToken = newDeviceToken;
        }

        public void setNewLoginClient(Integer newLoginClient) {
            this.newLoginClient = newLoginClient;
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

        @Override
        public String toString() {
            // Reads the raw fields, so an unset String prints as null here even though its getter
            // returns "".
            return "SysUserDoctorInfoBean{" +
                    "departmentId='" + departmentId + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", departmentSecondId='" + departmentSecondId + '\'' +
                    ", departmentSecondName='" + departmentSecondName + '\'' +
                    ", doctorCode='" + doctorCode + '\'' +
                    ", doctorTitle=" + doctorTitle +
                    ", doctorTitleName='" + doctorTitleName + '\'' +
                    ", flagDoctorStatus=" + flagDoctorStatus +
                    ", goodAtRealm='" + goodAtRealm + '\'' +
                    ", hospitalInfoCode='" + hospitalInfoCode + '\'' +
                    ", hospitalName='" + hospitalName + '\'' +
                    ", hospitalType=" + hospitalType +
                    ", hospitalTypeName='" + hospitalTypeName + '\'' +
                    ", newDeviceToken='" + newDeviceToken + '\'' +
                    ", newLoginClient=" + newLoginClient +
                    ", synopsis='" + synopsis + '\'' +
                    ", userLogoUrl='" + userLogoUrl + '\'' +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }



}
