/*
 * Holds the full details of one invoice as private fields with plain accessors and no logic.
 * Beyond the fields of HistoryInvoiceBean it carries billSize, a list of order numbers and an
 * order count, and keeps the amount as a String. It does not implement Serializable, so it cannot
 * be put in an Intent as a serializable extra as it stands.
 */
package www.patient.jykj_zxyl.invoice.bean;

import java.util.List;

public class HistoryInvoiceDetails {
    private String address;
    private long applyDate;
    private String bankNumber;
    private String bankOfDeposit;
    /**
     * Kept as text, so a value such as "12.50" is held exactly as received, with no numeric
     * parsing or rounding.
     */
    private String billAmount;
    private String billCode;
    private String billDrawer;
    private String billDrawerName;
    private String billName;
    /**
     * The field name starts with a capital letter while its accessors use billRemark, so a mapper
     * keyed on field names and one keyed on accessors see different property names.
     */
    private String BillRemark;
    /**
     * A String, unlike the int orderSize beside it.
     */
    private String billSize;
    private int billStatus;
    private int billType;
    private String billUrl;
    private String companyTel;
    private long createDate;
    private String createMan;
    private String dutyParagraph;
    private String emailAddress;
    private int flagDel;
    private int id;
    /**
     * Null until set; the getter returns this same list, so changes made through it show up here.
     */
    private List<String> orderNoList;
    /**
     * Stored apart from orderNoList; nothing here keeps it equal to that list's size.
     */
    private int orderSize;
    private String patientCode;
    private String patientName;
    private int repeatSendStatus;

    public String getAddress() {
        return address;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillDrawer() {
        return billDrawer;
    }

    public String getBillDrawerName() {
        return billDrawerName;
    }

    public String getBillName() {
        return billName;
    }

    public String getBillRemark() {
        // Reads the capitalized field.
        return BillRemark;
    }

    public String getBillSize() {
        return billSize;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getBillType() {
        return billType;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public List<String> getOrderNoList() {
        return orderNoList;
    }

    public int getOrderSize() {
        return orderSize;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getRepeatSendStatus() {
        return repeatSendStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillDrawer(String billDrawer) {
        this.billDrawer = billDrawer;
    }

    public void setBillDrawerName(String billDrawerName) {
        this.billDrawerName = billDrawerName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setBillRemark(String billRemark) {
        // No "this." is needed because the parameter name differs from the field in the case of
        // its first letter.
        BillRemark = billRemark;
    }

    public void setBillSize(String billSize) {
        this.billSize = billSize;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list are visible here.
     */
    public void setOrderNoList(List<String> orderNoList) {
        this.orderNoList = orderNoList;
    }

    public void setOrderSize(int orderSize) {
        this.orderSize = orderSize;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRepeatSendStatus(int repeatSendStatus) {
        this.repeatSendStatus = repeatSendStatus;
    }
}
