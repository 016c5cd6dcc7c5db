package www.patient.jykj_zxyl.base.base_bean;

/**
 * A doctor's free-consultation (message board) service setting: flagOpening 1 = open, 0 = closed.
 */
public class ConsultStatusBean {
    private int flagOpening;

    public int getFlagOpening() {
        return flagOpening;
    }

    public void setFlagOpening(int flagOpening) {
        this.flagOpening = flagOpening;
    }
}
