/*
 * Holds one prescription record as twelve String fields, each with a plain getter and setter, so
 * callers fill it field by field and read the same values back. No setter validates, trims or
 * converts its input. No field has an initial value, so each getter returns null until its setter
 * is called. Dates, type codes and status are all kept as text, which leaves any parsing, ordering
 * or comparison to the caller.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * Does not implement Serializable, so an instance cannot be written with Java object serialization
 * or passed where a Serializable is required.
 */
public class PrescriptionPadBean {

    private String createDate;
    private String diagnosisName;
    private String doctorName;
    private String drugName;
    private String orderCode;
    private String patientCode;
    private String patientName;
    private String peaEaType;
    /**
     * prescribeType and prescribeTypeName are separate fields with separate setters, so setting
     * one leaves the other unchanged and keeping the pair consistent is up to the caller.
     */
    private String prescribeType;
    private String prescribeTypeName;
    private String prescriptionUrl;
    /**
     * Status is a String rather than a number, so checks against it must use equals instead of ==,
     * and an unset status is null rather than 0.
     */
    private String status;

    public String getCreateDate() {
        return createDate;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPeaEaType() {
        return peaEaType;
    }

    public String getPrescribeType() {
        return prescribeType;
    }

    public String getPrescribeTypeName() {
        return prescribeTypeName;
    }

    public String getPrescriptionUrl() {
        return prescriptionUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPeaEaType(String peaEaType) {
        this.peaEaType = peaEaType;
    }

    public void setPrescribeType(String prescribeType) {
        this.prescribeType = prescribeType;
    }

    public void setPrescribeTypeName(String prescribeTypeName) {
        this.prescribeTypeName = prescribeTypeName;
    }

    public void setPrescriptionUrl(String prescriptionUrl) {
        this.prescriptionUrl = prescriptionUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
