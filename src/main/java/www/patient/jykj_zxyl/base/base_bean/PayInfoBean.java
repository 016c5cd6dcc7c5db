package www.patient.jykj_zxyl.base.base_bean;

/**
 * The EventBus event that tells the payment screens how a WeChat payment ended.
 */
public class PayInfoBean {
    private boolean paySucess;

    public PayInfoBean(boolean paySucess) {
        this.paySucess = paySucess;
    }

    public boolean isPaySucess() {
        return paySucess;
    }
}
