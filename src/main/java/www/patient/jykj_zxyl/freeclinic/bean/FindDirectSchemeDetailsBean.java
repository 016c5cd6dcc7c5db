/*
 * Holds one scheme-detail record as plain mutable state: text fields on the outer object, plus two
 * lists of nested records. One list holds drug entries, each wrapping its own list of prescription
 * lines; the other holds expert entries. Every member is a private field with a getter and setter
 * that read or assign it directly, with no checks, defaults or copying, so callers can fill it
 * field by field in any order and read it back unchanged. Object fields stay null and numeric
 * fields stay zero until set, and no accessor depends on another.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

import java.util.List;

public class FindDirectSchemeDetailsBean {
    /**
     * The structure has two levels: each DrugListDTO carries its own prescribeInfo list, so
     * reaching a single prescription line takes two loops, and either level may be null or empty
     * when it has not been set.
     */
    private List<DrugListDTO> drugList;
    private String eatingHabitsContent;
    /**
     * fsxqtqygjzjhd, kbbjrqdcjlxl, qsqtbwdl and sxfjgjjlyddl are plain text like the other content
     * fields and are stored and returned exactly as given.
     */
    private String fsxqtqygjzjhd;
    private String guidanceContent;
    /**
     * This flag is held as text rather than boolean, so any check against it is a string
     * comparison, and null means it was never set; isInviteExpert below works the same way.
     */
    private String isFillInPrescription;
    private String isInviteExpert;
    private String kbbjrqdcjlxl;
    private String moodContent;
    /**
     * Each PrescribeInfoDTO also has its own orderCode field, and nothing in this class keeps the
     * two equal.
     */
    private String orderCode;
    private String otherContent;
    private String qsqtbwdl;
    private String signPackageCode;
    private String sleepContent;
    private String sportsWeightContent;
    private String sxfjgjjlyddl;
    /**
     * The template type is free text; no value is checked or restricted here.
     */
    private String templateType;
    private String unhealthyHabitsContent;
    /**
     * This list is independent of drugList, so either can be set without the other.
     */
    private List<ExpertDirectInfoDTO> expertDirectInfo;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DrugListDTO> getDrugList() {
        return drugList;
    }

    public String getEatingHabitsContent() {
        return eatingHabitsContent;
    }

    /**
     * Returns the live list, as getDrugList does, or null if it was never set.
     */
    public List<ExpertDirectInfoDTO> getExpertDirectInfo() {
        return expertDirectInfo;
    }

    public String getFsxqtqygjzjhd() {
        return fsxqtqygjzjhd;
    }

    public String getGuidanceContent() {
        return guidanceContent;
    }

    public String getIsFillInPrescription() {
        return isFillInPrescription;
    }

    public String getIsInviteExpert() {
        return isInviteExpert;
    }

    public String getKbbjrqdcjlxl() {
        return kbbjrqdcjlxl;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public String getQsqtbwdl() {
        return qsqtbwdl;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public String getSleepContent() {
        return sleepContent;
    }

    public String getSportsWeightContent() {
        return sportsWeightContent;
    }

    public String getSxfjgjjlyddl() {
        return sxfjgjjlyddl;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getUnhealthyHabitsContent() {
        return unhealthyHabitsContent;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setDrugList(List<DrugListDTO> drugList) {
        this.drugList = drugList;
    }

    public void setEatingHabitsContent(String eatingHabitsContent) {
        this.eatingHabitsContent = eatingHabitsContent;
    }

    /**
     * Stores the reference as given, like setDrugList; a null argument leaves getExpertDirectInfo
     * returning null.
     */
    public void setExpertDirectInfo(List<ExpertDirectInfoDTO> expertDirectInfo) {
        this.expertDirectInfo = expertDirectInfo;
    }

    public void setFsxqtqygjzjhd(String fsxqtqygjzjhd) {
        this.fsxqtqygjzjhd = fsxqtqygjzjhd;
    }

    public void setGuidanceContent(String guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public void setIsFillInPrescription(String isFillInPrescription) {
        this.isFillInPrescription = isFillInPrescription;
    }

    public void setIsInviteExpert(String isInviteExpert) {
        this.isInviteExpert = isInviteExpert;
    }

    public void setKbbjrqdcjlxl(String kbbjrqdcjlxl) {
        this.kbbjrqdcjlxl = kbbjrqdcjlxl;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public void setQsqtbwdl(String qsqtbwdl) {
        this.qsqtbwdl = qsqtbwdl;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public void setSleepContent(String sleepContent) {
        this.sleepContent = sleepContent;
    }

    public void setSportsWeightContent(String sportsWeightContent) {
        this.sportsWeightContent = sportsWeightContent;
    }

    public void setSxfjgjjlyddl(String sxfjgjjlyddl) {
        this.sxfjgjjlyddl = sxfjgjjlyddl;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setUnhealthyHabitsContent(String unhealthyHabitsContent) {
        this.unhealthyHabitsContent = unhealthyHabitsContent;
    }

    /**
     * Wrapper for one group of prescription lines that holds nothing but the nested list.
     */
    public static class DrugListDTO {
        private List<PrescribeInfoDTO> prescribeInfo;

        /**
         * Returns the stored list, not a copy; it stays null until setPrescribeInfo is called.
         */
        public List<PrescribeInfoDTO> getPrescribeInfo() {
            return prescribeInfo;
        }

        /**
         * Stores the given list as is, so duplicates and null entries are kept.
         */
        public void setPrescribeInfo(List<PrescribeInfoDTO> prescribeInfo) {
            this.prescribeInfo = prescribeInfo;
        }

        /**
         * One prescription line with mixed numeric types: drugAmount, groupNum, useCycle and
         * useFrequency are int, useNum and drugMoneys are double, and drugQuantity is a String, so
         * code that combines them must convert explicitly.
         */
        public static class PrescribeInfoDTO {
            /**
             * drugAmount is an int while drugQuantity is text, and the two are set separately, so
             * nothing keeps them in step.
             */
            private int drugAmount;
            private String drugAndSpecName;
            private String drugCode;
            /**
             * The amount is a double, so sums across lines carry binary floating-point rounding;
             * for example, 0.1 plus 0.2 gives 0.30000000000000004 unless the result is rounded for
             * display.
             */
            private double drugMoneys;
            private String drugName;
            private String drugOrderCode;
            private String drugPack;
            /**
             * This value is text, unlike the int drugAmount above, so any parsing to a number is
             * left to callers and fails on non-numeric text.
             */
            private String drugQuantity;
            private String drugRemark;
            private String drugUseRemark;
            /**
             * groupNum defaults to 0 when unset, which cannot be told apart from an explicit 0.
             */
            private int groupNum;
            private String orderCode;
            /**
             * payEaType is an int code stored as given, with no range enforced.
             */
            private int payEaType;
            private String prescribeVoucher;
            private String specName;
            private String specUnit;
            private int useCycle;
            private String useDesc;
            private int useFrequency;
            /**
             * useNum is a double, so fractional values such as 0.5 survive, unlike in the int
             * fields beside it.
             */
            private double useNum;

            public int getDrugAmount() {
                return drugAmount;
            }

            public String getDrugAndSpecName() {
                return drugAndSpecName;
            }

            public String getDrugCode() {
                return drugCode;
            }

            public double getDrugMoneys() {
                return drugMoneys;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getDrugOrderCode() {
                return drugOrderCode;
            }

            public String getDrugPack() {
                return drugPack;
            }

            public String getDrugQuantity() {
                return drugQuantity;
            }

            public String getDrugRemark() {
                return drugRemark;
            }

            public String getDrugUseRemark() {
                return drugUseRemark;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getPayEaType() {
                return payEaType;
            }

            public String getPrescribeVoucher() {
                return prescribeVoucher;
            }

            public String getSpecName() {
                return specName;
            }

            public String getSpecUnit() {
                return specUnit;
            }

            public int getUseCycle() {
                return useCycle;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public int getUseFrequency() {
                return useFrequency;
            }

            public double getUseNum() {
                return useNum;
            }

            public void setDrugAmount(int drugAmount) {
                this.drugAmount = drugAmount;
            }

            public void setDrugAndSpecName(String drugAndSpecName) {
                this.drugAndSpecName = drugAndSpecName;
            }

            public void setDrugCode(String drugCode) {
                this.drugCode = drugCode;
            }

            public void setDrugMoneys(double drugMoneys) {
                this.drugMoneys = drugMoneys;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setDrugOrderCode(String drugOrderCode) {
                this.drugOrderCode = drugOrderCode;
            }

            public void setDrugPack(String drugPack) {
                this.drugPack = drugPack;
            }

            public void setDrugQuantity(String drugQuantity) {
                this.drugQuantity = drugQuantity;
            }

            public void setDrugRemark(String drugRemark) {
                this.drugRemark = drugRemark;
            }

            public void setDrugUseRemark(String drugUseRemark) {
                this.drugUseRemark = drugUseRemark;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setPayEaType(int payEaType) {
                this.payEaType = payEaType;
            }

            public void setPrescribeVoucher(String prescribeVoucher) {
                this.prescribeVoucher = prescribeVoucher;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecUnit(String specUnit) {
                this.specUnit = specUnit;
            }

            public void setUseCycle(int useCycle) {
                this.useCycle = useCycle;
            }

            public void setUseDesc(String useDesc) {
                this.useDesc = useDesc;
            }

            public void setUseFrequency(int useFrequency) {
                this.useFrequency = useFrequency;
            }

            public void setUseNum(double useNum) {
                this.useNum = useNum;
            }
        }
    }

    /**
     * One expert entry. Because id and status are primitive ints, an entry built without them
     * reports 0 for both.
     */
    public static class ExpertDirectInfoDTO {
        private String Advise;
        private String departmentName;
        private String doctorCode;
        private String doctorPosition;
        private String doctorTitle;
        private String hospitalName;
        private int id;
        /**
         * signTextUrl and userLogoUrl are plain strings, and nothing checks their format.
         */
        private String signTextUrl;
        /**
         * The status code is stored unvalidated, and this class fixes no meaning for its values.
         */
        private int status;
        private String userLogoUrl;
        private String userName;

        public String getAdvise() {
            return Advise;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorPosition() {
            return doctorPosition;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getId() {
            return id;
        }

        public String getSignTextUrl() {
            return signTextUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setAdvise(String Advise) {
            this.Advise = Advise;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorPosition(String doctorPosition) {
            this.doctorPosition = doctorPosition;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSignTextUrl(String signTextUrl) {
            this.signTextUrl = signTextUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
