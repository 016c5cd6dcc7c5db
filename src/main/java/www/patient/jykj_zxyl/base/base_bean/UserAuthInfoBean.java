/*
 * Holds a patient's authentication details as four strings with getters and setters and no checks.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class UserAuthInfoBean {
    /**
     * The fields have no access modifier, so other classes in the same package can read and write
     * them directly without going through the setters.
     */
    String flagPatientStatus;
    String idNumber;
    String patientCode;
    String userName;

    public String getFlagPatientStatus() {
        return flagPatientStatus;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setFlagPatientStatus(String flagPatientStatus) {
        this.flagPatientStatus = flagPatientStatus;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
