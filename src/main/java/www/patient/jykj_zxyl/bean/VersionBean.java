/*
 * Holds the fields for a version check: a download URL, a versionNum string, an int flagForceUpd
 * and an update description, each through a plain getter and setter.
 */
package www.patient.jykj_zxyl.bean;

public class VersionBean {

    private String downloadUrl;
    private int flagForceUpd;
    private String latelyUpdDesc;
    /**
     * Kept as a String; nothing here parses or compares versions.
     */
    private String versionNum;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getFlagForceUpd() {
        return flagForceUpd;
    }

    public void setFlagForceUpd(int flagForceUpd) {
        this.flagForceUpd = flagForceUpd;
    }

    public String getLatelyUpdDesc() {
        return latelyUpdDesc;
    }

    public void setLatelyUpdDesc(String latelyUpdDesc) {
        this.latelyUpdDesc = latelyUpdDesc;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
