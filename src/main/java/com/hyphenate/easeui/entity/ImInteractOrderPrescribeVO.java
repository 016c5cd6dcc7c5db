/*
 * Carries one prescribed drug line as plain fields that MedicineAdapter reads to fill a row: name,
 * pack strength and unit, quantity, route, frequency and per-dose amount. Only getters and setters
 * touch the fields, so any value, including null, is stored as given.
 */
package com.hyphenate.easeui.entity;

public class ImInteractOrderPrescribeVO {

    private String adminRoutName;
    /**
     * As an int it defaults to 0, which the adapter would show as ×0.
     */
    private int drugAmount;
    private String drugName;
    private String freqName;
    private String specName;
    private String specUnit;
    /**
     * Held as text; the adapter tests it for emptiness to decide whether to add the per-dose
     * clause.
     */
    private String useNum;

    public String getAdminRoutName() {
        return adminRoutName;
    }

    public int getDrugAmount() {
        return drugAmount;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getFreqName() {
        return freqName;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecUnit() {
        return specUnit;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setAdminRoutName(String adminRoutName) {
        this.adminRoutName = adminRoutName;
    }

    public void setDrugAmount(int drugAmount) {
        this.drugAmount = drugAmount;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setFreqName(String freqName) {
        this.freqName = freqName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecUnit(String specUnit) {
        this.specUnit = specUnit;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    @Override
    public String toString() {
        // Lists fields in a different order from their declarations; null strings appear as null
        // inside the quotes.
        return "ImInteractOrderPrescribeVO{" +
                "specUnit='" + specUnit + '\'' +
                ", specName='" + specName + '\'' +
                ", drugAmount=" + drugAmount +
                ", freqName='" + freqName + '\'' +
                ", adminRoutName='" + adminRoutName + '\'' +
                ", drugName='" + drugName + '\'' +
                ", useNum='" + useNum + '\'' +
                '}';
    }
}
