/*
 * Plain bean for a share result holding an int envType and four Strings, including a QR value in
 * shareQr. Each field has a getter and a setter that stores the value unchecked.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * Not Serializable, so it cannot go through Java object serialization or into a slot that requires
 * a Serializable.
 */
public class ShareResultBean {
    /**
     * envType is a primitive int and reads 0 until setEnvType is called.
     */
    private int envType;
    private String hospitalName;
    private String liveCompany;
    private String liveFrom;
    private String shareQr;

    public int getEnvType() {
        return envType;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLiveCompany() {
        return liveCompany;
    }

    public String getLiveFrom() {
        return liveFrom;
    }

    public String getShareQr() {
        return shareQr;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLiveCompany(String liveCompany) {
        this.liveCompany = liveCompany;
    }

    public void setLiveFrom(String liveFrom) {
        this.liveFrom = liveFrom;
    }

    public void setShareQr(String shareQr) {
        this.shareQr = shareQr;
    }
}
