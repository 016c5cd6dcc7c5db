/*
 * Holds one account's balance summary as plain get/set pairs with no logic between them. All
 * seventeen fields are Strings, including those named for amounts, counts and points, so a caller
 * that needs arithmetic must parse them first and must handle null for any field never set. The
 * class does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package www.patient.jykj_zxyl.base.base_bean;

/*我的余额*/
public class AccountBalanceBean {

    private String assetsCode;
    /**
     * balanceIncome, balanceMoney and balanceUse are stored independently; nothing here keeps one
     * equal to a sum or difference of the others.
     */
    private String balanceIncome;
    private String balanceMoney;
    private String balanceUse;
    private String couponsNum;
    /**
     * flagFrozen is a String rather than a boolean, so testing it is a string comparison against
     * whatever values the bean was filled with; frozenPrice is kept separately and is not cleared
     * when the flag changes.
     */
    private String flagFrozen;
    private String frozenPrice;
    private String integralBalance;
    private String integralIncome;
    private String integralUse;
    private String isbinding;
    private String mainUserAlias;
    private String mainUserCode;
    private String mainUserName;
    private String userUseType;
    /**
     * No format is enforced on this String, so parsing or ordering it depends on the text it was
     * given.
     */
    private String withdrawalLastDate;
    /**
     * Stored and returned exactly as given; the class applies no transformation to it.
     */
    private String withdrawalPassword;

    public String getAssetsCode() {
        return assetsCode;
    }

    public String getBalanceIncome() {
        return balanceIncome;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public String getBalanceUse() {
        return balanceUse;
    }

    public String getCouponsNum() {
        return couponsNum;
    }

    public String getFlagFrozen() {
        return flagFrozen;
    }

    public String getFrozenPrice() {
        return frozenPrice;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public String getIntegralIncome() {
        return integralIncome;
    }

    public String getIntegralUse() {
        return integralUse;
    }

    public String getIsbinding() {
        return isbinding;
    }

    public String getMainUserAlias() {
        return mainUserAlias;
    }

    public String getMainUserCode() {
        return mainUserCode;
    }

    public String getMainUserName() {
        return mainUserName;
    }

    public String getUserUseType() {
        return userUseType;
    }

    public String getWithdrawalLastDate() {
        return withdrawalLastDate;
    }

    public String getWithdrawalPassword() {
        return withdrawalPassword;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check, so a null
     * or empty string passes straight through to the matching getter.
     */
    public void setAssetsCode(String assetsCode) {
        this.assetsCode = assetsCode;
    }

    public void setBalanceIncome(String balanceIncome) {
        this.balanceIncome = balanceIncome;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public void setBalanceUse(String balanceUse) {
        this.balanceUse = balanceUse;
    }

    public void setCouponsNum(String couponsNum) {
        this.couponsNum = couponsNum;
    }

    public void setFlagFrozen(String flagFrozen) {
        this.flagFrozen = flagFrozen;
    }

    public void setFrozenPrice(String frozenPrice) {
        this.frozenPrice = frozenPrice;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public void setIntegralIncome(String integralIncome) {
        this.integralIncome = integralIncome;
    }

    public void setIntegralUse(String integralUse) {
        this.integralUse = integralUse;
    }

    public void setIsbinding(String isbinding) {
        this.isbinding = isbinding;
    }

    public void setMainUserAlias(String mainUserAlias) {
        this.mainUserAlias = mainUserAlias;
    }

    public void setMainUserCode(String mainUserCode) {
        this.mainUserCode = mainUserCode;
    }

    public void setMainUserName(String mainUserName) {
        this.mainUserName = mainUserName;
    }

    public void setUserUseType(String userUseType) {
        this.userUseType = userUseType;
    }

    public void setWithdrawalLastDate(String withdrawalLastDate) {
        this.withdrawalLastDate = withdrawalLastDate;
    }

    public void setWithdrawalPassword(String withdrawalPassword) {
        this.withdrawalPassword = withdrawalPassword;
    }
}
