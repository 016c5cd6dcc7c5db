/*
 * Holds one shared item as private fields behind plain getters and setters, with no logic or
 * shared state. Mixed field types mean an unset String reads back null while an unset int reads
 * back 0, and each setter changes only its own field.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

public class DoctorShare {

    private String attrName;
    private String chatRoomCode;
    private String className;
    private String coverImgUrl;
    private String createUserCode;
    private String createby;
    private String createtime;
    /**
     * Duration, create time and push date are kept as Strings. Nothing here parses them, so their
     * format depends entirely on what callers pass in.
     */
    private String duraTion;
    /**
     * flagSon, linkType, state and type are raw ints with no constants or range check in this
     * class. An unset value reads back 0.
     */
    private int flagSon;
    private int linkType;
    private String linkUrl;
    private String messageCode;
    private String pushDate;
    private String relationCode;
    /**
     * The price is a String, not a number. Any arithmetic on it needs parsing by the caller.
     */
    private String showExtendBroadcastPrice;
    /**
     * Watch count is a primitive int that defaults to 0.
     */
    private int showWatchNum;
    private int state;
    private String title;
    private int type;

    /**
     * Each getter returns its field unchanged.
     */
    public String getAttrName() {
        return attrName;
    }

    public String getChatRoomCode() {
        return chatRoomCode;
    }

    public String getClassName() {
        return className;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getCreateby() {
        return createby;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDuraTion() {
        return duraTion;
    }

    public int getFlagSon() {
        return flagSon;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getPushDate() {
        return pushDate;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public String getShowExtendBroadcastPrice() {
        return showExtendBroadcastPrice;
    }

    public int getShowWatchNum() {
        return showWatchNum;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store arguments as given, with no validation or copying.
     */
    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setChatRoomCode(String chatRoomCode) {
        this.chatRoomCode = chatRoomCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDuraTion(String duraTion) {
        this.duraTion = duraTion;
    }

    public void setFlagSon(int flagSon) {
        this.flagSon = flagSon;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public void setShowExtendBroadcastPrice(String showExtendBroadcastPrice) {
        this.showExtendBroadcastPrice = showExtendBroadcastPrice;
    }

    public void setShowWatchNum(int showWatchNum) {
        this.showWatchNum = showWatchNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
