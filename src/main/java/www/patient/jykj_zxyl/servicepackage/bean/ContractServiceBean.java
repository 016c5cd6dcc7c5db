/*
 * Models one doctor in the contract-service list together with the packages that doctor offers.
 * ServicePackageAdapter reads the outer fields for the row header, hands signDoctorConfigItemList
 * to the nested list, and reads the inner DTO's fields when a package is tapped. Both classes only
 * store values; missing fields stay null or zero. Nothing here checks that a doctor and its
 * packages agree, even though the DTO repeats doctor fields such as name, code, department and
 * title.
 */
package www.patient.jykj_zxyl.servicepackage.bean;

import java.util.List;

public class ContractServiceBean {

    /**
     * The avatar address that the adapter passes to Glide for the row header.
     */
    private String userLogoUrl;
    private String mainDoctorName;
    private String mainDoctorCode;
    private String departmentName;
    private String hospitalName;
    /**
     * Specialty text. When it is null or empty, the adapter shows its fallback text instead.
     */
    private String goodAtRealm;
    /**
     * Package type at the doctor level. The adapter does not read it; it forwards the per-package
     * value from the DTO instead.
     */
    private int contractPackageType;
    private String doctorTitleName;

    /**
     * This doctor's packages. The adapter calls size() on the list, shows at most three entries,
     * and looks up the tapped package by index in it.
     */
    private List<SignDoctorConfigItemListDTO> signDoctorConfigItemList;

    public int getContractPackageType() {
        return contractPackageType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getGoodAtRealm() {
        return goodAtRealm;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this bean
     * and by any adapter holding the list.
     */
    public List<SignDoctorConfigItemListDTO> getSignDoctorConfigItemList() {
        return signDoctorConfigItemList;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setContractPackageType(int contractPackageType) {
        this.contractPackageType = contractPackageType;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public void setGoodAtRealm(String goodAtRealm) {
        this.goodAtRealm = goodAtRealm;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setMainDoctorCode(String mainDoctorCode) {
        this.mainDoctorCode = mainDoctorCode;
    }

    public void setMainDoctorName(String mainDoctorName) {
        this.mainDoctorName = mainDoctorName;
    }

    public void setSignDoctorConfigItemList(List<SignDoctorConfigItemListDTO> signDoctorConfigItemList) {
        this.signDoctorConfigItemList = signDoctorConfigItemList;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    /**
     * One package offered by the doctor. The adapter copies most of its fields into Intent extras
     * when the package is tapped. It does not read the id, type code and name, unit, package
     * number, remark, status, alias, logo, hospital, call count, dates, creator or delete flag.
     */
    public static class SignDoctorConfigItemListDTO {

        private int signConfigId;
        private String signTypeCode;
        private String signTypeName;
        private String signUnit;
        private String signConfigName;
        /**
         * A double, so the adapter's string conversion produces forms like "199.0" rather than
         * "199".
         */
        private double signPrice;
        /**
         * The int duration and its separate unit and name strings are forwarded as three extras;
         * the bean does not combine them.
         */
        private int signDuration;
        private String signDurationUnit;
        private String signDurationName;
        private int packageNum;
        private String signPackageRemark;
        private String signConfigCode;
        private int signConfigStatus;
        private String mainDoctorCode;
        private String mainDoctorName;
        private String applicationType;
        /**
         * Forwarded to the detail screen as an int extra, not as a String.
         */
        private int overPackageNum;
        private String serviceInclusion;
        /**
         * An int, even though the adapter forwards it under the key frequencyStr, so readers of
         * that extra get an int.
         */
        private int guideRate;
        private String mainDoctorAlias;
        private String userLogoUrl;
        private String hospitalName;
        private String departmentName;
        private String doctorTitleName;
        private String rule;
        /**
         * buyers and the Totle counts are ints that are 0 when absent; the figure text, audio and
         * video counts are turned into Strings before they go into the Intent. callTotle is the
         * only count that is not forwarded.
         */
        private int buyers;
        private int figureTextTotle;
        private int audioTotle;
        private int callTotle;
        private int videoTotle;
        /**
         * createDate and openTimes are long time values; this class does not fix their unit.
         */
        private long createDate;
        private long openTimes;
        private String createMan;
        /**
         * An int flag that has no meaning assigned in this class.
         */
        private int flagDel;
        /**
         * The outer bean has the same field; the adapter forwards this per-package copy.
         */
        private int contractPackageType;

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
         * Returns the raw double; no rounding or formatting happens here.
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

        public String getUserLogoUrl() {
            return userLogoUrl;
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

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setVideoTotle(int videoTotle) {
            this.videoTotle = videoTotle;
        }
    }
}
