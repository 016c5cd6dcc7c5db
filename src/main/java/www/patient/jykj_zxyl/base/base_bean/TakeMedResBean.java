/*
 * Holds two String values, a medicine-taking flag and a time, behind getter and setter pairs. Both
 * read null until set, and neither is parsed or checked.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 记录服药状态数据返回
 */

public class TakeMedResBean {

    /**
     * Same names and String types as the matching fields in TakeMedicine, so values copy across
     * without conversion.
     */
    private String flagTakingMedicine;
    private String takingMedicineTime;

    public String getFlagTakingMedicine() {
        return flagTakingMedicine;
    }

    public String getTakingMedicineTime() {
        return takingMedicineTime;
    }

    public void setFlagTakingMedicine(String flagTakingMedicine) {
        this.flagTakingMedicine = flagTakingMedicine;
    }

    public void setTakingMedicineTime(String takingMedicineTime) {
        this.takingMedicineTime = takingMedicineTime;
    }
}
