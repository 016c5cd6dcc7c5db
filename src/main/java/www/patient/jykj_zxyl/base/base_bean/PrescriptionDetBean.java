package www.patient.jykj_zxyl.base.base_bean;

import com.hyphenate.easeui.entity.IMDrugData;

import java.util.List;

/**
 * One prescription as the "prescription" call returns it: who wrote it for whom, the diagnosis,
 * the drugs (the same rows as the chat's prescription card) and the prescription sheet's file.
 */
public class PrescriptionDetBean {
    private String orderCode;
    private String doctorName;
    private String patientName;
    private int patientGender;
    private String patientAge;
    private String diagnosisName;
    private String prescribeDate;
    private String prescriptionUrl;
    private List<IMDrugData> imInteractOrderPrescribeVOS;

    public String getOrderCode() { return orderCode; }
    public String getDoctorName() { return doctorName; }
    public String getPatientName() { return patientName; }
    public int getPatientGender() { return patientGender; }
    public String getPatientAge() { return patientAge; }
    public String getDiagnosisName() { return diagnosisName; }
    public String getPrescribeDate() { return prescribeDate; }
    public String getPrescriptionUrl() { return prescriptionUrl; }
    public List<IMDrugData> getImInteractOrderPrescribeVOS() { return imInteractOrderPrescribeVOS; }
}
