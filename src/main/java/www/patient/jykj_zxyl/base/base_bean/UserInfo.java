package www.patient.jykj_zxyl.base.base_bean;

/**
 * The credentials saved on this device after a login (AppInfoUtils2.saveUserInfo).
 */
public class UserInfo {

    private String userPhone;
    private String userPwd;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
