/*
 * Holds ten per-type message counters, suffixed 02 through 11, plus a separate total, each behind
 * its own getter and setter. No method computes anything, so every counter reads exactly what its
 * setter last stored.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class SystemMsgNumBean {

    /**
     * The explicit = 0 on these fields matches Java's default for int fields, so a new instance
     * starts with every counter at zero either way.
     */
    private int msgTypeCount02 = 0;//体检套餐
    private int msgTypeCount03 = 0;//体检服务通知
    private int msgTypeCount04 = 0;//家庭医生聊天推
    private int msgTypeCount05 = 0;//购药服务
    private int msgTypeCount06 = 0;//慢病健管
    private int msgTypeCount07 = 0;//复诊提醒
    private int msgTypeCount08 = 0;//私人定制
    private int msgTypeCount09 = 0;//预约提醒
    private int msgTypeCount10 = 0;//录入提醒
    private int msgTypeCount11 = 0;//服务动态
    /**
     * msgTypeCountSum is not tied to the per-type counters. For example, after
     * setMsgTypeCount02(3) and setMsgTypeCount05(2), getMsgTypeCountSum() still returns 0 until
     * setMsgTypeCountSum(5) is called.
     */
    private int msgTypeCountSum = 0;

    public int getMsgTypeCount02() {
        return msgTypeCount02;
    }

    public int getMsgTypeCount03() {
        return msgTypeCount03;
    }

    public int getMsgTypeCount04() {
        return msgTypeCount04;
    }

    public int getMsgTypeCount05() {
        return msgTypeCount05;
    }

    public int getMsgTypeCount06() {
        return msgTypeCount06;
    }

    public int getMsgTypeCount07() {
        return msgTypeCount07;
    }

    public int getMsgTypeCount08() {
        return msgTypeCount08;
    }

    public int getMsgTypeCount09() {
        return msgTypeCount09;
    }

    public int getMsgTypeCount10() {
        return msgTypeCount10;
    }

    public int getMsgTypeCount11() {
        return msgTypeCount11;
    }

    /**
     * Returns only the stored total. It does not add up the per-type counters.
     */
    public int getMsgTypeCountSum() {
        return msgTypeCountSum;
    }

    public void setMsgTypeCount02(int msgTypeCount02) {
        this.msgTypeCount02 = msgTypeCount02;
    }

    public void setMsgTypeCount03(int msgTypeCount03) {
        this.msgTypeCount03 = msgTypeCount03;
    }

    public void setMsgTypeCount04(int msgTypeCount04) {
        this.msgTypeCount04 = msgTypeCount04;
    }

    public void setMsgTypeCount05(int msgTypeCount05) {
        this.msgTypeCount05 = msgTypeCount05;
    }

    public void setMsgTypeCount06(int msgTypeCount06) {
        this.msgTypeCount06 = msgTypeCount06;
    }

    public void setMsgTypeCount07(int msgTypeCount07) {
        this.msgTypeCount07 = msgTypeCount07;
    }

    public void setMsgTypeCount08(int msgTypeCount08) {
        this.msgTypeCount08 = msgTypeCount08;
    }

    public void setMsgTypeCount09(int msgTypeCount09) {
        this.msgTypeCount09 = msgTypeCount09;
    }

    public void setMsgTypeCount10(int msgTypeCount10) {
        this.msgTypeCount10 = msgTypeCount10;
    }

    public void setMsgTypeCount11(int msgTypeCount11) {
        this.msgTypeCount11 = msgTypeCount11;
    }

    /**
     * Accepts any int, so the stored total can differ from the sum of the counters.
     */
    public void setMsgTypeCountSum(int msgTypeCountSum) {
        this.msgTypeCountSum = msgTypeCountSum;
    }
}
