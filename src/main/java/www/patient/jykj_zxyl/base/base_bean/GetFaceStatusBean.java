package www.patient.jykj_zxyl.base.base_bean;

/** Whether an account has a face enrolled (getFaceStatus): 0 none yet, otherwise enrolled. */
public class GetFaceStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
