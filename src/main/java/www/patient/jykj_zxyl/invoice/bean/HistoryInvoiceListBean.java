/*
 * Holds one response page of invoice history: a count and a list of ListDTO summaries.
 * HistoryInvoiceListAdapter renders each ListDTO as one row. count and list are set separately, so
 * nothing ties one to the other, and list stays null until set.
 */
package www.patient.jykj_zxyl.invoice.bean;

import java.util.List;

public class HistoryInvoiceListBean {

    /**
     * Set on its own and never derived from list.size(), so the two can differ.
     */
    private int count;
    private List<ListDTO> list;

    public int getCount() {
        return count;
    }

    /**
     * May return null; hand the adapter an empty list rather than null if rows are absent.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One summary row. The adapter reads billStatus to choose between billDate and applyDate and
     * appends billAmount after the currency sign.
     */
    public static class ListDTO {

        private long applyDate;
        /**
         * A String appended verbatim by the adapter, so any formatting must already be in the
         * value.
         */
        private String billAmount;
        /**
         * Shown by the adapter only when billStatus is 5; otherwise applyDate is shown.
         */
        private long billDate;
        private String billName;
        private int billStatus;
        private int billType;
        private int flagDel;
        /**
         * A String here, unlike the int id in HistoryInvoiceBean and HistoryInvoiceDetails.
         */
        private String id;

        public long getApplyDate() {
            return applyDate;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public long getBillDate() {
            return billDate;
        }

        public String getBillName() {
            return billName;
        }

        public int getBillStatus() {
            return billStatus;
        }

        public int getBillType() {
            return billType;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public String getId() {
            return id;
        }

        public void setApplyDate(long applyDate) {
            this.applyDate = applyDate;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public void setBillDate(long billDate) {
            this.billDate = billDate;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public void setBillStatus(int billStatus) {
            this.billStatus = billStatus;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
