/*
 * Holds the result returned after a team-sign payment request: the doctor's code and name, the
 * sign code and the amount. All four are Strings with plain accessors.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 描述:付款请求成功返回
 */

public class BuyTeamSignResultBean {

    /**
     * doctorCode : abcfddsfsfs
     * doctorName :
     * signCode : 102938394
     * money : 2000
     */

    private String doctorCode;
    private String doctorName;
    private String signCode;
    /**
     * money is text such as "2000", so any arithmetic needs parsing first, and the class fixes no
     * unit.
     */
    private String money;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
