/*
 * Holds one payment order as the server returns it, every field a String with a plain getter and
 * setter and no checks. The values are handed on unchanged: sign is computed over the other
 * fields, so changing any of them, even the text of timeStamp, makes the payment fail WeChat's
 * signature check.
 */
package www.patient.jykj_zxyl.entity;

/**
 * The server's answer to a WeChat payment request: the fields of the WeChat PayReq.
 */
public class ProvideWechatPayModel {
    private String appId;
    private String partnerid;
    private String prepayid;
    /**
     * The package value of the request as one string; it is passed on whole and is not built from
     * prepayid in this class.
     */
    private String packagePrepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String signType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackagePrepayId() {
        return packagePrepayId;
    }

    public void setPackagePrepayId(String packagePrepayId) {
        this.packagePrepayId = packagePrepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
