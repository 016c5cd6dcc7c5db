/*
 * Carries one int result, canView, which reads 0 until set.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class LiveCheckResultBean {

    int canView;
    public int getCanView() {
        return canView;
    }

    public void setCanView(int canView) {
        this.canView = canView;
    }
}
