/*
 * Carries one doctor between screens: the server fills the description, prices, counts and the
 * patient's like, follow and access state, and the like and follow calls reuse the same object for
 * their request fields. Accessors are plain, with no checks or derived values. Being Serializable
 * with no transient fields, every field, the request ones and the select mark included, travels
 * with the object when it is put into an Intent.
 */
package www.patient.jykj_zxyl.entity.shouye;

import java.io.Serializable;

/**
 * A doctor card handed to the doctor detail screen: the doctor as the server describes it, the
 * patient's like, follow and access grant, and the request fields of the like and follow calls.
 */
public class ProvideViewDoctorExpertRecommend implements Serializable {
    private String doctorCode;
    private String userName;
    private String userLogoUrl;
    private String doctorTitleName;
    private String departmentSecondName;
    private String hospitalInfoName;
    private String hospitalTypeName;
    private String goodAtRealm;
    private String synopsis;
    /**
     * An int, so a card built without it reads 0 rather than null, and code that branches on it
     * treats a missing grant as 0.
     */
    private int authorization;
    /**
     * frequency and viewsNumber are counts kept as text; Integer.parseInt throws
     * NumberFormatException on null or empty text, so check both before parsing.
     */
    private String frequency;
    private String viewsNumber;
    /**
     * Like and follow state are ints that read 0 when unset; nothing in this class links them to
     * the request fields operThumbsUpType and operCollectType, so setting one leaves the other
     * unchanged.
     */
    private int flagThumbsUpState;
    private int flagCollectState;
    /**
     * The three service flags are Integer, unlike the int flags around them, so they are null when
     * absent; getFlagImgText() == 1 then unboxes null and throws, while
     * Integer.valueOf(1).equals(getFlagImgText()) reads absent as off.
     */
    private Integer flagImgText;
    private Integer flagAudio;
    private Integer flagVideo;
    /**
     * Same 0-when-unset default as the other int flags.
     */
    private int flagSignContractstat;
    /**
     * linkPhone and the four float prices have setters only; within this class they can be stored
     * but not read back, and the readable prices are the Show strings below.
     */
    private String linkPhone;
    private float imgTextPrice;
    private float audioPrice;
    private float videoPrice;
    private float phonePrice;
    /**
     * Each service has a Show and a ShowPremium string; both are kept as given, with no formatting
     * and no link to the float prices, so a card shows whatever text was set.
     */
    private String imgTextPriceShow;
    private String imgTextPriceShowPremium;
    private String audioPriceShow;
    private String audioPriceShowPremium;
    private String videoPriceShow;
    private String videoPriceShowPremium;
    /**
     * The sums and the valid counts below are stored independently as ints reading 0 when unset;
     * nothing here checks any relation between them.
     */
    private int textSum;
    private int audioSum;
    private int videoSum;
    /**
     * validText, validAudio, validVideo, online and departmentName have getters only, so Java code
     * outside the class can't set them; they keep 0 or null unless filled by reflection.
     */
    private int validText;
    private int validAudio;
    private int validVideo;
    private int online;
    private String departmentName;
    /**
     * Request fields of the like and follow calls; they ride on the same object as the doctor
     * data, so a card reused for a second call still carries the values set for the first until
     * they are set again.
     */
    private String loginPatientPosition;
    private String requestClientType;
    private String operPatientCode;
    private String operPatientName;
    /**
     * operThumbsUpType and operCollectType are Strings, unlike the int state flags, so compare
     * them with equals on a string literal.
     */
    private String operThumbsUpType;
    private String thumbsUpDoctorCode;
    private String operCollectType;
    private String collectDoctorCode;
    /**
     * flagUse, reserveCount and thumbsUpNum are ints reading 0 when unset; thumbsUpNum is stored
     * apart from flagThumbsUpState, so changing one does not adjust the other.
     */
    private int flagUse;
    private int reserveCount;
    private int thumbsUpNum;
    private String allSumNumType;
    /**
     * famouse and select read false until set; select is serialized with the rest, so a card
     * marked in a list arrives marked on the next screen.
     */
    private boolean famouse;
    private boolean select;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public String getHospitalInfoName() {
        return hospitalInfoName;
    }

    public void setHospitalInfoName(String hospitalInfoName) {
        this.hospitalInfoName = hospitalInfoName;
    }

    public String getHospitalTypeName() {
        return hospitalTypeName;
    }

    public void setHospitalTypeName(String hospitalTypeName) {
        this.hospitalTypeName = hospitalTypeName;
    }

    public String getGoodAtRealm() {
        return goodAtRealm;
    }

