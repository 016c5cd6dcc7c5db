/*
 * Holds a signed service order as a list of its items, each with a name and a price, through plain
 * getters and setters.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/** A signed service order with its monitoring items. */
public class OrderDetialBean {

    /**
     * Null until set. The getter returns this stored list itself.
     */
    private List<OrderDetailListBean> orderDetailList;

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /** One monitoring item of the order and its price per time. */
    public static class OrderDetailListBean {

        private String mainConfigDetailName;
        /**
         * Price as a double, so sums carry binary rounding. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so totals should be rounded before display.
         */
        private double totlePrice;

        public String getMainConfigDetailName() {
            return mainConfigDetailName;
        }

        public void setMainConfigDetailName(String mainConfigDetailName) {
            this.mainConfigDetailName = mainConfigDetailName;
        }

        public double getTotlePrice() {
            return totlePrice;
        }

        public void setTotlePrice(double totlePrice) {
            this.totlePrice = totlePrice;
        }
    }
}
