package www.patient.jykj_zxyl.refund.bean;

/**
 * An order's refund as getRefundDetail answers it (RefundProgressActivity): status 1 when there
 * is a refund, refundStatus 21 applied, 22 failed, 23 refunded.
 */
public class RefundDetail {
    private int status;
    private int refundStatus;
    private String refundDate;
    private String refundReason;
    private String refundAmount;

    public int getStatus() {
        return status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
