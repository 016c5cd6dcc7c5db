/*
 * Holds one sign-up application record: codes that link it to an order, a service configuration
 * and a doctor, plus the doctor's name, a type name, a price, a status and a time. It only stores
 * and returns values; no field is checked, derived or given a default beyond Java's zero and null.
 */
package www.patient.jykj_zxyl.servicepackage.bean;

public class ApplyServiceBean {

    private String signApplyCode;
    private String orderCode;
    /**
     * An int status whose values are not defined in this class; it reads 0 when unset.
     */
    private int applyStatus;
    private String signConfigCode;
    private String signTypeName;
    private String mainDoctorName;
    private String mainDoctorCode;
    /**
     * The price is kept as a String here, while the package item bean uses a double, so callers
     * must parse it before any arithmetic.
     */
    private String signPrice;
    /**
     * A long time value that is 0 when unset; this class does not fix its unit.
     */
    private long applyTimes;

    public int getApplyStatus() {
        return applyStatus;
    }

    public long getApplyTimes() {
        return applyTimes;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSignApplyCode() {
        return signApplyCode;
    }

    public String getSignConfigCode() {
        return signConfigCode;
    }

    public String getSignPrice() {
        return signPrice;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTimes(long applyTimes) {
        this.applyTimes = applyTimes;
    }

    public void setMainDoctorCode(String mainDoctorCode) {
        this.mainDoctorCode = mainDoctorCode;
    }

    public void setMainDoctorName(String mainDoctorName) {
        this.mainDoctorName = mainDoctorName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSignApplyCode(String signApplyCode) {
        this.signApplyCode = signApplyCode;
    }

    public void setSignConfigCode(String signConfigCode) {
        this.signConfigCode = signConfigCode;
    }

    public void setSignPrice(String signPrice) {
        this.signPrice = signPrice;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }
}
