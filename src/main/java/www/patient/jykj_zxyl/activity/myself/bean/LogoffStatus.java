/*
 * Holds the two strings of an account-closure status reply, the confirmation result and a contact
 * phone, each with a plain getter and setter.
 */
package www.patient.jykj_zxyl.activity.myself.bean;

/**
 * 注销状态
 */
public class LogoffStatus {

    private String logoffConfirmResult;
    private String linkPhone;

    public String getLogoffConfirmResult() {
        return logoffConfirmResult;
    }

    public void setLogoffConfirmResult(String logoffConfirmResult) {
        this.logoffConfirmResult = logoffConfirmResult;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }
}
