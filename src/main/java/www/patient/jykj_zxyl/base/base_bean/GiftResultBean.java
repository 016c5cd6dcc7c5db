package www.patient.jykj_zxyl.base.base_bean;

/** The gift the server accepted (sendGift). */
public class GiftResultBean {
    private int type;

    public int getType() {
        return type;
    }
}
