/*
 * Holds two String fields named for a cancelled reservation, with plain accessors and no checks;
 * both are null until set, and since the class is Serializable with only String fields, it
 * serializes as is.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class AncelAppBean implements Serializable {
    private String cancelReserveName;
    private String cancelReserveRemark;

    public String getCancelReserveName() {
        return cancelReserveName;
    }

    public String getCancelReserveRemark() {
        return cancelReserveRemark;
    }

    public void setCancelReserveName(String cancelReserveName) {
        this.cancelReserveName = cancelReserveName;
    }

    public void setCancelReserveRemark(String cancelReserveRemark) {
        this.cancelReserveRemark = cancelReserveRemark;
    }
}
