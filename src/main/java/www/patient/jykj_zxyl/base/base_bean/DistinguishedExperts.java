/*
 * Holds one doctor's display data as eight String fields with plain getters and setters, and no
 * explicit constructor or toString. Getters return fields as stored, so any of them may be null
 * until its setter runs.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class DistinguishedExperts {

    private String departmentName;
    private String doctorCode;
    /**
     * A String here, whereas the doctor record in ContractServiceBean stores doctorTitle as an
     * Integer, so values cannot be copied between the two without conversion.
     */
    private String doctorTitle;
    private String hospitalCode;
    private String hospitalName;
    private String label;
    private String userLogoUrl;
    private String userName;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLabel() {
        return label;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
