/*
 * Wraps one string, a login verification code, behind a getter and setter with no validation.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class UserFaceVerifyBean {
    // 登录验证码
    String userLoginSmsVerify;

    public String getUserLoginSmsVerify() {
        return userLoginSmsVerify;
    }

    public void setUserLoginSmsVerify(String userLoginSmsVerify) {
        this.userLoginSmsVerify = userLoginSmsVerify;
    }
}
