/*
 * Describes one expert-invitation order: order code, type and fee names, guide text, amounts, pay
 * and status codes, a time value, and a list of signing configurations. Each configuration carries
 * a duration, its unit, a price and a chosen flag. Both levels implement Serializable, so the
 * whole structure can go through Java serialization when the list implementation allows it. Fields
 * are set and read directly, with no checks and no computed values.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class InviteExpertDetailBean implements Serializable {
    private String                consultationTypeName;
    private String                freeName;
    private String                guideContent;
    /**
     * money and totalPrice are separate doubles; totalPrice is not computed from money or from the
     * items' signPrice, so callers that need a sum must add the values themselves.
     */
    private double                money;
    private String                orderCode;
    /**
     * payStatue and status are independent int codes, both 0 until set, and the bean gives no
     * meaning to any value.
     */
    private int                   payStatue;
    /**
     * Kept by reference and null until set; the chosen state lives inside each item, so more than
     * one item can be marked chosen at once.
     */
    private List<SignDoctorConfigItem> signDoctorConfigItem;
    private int                   status;
    /**
     * A long value with no unit enforced here; it reads 0 when never set.
     */
    private long                  surgeryTime;
    private double                totalPrice;
    private String                type;
    private String                typeName;

    public String getConsultationTypeName() {
        return consultationTypeName;
    }

    public String getFreeName() {
        return freeName;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getPayStatue() {
        return payStatue;
    }

    public List<SignDoctorConfigItem> getSignDoctorConfigItem() {
        return signDoctorConfigItem;
    }

    public int getStatus() {
        return status;
    }

    public long getSurgeryTime() {
        return surgeryTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setConsultationTypeName(String consultationTypeName) {
        this.consultationTypeName = consultationTypeName;
    }

    public void setFreeName(String freeName) {
        this.freeName = freeName;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayStatue(int payStatue) {
        this.payStatue = payStatue;
    }

    public void setSignDoctorConfigItem(List<SignDoctorConfigItem> signDoctorConfigItem) {
        this.signDoctorConfigItem = signDoctorConfigItem;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurgeryTime(long surgeryTime) {
        this.surgeryTime = surgeryTime;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Static nested and Serializable on its own; a new item reports isChoose() false,
     * getSignDuration() 0 and getSignPrice() 0.0 until set.
     */
    public static class SignDoctorConfigItem implements Serializable {
        private boolean isChoose;
        private String  mainDoctorName;
        private String  signConfigCode;
        private String  signConfigName;

        /**
         * The duration is a bare int whose unit comes from signDurationUnit, so 3 with one unit
         * string and 3 with another are different spans; compare both fields together.
         */
        private int     signDuration;
        private String  signDurationUnit;
        private double  signPrice;

        public String getMainDoctorName() {
            return mainDoctorName;
        }

        public String getSignConfigCode() {
            return signConfigCode;
        }

        public String getSignConfigName() {
            return signConfigName;
        }

        public int getSignDuration() {
            return signDuration;
        }

        public String getSignDurationUnit() {
            return signDurationUnit;
        }

        public double getSignPrice() {
            return signPrice;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setMainDoctorName(String mainDoctorName) {
            this.mainDoctorName = mainDoctorName;
        }

        public void setSignConfigCode(String signConfigCode) {
            this.signConfigCode = signConfigCode;
        }

        public void setSignConfigName(String signConfigName) {
            this.signConfigName = signConfigName;
        }

        public void setSignDuration(int signDuration) {
            this.signDuration = signDuration;
        }

        public void setSignDurationUnit(String signDurationUnit) {
            this.signDurationUnit = signDurationUnit;
        }

        public void setSignPrice(double signPrice) {
            this.signPrice = signPrice;
        }
    }
}
