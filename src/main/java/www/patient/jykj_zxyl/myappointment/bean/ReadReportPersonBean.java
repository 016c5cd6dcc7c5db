/*
 * Mutable holder for one family member in the records hub, with plain getters and setters for
 * code, name, age, gender and avatar URL.
 */
package www.patient.jykj_zxyl.myappointment.bean;

/**
 * A family member whose records the records hub shows (the user first).
 */
public class ReadReportPersonBean {
    private String patientCode;
    private String userName;
    /**
     * Age and gender are Strings, so they are shown as given and nothing is computed from them
     * here.
     */
    private String age;
    private String gender;
    private String userLogoUrl;

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }
}
