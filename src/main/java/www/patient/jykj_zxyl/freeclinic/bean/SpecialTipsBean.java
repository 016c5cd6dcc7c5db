/*
 * Holds one reminder record (an int reminder flag and type, a reminder text, a code and two URL
 * strings), each reached through a direct getter and setter with no checks.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

public class SpecialTipsBean {
    /**
     * ifRemind is an int rather than a boolean, so code tests it against specific numbers; when
     * unset it reads 0, as does type.
     */
    private int ifRemind;
    private String liveDetailCode;
    private String remindContent;
    /**
     * signingUrl and successfulUrl are plain strings stored without any format check.
     */
    private String signingUrl;
    private String successfulUrl;
    private int type;

    public int getIfRemind() {
        return ifRemind;
    }

    public String getLiveDetailCode() {
        return liveDetailCode;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public String getSigningUrl() {
        return signingUrl;
    }

    public String getSuccessfulUrl() {
        return successfulUrl;
    }

    public int getType() {
        return type;
    }

    public void setIfRemind(int ifRemind) {
        this.ifRemind = ifRemind;
    }

    public void setLiveDetailCode(String liveDetailCode) {
        this.liveDetailCode = liveDetailCode;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public void setSigningUrl(String signingUrl) {
        this.signingUrl = signingUrl;
    }

    public void setSuccessfulUrl(String successfulUrl) {
        this.successfulUrl = successfulUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
