/*
 * Carries one order message as read from the server, each field set and read through its own
 * getter and setter with no checks or derived values. The wrapper types (Integer, Float) stay null
 * when a value is absent, so callers null-check before unboxing them to int or float. The order
 * type string decides which of the two codes identifies the order.
 */
package www.patient.jykj_zxyl.entity;

/**
 * One order message of the home page: a consultation order (orderType "1", by its orderCode) or a
 * signing order ("2", by its signCode), its doctor, amount and state (flagOrderState 0 unpaid).
 */
public class ProvideInteractOrderInfo {
    /**
     * Which of orderCode and signCode applies is decided by orderType; compare it with
     * "1".equals(getOrderType()) rather than ==, which tests whether two String objects are the
     * same object, not whether their text matches.
     */
    private String orderCode;
    private String signCode;
    private String orderType;
    private String orderTypeName;
    private Integer treatmentType;
    private Float actualPayment;
    private String doctorCode;
    private String doctorName;
    /**
     * An Integer, so a test like getFlagOrderState() == 0 unboxes and throws NullPointerException
     * when the state is missing, while Integer.valueOf(0).equals(getFlagOrderState()) reads a
     * missing state as not unpaid.
     */
    private Integer flagOrderState;
    private String flagOrderStateName;
    private String orderDate;

    public String getOrderCode() {
        return orderCode;
    }

    public String getSignCode() {
        return signCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public Integer getTreatmentType() {
        return treatmentType;
    }

    public Float getActualPayment() {
        return actualPayment;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Integer getFlagOrderState() {
        return flagOrderState;
    }

    public String getFlagOrderStateName() {
        return flagOrderStateName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setTreatmentType(Integer treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setActualPayment(Float actualPayment) {
        this.actualPayment = actualPayment;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFlagOrderState(Integer flagOrderState) {
        this.flagOrderState = flagOrderState;
    }

    public void setFlagOrderStateName(String flagOrderStateName) {
        this.flagOrderStateName = flagOrderStateName;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
