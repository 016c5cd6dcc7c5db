/*
 * One class serves as the request of the doctor lists, through the paging and requesting-patient
 * fields, and as each returned doctor row. Each field has a plain getter and setter with no checks
 * or derived values. Being Serializable with no transient fields, an instance passed between
 * screens carries every field, request ones included.
 */
package www.patient.jykj_zxyl.entity;

import java.io.Serializable;

/**
 * A doctor the patient has signed with (getSingDoctorList / getMyDoctorSigningList rows), also
 * used as the request of those lists (paging, requesting patient).
 * flagFreeClinic: message board open (1) or closed (0); the open statuses are "1" when on.
 */
public class ProvideViewMyDoctorSigning implements Serializable {
    private String doctorCode;
    private String userName;
    private String userLogoUrl;
    /**
     * Department, title and hospital are display text only; nothing here ties them to doctorCode,
     * so a row's text and code are only as consistent as the data they were filled from.
     */
    private String departmentName;
    private String doctorTitleName;
    private String hospitalInfoName;
    /**
     * An int, so a row that lacks this value reads 0, the closed state, rather than null; compare
     * it with 1 directly.
     */
    private int flagFreeClinic;
    /**
     * The three open statuses are Strings, unlike flagFreeClinic, so test them with
     * "1".equals(status); that form reads null as off, while status.equals("1") throws on null.
     */
    private String consultFunOpenStatus;
    private String consultOpenStatus;
    private String seeDoctorOpenStatus;
    private String operPatientCode;
    private String operPatientName;
    /**
     * Paging values are text, so an int page is converted before setting, e.g. String.valueOf(3)
     * gives "3".
     */
    private String rowNum;
    private String pageNum;
    /**
     * Called loginUserPosition in this class, where ProvideViewInteractPatientComment and
     * ProvideViewMyDoctorOrderAndTreatment have loginPatientPosition; fill each through its own
     * setter.
     */
    private String loginUserPosition;
    private String requestClientType;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getHospitalInfoName() {
        return hospitalInfoName;
    }

    public void setHospitalInfoName(String hospitalInfoName) {
        this.hospitalInfoName = hospitalInfoName;
    }

    public int getFlagFreeClinic() {
        return flagFreeClinic;
    }

    public void setFlagFreeClinic(int flagFreeClinic) {
        this.flagFreeClinic = flagFreeClinic;
    }

    public String getConsultFunOpenStatus() {
        return consultFunOpenStatus;
    }

    public void setConsultFunOpenStatus(String consultFunOpenStatus) {
        this.consultFunOpenStatus = consultFunOpenStatus;
    }

    public String getConsultOpenStatus() {
        return consultOpenStatus;
    }

    public void setConsultOpenStatus(String consultOpenStatus) {
        this.consultOpenStatus = consultOpenStatus;
    }

    public String getSeeDoctorOpenStatus() {
        return seeDoctorOpenStatus;
    }

    public void setSeeDoctorOpenStatus(String seeDoctorOpenStatus) {
        this.seeDoctorOpenStatus = seeDoctorOpenStatus;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public void setOperPatientCode(String operPatientCode) {
        this.operPatientCode = operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    public void setOperPatientName(String operPatientName) {
        this.operPatientName = operPatientName;
    }

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getLoginUserPosition() {
        return loginUserPosition;
    }

    public void setLoginUserPosition(String loginUserPosition) {
        this.loginUserPosition = loginUserPosition;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }
}
