/*
 * Groups sixteen String values behind plain getter and setter pairs with no validation or derived
 * values. The values cover a binding status, an opening flag, department, doctor title and
 * position, hospital, and profile fields. Even code-like fields are Strings, so unset fields read
 * null and any numeric meaning has to be parsed by the caller. Unlike SignServiceDetailBean and
 * SpecialExpertsBean, this class does not implement Serializable, so it cannot go through Java
 * object serialization as it stands.
 */
package www.patient.jykj_zxyl.base.base_bean;

//专项会诊房间表信息
public class SpecialConRoomBean {


    /**
     * bindingStatus and flagOpening have no allowed values defined here. Compare them by content
     * with equals rather than ==. For example, "1".equals(bean.getFlagOpening()) gives false
     * instead of throwing when the field is still null.
     */
    private String bindingStatus;
    private String departmentCode;
    private String departmentName;
    /**
     * The first-level department is keyed by departmentCode and the second-level one by
     * departmentSecondId. Both are kept as given, and nothing checks that the codes and names
     * match.
     */
    private String departmentSecondId;
    private String departmentSecondName;
    private String doctorCode;
    private String doctorPosition;
    private String doctorPositionName;
    /**
     * doctorTitle is a String here but an int in SignServiceDetailBean.SysUserDoctorInfoDTO.
     * Converting from here to there needs Integer.parseInt, which throws on null or non-numeric
     * text.
     */
    private String doctorTitle;
    private String doctorTitleName;
    private String flagOpening;
    private String goodAtRealm;
    private String hospitalInfoCode;
    private String hospitalName;
    /**
     * Stored as plain text. No URL parsing or checking happens here.
     */
    private String userLogoUrl;
    private String userName;

    public String getBindingStatus() {
        return bindingStatus;
    }

    public String getDepartmentCode() {
        return departmentCode;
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

    public String getDoctorPosition() {
        return doctorPosition;
    }

    public String getDoctorPositionName() {
        return doctorPositionName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getFlagOpening() {
        return flagOpening;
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

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Stores the value as given, including null or an empty string.
     */
    public void setBindingStatus(String bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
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

    public void setDoctorPosition(String doctorPosition) {
        this.doctorPosition = doctorPosition;
    }

    public void setDoctorPositionName(String doctorPositionName) {
        this.doctorPositionName = doctorPositionName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public void setFlagOpening(String flagOpening) {
        this.flagOpening = flagOpening;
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

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
