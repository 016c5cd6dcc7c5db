/*
 * A plain holder for one timeline entry: ten String fields, each with a getter and setter, with no
 * checks or conversion. Dates, the inspection address and objectValueArray stay as the text given,
 * so any formatting or parsing happens where they are read.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * One examination or test order on the check-report timeline, with its application form.
 */
public class CheckReportBean {
    /**
     * Not parsed here; any display format or ordering by date is left to the code reading it.
     */
    private String createDate;
    private String inspectionTypeName;
    private String departmentSecondName;
    /**
     * Kept as given text; nothing here checks that it is a usable address before a screen loads
     * it.
     */
    private String inspectionUrl;
    private String diagnosisName;
    private String inspectionName;
    private String sampleOrLocationName;
    private String orderCode;
    private String patientCode;
    /**
     * Held as a single String, so whoever reads it splits or parses it.
     */
    private String objectValueArray;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getInspectionTypeName() {
        return inspectionTypeName;
    }

    public void setInspectionTypeName(String inspectionTypeName) {
        this.inspectionTypeName = inspectionTypeName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public String getInspectionUrl() {
        return inspectionUrl;
    }

    public void setInspectionUrl(String inspectionUrl) {
        this.inspectionUrl = inspectionUrl;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public String getSampleOrLocationName() {
        return sampleOrLocationName;
    }

    public void setSampleOrLocationName(String sampleOrLocationName) {
        this.sampleOrLocationName = sampleOrLocationName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getObjectValueArray() {
        return objectValueArray;
    }

    public void setObjectValueArray(String objectValueArray) {
        this.objectValueArray = objectValueArray;
    }
}
