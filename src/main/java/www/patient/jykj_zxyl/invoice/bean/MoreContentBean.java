/*
 * Serializable holder for the extra invoice details: a number, a remark, and a company address,
 * bank, bank account number and phone number. It has plain accessors with no validation.
 * Serializable lets it travel as an Intent or Bundle extra, and all its fields are primitives or
 * Strings.
 */
package www.patient.jykj_zxyl.invoice.bean;

import java.io.Serializable;

public class MoreContentBean implements Serializable {
    /**
     * An int that is 0 until set; nothing here bounds it.
     */
    private int num;
    private String remark;
    /**
     * This and the other company fields are plain Strings that stay null until set, and no format
     * is checked.
     */
    private String companyAddress;
    private String companyBank;
    private String companyBankNum;
    private String companyPhoneNum;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyBank() {
        return companyBank;
    }

    public String getCompanyBankNum() {
        return companyBankNum;
    }

    public String getCompanyPhoneNum() {
        return companyPhoneNum;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyBank(String companyBank) {
        this.companyBank = companyBank;
    }

    public void setCompanyBankNum(String companyBankNum) {
        this.companyBankNum = companyBankNum;
    }

    public void setCompanyPhoneNum(String companyPhoneNum) {
        this.companyPhoneNum = companyPhoneNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