    public void setGoodAtRealm(String goodAtRealm) {
        this.goodAtRealm = goodAtRealm;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getAuthorization() {
        return authorization;
    }

    public void setAuthorization(int authorization) {
        this.authorization = authorization;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getViewsNumber() {
        return viewsNumber;
    }

    public void setViewsNumber(String viewsNumber) {
        this.viewsNumber = viewsNumber;
    }

    public int getFlagThumbsUpState() {
        return flagThumbsUpState;
    }

    public void setFlagThumbsUpState(int flagThumbsUpState) {
        this.flagThumbsUpState = flagThumbsUpState;
    }

    public int getFlagCollectState() {
        return flagCollectState;
    }

    public void setFlagCollectState(int flagCollectState) {
        this.flagCollectState = flagCollectState;
    }

    public Integer getFlagImgText() {
        return flagImgText;
    }

    public void setFlagImgText(Integer flagImgText) {
        this.flagImgText = flagImgText;
    }

    public Integer getFlagAudio() {
        return flagAudio;
    }

    public void setFlagAudio(Integer flagAudio) {
        this.flagAudio = flagAudio;
    }

    public Integer getFlagVideo() {
        return flagVideo;
    }

    public void setFlagVideo(Integer flagVideo) {
        this.flagVideo = flagVideo;
    }

    public int getFlagSignContractstat() {
        return flagSignContractstat;
    }

    public void setFlagSignContractstat(int flagSignContractstat) {
        this.flagSignContractstat = flagSignContractstat;
    }

    public String getImgTextPriceShow() {
        return imgTextPriceShow;
    }

    public void setImgTextPriceShow(String imgTextPriceShow) {
        this.imgTextPriceShow = imgTextPriceShow;
    }

    public String getImgTextPriceShowPremium() {
        return imgTextPriceShowPremium;
    }

    public void setImgTextPriceShowPremium(String imgTextPriceShowPremium) {
        this.imgTextPriceShowPremium = imgTextPriceShowPremium;
    }

    public String getAudioPriceShow() {
        return audioPriceShow;
    }

    public void setAudioPriceShow(String audioPriceShow) {
        this.audioPriceShow = audioPriceShow;
    }

    public String getAudioPriceShowPremium() {
        return audioPriceShowPremium;
    }

    public void setAudioPriceShowPremium(String audioPriceShowPremium) {
        this.audioPriceShowPremium = audioPriceShowPremium;
    }

    public String getVideoPriceShow() {
        return videoPriceShow;
    }

    public void setVideoPriceShow(String videoPriceShow) {
        this.videoPriceShow = videoPriceShow;
    }

    public String getVideoPriceShowPremium() {
        return videoPriceShowPremium;
    }

    public void setVideoPriceShowPremium(String videoPriceShowPremium) {
        this.videoPriceShowPremium = videoPriceShowPremium;
    }

    public int getTextSum() {
        return textSum;
    }

    public void setTextSum(int textSum) {
        this.textSum = textSum;
    }

    public int getAudioSum() {
        return audioSum;
    }

    public void setAudioSum(int audioSum) {
        this.audioSum = audioSum;
    }

    public int getVideoSum() {
        return videoSum;
    }

    public void setVideoSum(int videoSum) {
        this.videoSum = videoSum;
    }

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public void setLoginPatientPosition(String loginPatientPosition) {
        this.loginPatientPosition = loginPatientPosition;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public void setOperPatientCode(String operPatientCode) {
        this.operPatientCode = operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    public void setOperPatientName(String operPatientName) {
        this.operPatientName = operPatientName;
    }

    public String getOperThumbsUpType() {
        return operThumbsUpType;
    }

    public void setOperThumbsUpType(String operThumbsUpType) {
        this.operThumbsUpType = operThumbsUpType;
    }

    public String getThumbsUpDoctorCode() {
        return thumbsUpDoctorCode;
    }

    public void setThumbsUpDoctorCode(String thumbsUpDoctorCode) {
        this.thumbsUpDoctorCode = thumbsUpDoctorCode;
    }

    public String getOperCollectType() {
        return operCollectType;
    }

    public void setOperCollectType(String operCollectType) {
        this.operCollectType = operCollectType;
    }

    public String getCollectDoctorCode() {
        return collectDoctorCode;
    }

    public void setCollectDoctorCode(String collectDoctorCode) {
        this.collectDoctorCode = collectDoctorCode;
    }

    public int getFlagUse() {
        return flagUse;
    }

    public void setFlagUse(int flagUse) {
        this.flagUse = flagUse;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public void setThumbsUpNum(int thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
    }

    public String getAllSumNumType() {
        return allSumNumType;
    }

    public void setAllSumNumType(String allSumNumType) {
        this.allSumNumType = allSumNumType;
    }

    public boolean isFamouse() {
        return famouse;
    }

    public void setFamouse(boolean famouse) {
        this.famouse = famouse;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getValidText() {
        return validText;
    }

    public int getValidAudio() {
        return validAudio;
    }

    public int getValidVideo() {
        return validVideo;
    }

    public int getOnline() {
        return online;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * Setters with no matching getters; values stored through them stay inside the object and are
     * serialized with it.
     */
    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setImgTextPrice(float imgTextPrice) {
        this.imgTextPrice = imgTextPrice;
    }

    public void setAudioPrice(float audioPrice) {
        this.audioPrice = audioPrice;
    }

    public void setVideoPrice(float videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setPhonePrice(float phonePrice) {
        this.phonePrice = phonePrice;
    }
}
