/*
 * Holds one full invoice record as private fields, each with a plain getter and setter and no
 * logic or validation. Being Serializable, an instance can travel as an Intent or Bundle extra;
 * every field is a primitive or a String, so the whole object serializes. Dates are longs and the
 * amount is an int here, while the list and details beans carry the amount as a String.
 */
package www.patient.jykj_zxyl.invoice.bean;

import java.io.Serializable;

public class HistoryInvoiceBean implements Serializable {

    private String address;
    /**
     * Application time as a long; stays 0 until set.
     */
    private long applyDate;
    private String bankNumber;
    private String bankOfDeposit;
    /**
     * An int, so fractional amounts cannot be held here, unlike the String amount in
     * HistoryInvoiceDetails and HistoryInvoiceListBean.ListDTO.
     */
    private int billAmount;
    private String billCode;
    /**
     * Issue time as a long; the list adapter shows the same-named list field only when billStatus
     * is 5.
     */
    private long billDate;
    private String billDrawer;
    private String billDrawerName;
    private String billName;
    private String billRemark;
    /**
     * The list adapter treats 5 in the matching list field as issued and any other value as in
     * progress.
     */
    private int billStatus;
    private int billType;
    private String billUrl;
    private String companyTel;
    private long createDate;
    private String createMan;
    private String dutyParagraph;
    private String emailAddress;
    private int flagDel;
    /**
     * An int here but a String in HistoryInvoiceListBean.ListDTO, so an id passed between the two
     * needs converting.
     */
    private int id;
    private String patientCode;
    private String patientName;
    /**
     * Defaults to 0 until set; nothing here restricts its values.
     */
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

    /**
     * Returns the whole-number amount; callers that need text must format it themselves.
     */
    public int getBillAmount() {
        return billAmount;
    }

    public String getBillCode() {
        return billCode;
    }

    public long getBillDate() {
        return billDate;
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
        return billRemark;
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

    /**
     * Accepts any int, including negative values; no range check is done.
     */
    public void setBillAmount(int billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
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
        this.billRemark = billRemark;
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

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Like every setter here, stores the value as given with no check.
     */
    public void setRepeatSendStatus(int repeatSendStatus) {
        this.repeatSendStatus = repeatSendStatus;
    }
}
