/*
 * Request for paying one order, filled through setters only, since the class has no getters, with
 * nothing checked or derived here. Every value is a String, so the pay type goes in as text, e.g.
 * setFlagPayType("4") for a balance payment, not the number 4.
 */
package www.patient.jykj_zxyl.entity;

/**
 * Who pays which order, and how (flagPayType 1 WeChat, 2 Alipay, 4 balance).
 */
public class ProvideViewMyDoctorOrderAndTreatment {
    private String loginPatientPosition;
    private String requestClientType;
    private String operPatientCode;
    private String operPatientName;
    private String orderCode;
    private String flagPayType;

    public void setLoginPatientPosition(String loginPatientPosition) {
        this.loginPatientPosition = loginPatientPosition;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    public void setOperPatientCode(String operPatientCode) {
        this.operPatientCode = operPatientCode;
    }

    public void setOperPatientName(String operPatientName) {
        this.operPatientName = operPatientName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setFlagPayType(String flagPayType) {
        this.flagPayType = flagPayType;
    }
}
