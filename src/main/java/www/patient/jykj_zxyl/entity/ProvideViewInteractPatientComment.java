/*
 * One class serves both sides of the comment list: a caller fills the paging and patient fields to
 * ask for a page, and each returned row fills the patient name, text and date. Every field is a
 * String read and written by its own accessor, with no checks. Being Serializable with no
 * transient fields, all ten fields, the request ones included, travel when an instance is passed
 * between screens.
 */
package www.patient.jykj_zxyl.entity;

import java.io.Serializable;

/**
 * One patient's comment on a doctor (patient name, text, date), and the paging and patient fields of
 * the request that lists them.
 */
public class ProvideViewInteractPatientComment implements Serializable {
    /**
     * Paging values are Strings, so numbers are turned into text before setting, e.g.
     * setPageNum(String.valueOf(2)) stores "2"; code that pages forward parses them back with
     * Integer.parseInt, which throws NumberFormatException on null or empty text.
     */
    private String rowNum;
    private String pageNum;
    private String loginPatientPosition;
    private String requestClientType;
    private String operPatientCode;
    private String operPatientName;
    private String searchDoctorCode;
    private String patientName;
    private String evaluateContent;
    /**
     * The date stays text exactly as received; nothing here parses or formats it, so sorting rows
     * by it as Strings compares character by character.
     */
    private String evaluateDate;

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

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public void setLoginPatientPosition(String loginPatientPosition) {
        this.loginPatientPosition = loginPatientPosition;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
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

    public String getSearchDoctorCode() {
        return searchDoctorCode;
    }

    public void setSearchDoctorCode(String searchDoctorCode) {
        this.searchDoctorCode = searchDoctorCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }
}
