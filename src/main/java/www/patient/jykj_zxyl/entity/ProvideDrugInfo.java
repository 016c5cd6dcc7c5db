/*
 * Holds one drug as four Strings, each null until set and read back through a plain getter and
 * setter with no checks; the class is not Serializable, so it can't go into an Intent as a
 * Serializable extra.
 */
package www.patient.jykj_zxyl.entity;

/**
 * One drug of the drug search (searchDrugList), as ChoiceMedicaltionActivity2 lists and returns it.
 */
public class ProvideDrugInfo {
    private String drugCode;
    private String drugName;
    /**
     * Spec and unit are kept apart, so a screen that shows them together joins the two strings
     * itself, and a null in either prints as "null" when joined with +.
     */
    private String drugSpec;
    private String drugUnit;

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }
}
