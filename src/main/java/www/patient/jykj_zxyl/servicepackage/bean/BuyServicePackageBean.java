/*
 * Holds a purchase response: a sign code and two URL strings, one for signing and one for success.
 * It has getters and setters only and validates nothing.
 */
package www.patient.jykj_zxyl.servicepackage.bean;

public class BuyServicePackageBean {

    private String signCode;
    private String signingUrl;
    private String successfulUrl;

    public String getSignCode() {
        return signCode;
    }

    public String getSigningUrl() {
        return signingUrl;
    }

    public String getSuccessfulUrl() {
        return successfulUrl;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setSigningUrl(String signingUrl) {
        this.signingUrl = signingUrl;
    }

    public void setSuccessfulUrl(String successfulUrl) {
        this.successfulUrl = successfulUrl;
    }
}
