/*
 * Carries one inquiry record as private fields behind plain getters and setters, with no logic,
 * validation or shared state. All values are Strings except the single boolean flagPatientRead, so
 * unset fields read back null, or false for that flag.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

public class ConsultBean {

    /**
     * Age and gender are Strings here, unlike the int fields of AdminLogBean. No parsing happens,
     * so any text or null is stored.
     */
    private String age;
    private String departmentName;
    private String departmentSecondName;
    private String doctorCode;
    private String doctorName;
    private String doctorTitleName;
    /**
     * The doctor read flag is a String while the patient read flag below is a boolean. Checks on
     * the two must be written differently.
     */
    private String flagDoctorRead;
    /**
     * A primitive boolean, so an unset value reads back false rather than null.
     */
    private boolean flagPatientRead;
    /**
     * Reply and submit times are plain Strings. Nothing here parses or compares them, so their
     * format is whatever the setter received.
     */
    private String fristReplayTime;
    private String fristReplyContent;
    private String gender;
    private String hospitalName;
    private String inquiryCode;
    private String inquiryTitle;
    private String interrogationStatus;
    private String patientCode;
    private String patientName;
    private String submitTime;

    public String getAge() {
        return age;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getFlagDoctorRead() {
        return flagDoctorRead;
    }

    /**
     * The boolean is read through a get-prefixed accessor rather than an is-prefixed one. Callers
     * must use this exact name.
     */
    public boolean getFlagPatientRead() {
        return flagPatientRead;
    }

    public String getFristReplayTime() {
        return fristReplayTime;
    }

    public String getFristReplyContent() {
        return fristReplyContent;
    }

    public String getGender() {
        return gender;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public String getInquiryTitle() {
        return inquiryTitle;
    }

    public String getInterrogationStatus() {
        return interrogationStatus;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    /**
     * Setters assign the argument directly, with no null or format checks.
     */
    public void setAge(String age) {
        this.age = age;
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

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public void setFlagDoctorRead(String flagDoctorRead) {
        this.flagDoctorRead = flagDoctorRead;
    }

    public void setFlagPatientRead(boolean flagPatientRead) {
        this.flagPatientRead = flagPatientRead;
    }

    public void setFristReplayTime(String fristReplayTime) {
        this.fristReplayTime = fristReplayTime;
    }

    public void setFristReplyContent(String fristReplyContent) {
        this.fristReplyContent = fristReplyContent;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }

    public void setInquiryTitle(String inquiryTitle) {
        this.inquiryTitle = inquiryTitle;
    }

    public void setInterrogationStatus(String interrogationStatus) {
        this.interrogationStatus = interrogationStatus;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
