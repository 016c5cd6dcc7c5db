/*
 * Carries one entry as four plain strings, each with a getter and setter and no checks, so any of
 * them is null when the source leaves it out.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * One entry of the others tab (visit progress): when, its kind, whose, and the remark.
 */
public class OthersDataBean {
    /**
     * Held as text exactly as received; nothing here parses it, so sorting or formatting it is up
     * to the caller.
     */
    private String createDate;
    private String abnormalText;
    private String userName;
    private String remark;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAbnormalText() {
        return abnormalText;
    }

    public void setAbnormalText(String abnormalText) {
        this.abnormalText = abnormalText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
