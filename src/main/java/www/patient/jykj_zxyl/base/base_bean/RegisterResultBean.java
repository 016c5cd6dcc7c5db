/*
 * Serializable result holding an int status and a String userRegisterSmsVerify, each with a plain
 * getter and setter.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class RegisterResultBean implements Serializable{

    /**
     * As a primitive int, status reads 0 until set and cannot express absence.
     */
    private int status;
    private String userRegisterSmsVerify;

    public int getStatus() {
        return status;
    }

    public String getUserRegisterSmsVerify() {
        return userRegisterSmsVerify;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserRegisterSmsVerify(String userRegisterSmsVerify) {
        this.userRegisterSmsVerify = userRegisterSmsVerify;
    }
}
