/*
 * Carries seven String values, from broadcastingType through signingDoctorType, each behind a
 * plain getter and setter that store and return the value unchanged.
 */
package www.patient.jykj_zxyl.bean;

public class PatientRolesBean {


    /**
     * All fields are Strings and start as null until set, so readers must handle null before
     * comparing them.
     */
    private String broadcastingType;
    private String contractPackage;
    /**
     * The accessors keep this name as it stands, so bean-style tools see the property as
     * doctorQuicklyTypeqian.
     */
    private String doctorQuicklyTypeqian;
    private String healthType;
    private String medicalHistory;
    private String orderType;
    private String signingDoctorType;

    public String getBroadcastingType() {
        return broadcastingType;
    }

    public void setBroadcastingType(String broadcastingType) {
        this.broadcastingType = broadcastingType;
    }

    public String getContractPackage() {
        return contractPackage;
    }

    public void setContractPackage(String contractPackage) {
        this.contractPackage = contractPackage;
    }

    public String getDoctorQuicklyTypeqian() {
        return doctorQuicklyTypeqian;
    }

    public void setDoctorQuicklyTypeqian(String doctorQuicklyTypeqian) {
        this.doctorQuicklyTypeqian = doctorQuicklyTypeqian;
    }

    public String getHealthType() {
        return healthType;
    }

    public void setHealthType(String healthType) {
        this.healthType = healthType;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSigningDoctorType() {
        return signingDoctorType;
    }

    public void setSigningDoctorType(String signingDoctorType) {
        this.signingDoctorType = signingDoctorType;
    }
}
