/*
 * Carries department, hospital and doctor-title text, a doctor code, a status flag and two QR
 * strings. It also holds separate share title, content and URL strings for a doctor side and a
 * patient side. The bean is Serializable, with one plain getter and setter per field. Values go in
 * through setters and come out of getters unchanged, and nothing is validated or derived from
 * other fields. String fields start as null and flagDoctorStatus starts at 0 until set.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a member changes that value, and data written by the
 * earlier shape will then fail to deserialize.
 */
public class QRCodeMsgBean implements Serializable {

    private String departmentName;
    private String departmentSecondName;
    private String doctorCode;
    private String doctorShareContent;
    private String doctorShareTitle;
    private String doctorShareUrl;
    private String doctorTitleName;
    /**
     * The only primitive field here; it cannot be null, so a bean whose flag was never set and one
     * explicitly set to 0 read back the same.
     */
    private int    flagDoctorStatus;
    private String hospitalInfoName;
    private String patientShareContent;
    private String patientShareTitle;
    private String patientShareUrl;
    private String qrCode;

    /**
     * userName is declared below this getter. Field position inside a Java class does not affect
     * access, so the getter works wherever the field sits.
     */
    public String getUserName() {
        return userName;
    }

    private String userName;

    public String getWechartQR() {
        return wechartQR;
    }

    /**
     * wechartQR and qrCode are independent fields, so setting one leaves the other as it was.
     */
    private String wechartQR;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorShareContent() {
        return doctorShareContent;
    }

    public String getDoctorShareTitle() {
        return doctorShareTitle;
    }

    public String getDoctorShareUrl() {
        return doctorShareUrl;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public int getFlagDoctorStatus() {
        return flagDoctorStatus;
    }

    public String getHospitalInfoName() {
        return hospitalInfoName;
    }

    public String getPatientShareContent() {
        return patientShareContent;
    }

    public String getPatientShareTitle() {
        return patientShareTitle;
    }

    public String getPatientShareUrl() {
        return patientShareUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorShareContent(String doctorShareContent) {
        this.doctorShareContent = doctorShareContent;
    }

    public void setDoctorShareTitle(String doctorShareTitle) {
        this.doctorShareTitle = doctorShareTitle;
    }

    public void setDoctorShareUrl(String doctorShareUrl) {
        this.doctorShareUrl = doctorShareUrl;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public void setFlagDoctorStatus(int flagDoctorStatus) {
        this.flagDoctorStatus = flagDoctorStatus;
    }

    public void setHospitalInfoName(String hospitalInfoName) {
        this.hospitalInfoName = hospitalInfoName;
    }

    public void setPatientShareContent(String patientShareContent) {
        this.patientShareContent = patientShareContent;
    }

    public void setPatientShareTitle(String patientShareTitle) {
        this.patientShareTitle = patientShareTitle;
    }

    public void setPatientShareUrl(String patientShareUrl) {
        this.patientShareUrl = patientShareUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechartQR(String wechartQR) {
        this.wechartQR = wechartQR;
    }
}
