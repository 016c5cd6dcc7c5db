/*
 * Describes one medicine entry as eight String fields behind plain getter and setter pairs. The
 * fields hold name, flags, time type, time, dose and unit. Nothing is parsed, validated or
 * derived, so every field reads null until set.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 药品信息
 */

public class TakeMedicine {
    /**
     * Kept as given. This class does not interpret it.
     */
    private String core;
    private String drugName;
    /**
     * This flag is a String, so compare it by content with equals. Comparing with == checks only
     * reference identity.
     */
    private String flagTakingMedicine;//是否吃药
    /**
     * Stored apart from flagTakingMedicine, and nothing checks that the two agree.
     */
    private String flagTakingMedicineType;
    private String recordTimeType;//吃药时间段
    private String takingMedicineTime;//吃药时间
    /**
     * The dose is a String, so any arithmetic on it needs parsing. For example,
     * Double.parseDouble("0.5") gives 0.5, while null or "" throws.
     */
    private String useNum;//每次用量
    /**
     * The unit is stored separately from useNum and is not validated against it.
     */
    private String useUnit;

    public String getCore() {
        return core;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getFlagTakingMedicine() {
        return flagTakingMedicine;
    }

    public String getFlagTakingMedicineType() {
        return flagTakingMedicineType;
    }

    public String getRecordTimeType() {
        return recordTimeType;
    }

    public String getTakingMedicineTime() {
        return takingMedicineTime;
    }

    public String getUseNum() {
        return useNum;
    }

    public String getUseUnit() {
        return useUnit;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setFlagTakingMedicine(String flagTakingMedicine) {
        this.flagTakingMedicine = flagTakingMedicine;
    }

    public void setFlagTakingMedicineType(String flagTakingMedicineType) {
        this.flagTakingMedicineType = flagTakingMedicineType;
    }

    public void setRecordTimeType(String recordTimeType) {
        this.recordTimeType = recordTimeType;
    }

    public void setTakingMedicineTime(String takingMedicineTime) {
        this.takingMedicineTime = takingMedicineTime;
    }

    /**
     * Stores the text as given. No numeric check is made.
     */
    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setUseUnit(String useUnit) {
        this.useUnit = useUnit;
    }
}
