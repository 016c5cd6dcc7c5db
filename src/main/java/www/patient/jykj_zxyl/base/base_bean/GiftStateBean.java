package www.patient.jykj_zxyl.base.base_bean;

/** One gift type of a live room and the milliseconds left before it can be sent again (getGiftState). */
public class GiftStateBean {
    private int type;
    private long remainTime;

    public GiftStateBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
