/*
 * A flat record of thirteen String fields, each with a getter and setter, with no nested types and
 * no logic. Unlike the other beans beside it, this one does not implement Serializable. Passing it
 * to ObjectOutputStream.writeObject throws NotSerializableException, and so does writing any
 * Serializable object that holds it in a non-transient field.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class DoctorDetailBean {

    /**
     * The ids here are Strings, not ints, so they must be compared with equals rather than ==, and
     * null rather than 0 marks an unset value.
     */
    private String departmentId;
    private String departmentName;
    /**
     * departmentSecondId and departmentSecondName are set independently of departmentId and
     * departmentName; nothing checks that a second-level entry matches its first-level one.
     */
    private String departmentSecondId;
    private String departmentSecondName;
    private String doctorCode;
    /**
     * doctorTitle and doctorTitleName are two separate Strings, and nothing keeps them consistent
     * with each other.
     */
    private String doctorTitle;
    private String doctorTitleName;
    private String goodAtRealm;
    private String hospitalInfoCode;
    private String hospitalName;
    private String synopsis;
    private String userLogoUrl;
    private String userName;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentSecondId() {
        return departmentSecondId;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getGoodAtRealm() {
        return goodAtRealm;
    }

    public String getHospitalInfoCode() {
        return hospitalInfoCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentSecondId(String departmentSecondId) {
        this.departmentSecondId = departmentSecondId;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public void setGoodAtRealm(String goodAtRealm) {
        this.goodAtRealm = goodAtRealm;
    }

    public void setHospitalInfoCode(String hospitalInfoCode) {
        this.hospitalInfoCode = hospitalInfoCode;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
