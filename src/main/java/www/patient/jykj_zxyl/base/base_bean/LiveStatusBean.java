/*
 * Holds an int state flag that reads 0 until set and a message string that reads null until set;
 * the two are set independently.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class LiveStatusBean {
    int flagAnchorStates;
    private String msg;
    public int getFlagAnchorStates() {
        return flagAnchorStates;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlagAnchorStates(int flagAnchorStates) {
        this.flagAnchorStates = flagAnchorStates;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
