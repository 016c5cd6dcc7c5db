package www.patient.jykj_zxyl.base.base_bean;

/**
 * The order a record's rating goes to (findDetail's answer).
 */
public class CommenBean {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }
}
