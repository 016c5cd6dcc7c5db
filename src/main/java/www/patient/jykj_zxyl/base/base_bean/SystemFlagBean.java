/*
 * Wraps one int behind a getter and setter. It reads 0 until set, and any int is accepted.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class SystemFlagBean {

    private int shopDrug;//购药跳转

    public int getShopDrug() {
        return shopDrug;
    }

    public void setShopDrug(int shopDrug) {
        this.shopDrug = shopDrug;
    }
}
