/*
 * Holds one package the user has signed: its name, start and end times as strings, its price as a
 * string, a guide rate with separate unit code and name, total counts for call, video, audio and
 * figure text, remaining counts for audio, figure text and video, and a package type. It only
 * stores values: no remaining count is computed from a total here, and nothing checks that the end
 * time comes after the start.
 */
package www.patient.jykj_zxyl.servicepackage.bean;

public class MyServicePkgBean {

    private String signPackageName;
    /**
     * Start and end times are plain Strings, not parsed dates, so comparing or formatting them is
     * left to callers.
     */
    private String signStartTime;
    private String signEndTime;
    /**
     * Holds only the rate number; its unit is kept in the two fields below, as a code and a name.
     */
    private int guideRate;
    private String guideRateUnitCode;
    private String guideRateUnitName;
    /**
     * callTotle has no matching remaining-count field, unlike audio, video and figure text.
     */
    private int callTotle;
    private int videoTotle;
    private int audioTotle;
    private int figureTextTotle;
    /**
     * A String here but a double in the package DTO, so values from the two beans cannot be
     * compared without parsing.
     */
    private String signPrice;
    /**
     * Remaining counts are stored as received and are 0 when absent; they are neither derived from
     * nor bounded by the totals above.
     */
    private int surplusAudioCount;
    private int surplusFigureTextCount;
    private int surplusVideoCount;
    /**
     * An int type code with no meaning assigned in this class; it is 0 when unset.
     */
    private int contractPackageType;

    public int getAudioTotle() {
        return audioTotle;
    }

    public int getCallTotle() {
        return callTotle;
    }

    public int getContractPackageType() {
        return contractPackageType;
    }

    public int getFigureTextTotle() {
        return figureTextTotle;
    }

    public int getGuideRate() {
        return guideRate;
    }

    public String getGuideRateUnitCode() {
        return guideRateUnitCode;
    }

    public String getGuideRateUnitName() {
        return guideRateUnitName;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public String getSignPackageName() {
        return signPackageName;
    }

    public String getSignPrice() {
        return signPrice;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public int getSurplusAudioCount() {
        return surplusAudioCount;
    }

    public int getSurplusFigureTextCount() {
        return surplusFigureTextCount;
    }

    public int getSurplusVideoCount() {
        return surplusVideoCount;
    }

    public int getVideoTotle() {
        return videoTotle;
    }

    public void setAudioTotle(int audioTotle) {
        this.audioTotle = audioTotle;
    }

    public void setCallTotle(int callTotle) {
        this.callTotle = callTotle;
    }

    public void setContractPackageType(int contractPackageType) {
        this.contractPackageType = contractPackageType;
    }

    public void setFigureTextTotle(int figureTextTotle) {
        this.figureTextTotle = figureTextTotle;
    }

    public void setGuideRate(int guideRate) {
        this.guideRate = guideRate;
    }

    public void setGuideRateUnitCode(String guideRateUnitCode) {
        this.guideRateUnitCode = guideRateUnitCode;
    }

    public void setGuideRateUnitName(String guideRateUnitName) {
        this.guideRateUnitName = guideRateUnitName;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public void setSignPackageName(String signPackageName) {
        this.signPackageName = signPackageName;
    }

    public void setSignPrice(String signPrice) {
        this.signPrice = signPrice;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public void setSurplusAudioCount(int surplusAudioCount) {
        this.surplusAudioCount = surplusAudioCount;
    }

    public void setSurplusFigureTextCount(int surplusFigureTextCount) {
        this.surplusFigureTextCount = surplusFigureTextCount;
    }

    public void setSurplusVideoCount(int surplusVideoCount) {
        this.surplusVideoCount = surplusVideoCount;
    }

    public void setVideoTotle(int videoTotle) {
        this.videoTotle = videoTotle;
    }
}
