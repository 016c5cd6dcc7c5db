/*
 * Holds one flag telling whether a withdrawal succeeded; it defaults to false.
 */
package www.patient.jykj_zxyl.capitalpool.bean;

public class WithdrawSucessBean {
    private boolean isSucess;

    public boolean isSucess() {
        return this.isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }
}
