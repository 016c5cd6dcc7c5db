package www.patient.jykj_zxyl.base.base_bean;

/** One entry of a server dictionary (getBasicsDomain and the like): its code and its name. */
public class BaseReasonBean {

    private int attrCode;
    private String attrName;
    private boolean choosed;

    public int getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(int attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
