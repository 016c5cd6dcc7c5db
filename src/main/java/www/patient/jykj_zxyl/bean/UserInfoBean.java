/*
 * Holds a user name, an id number and two int flags, each behind a plain getter and setter with no
 * checks.
 */
package www.patient.jykj_zxyl.bean;

public class UserInfoBean {



    /**
     * Both flags are ints and read as 0 until set; their values are passed through unchanged and
     * not interpreted here.
     */
    private int flagHasEnteredPersonalImage;
    private int flagPatientStatus;
    private String idNumber;
    private String userName;

    public int getFlagHasEnteredPersonalImage() {
        return flagHasEnteredPersonalImage;
    }

    public void setFlagHasEnteredPersonalImage(int flagHasEnteredPersonalImage) {
        this.flagHasEnteredPersonalImage = flagHasEnteredPersonalImage;
    }

    public int getFlagPatientStatus() {
        return flagPatientStatus;
    }

    public void setFlagPatientStatus(int flagPatientStatus) {
        this.flagPatientStatus = flagPatientStatus;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
