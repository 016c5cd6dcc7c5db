/*
 * Holds one health-education list item as a flat set of fields with getters and setters, and no
 * logic. It inherits itemType from MultiItemEntity, a String that picks the row layout. That is a
 * separate field from the int type declared here, and setting one does not change the other.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * A health-education item of the home and search lists (video, audio, live room or article): what it
 * links to, its live state, and its view, like and collect counts. itemType picks its row layout.
 */
public class HomeHealthEducationBean extends MultiItemEntity {

    /**
     * Codes linking the item to what it opens. Both stay null until set.
     */
    private String relationCode;
    private String chatRoomCode;
    private String title;
    private String linkUrl;
    /**
     * The int type and the inherited String itemType are unrelated fields. Keeping them in step is
     * up to the code that fills the bean.
     */
    private int type;
    /**
     * state, showWatchNum and canView are ints and read 0 until set, so 0 also stands for a value
     * that was never stored.
     */
    private int state;
    private int showWatchNum;
    private int canView;
    /**
     * Like and collect counts are held as text, unlike the int showWatchNum. Showing them needs no
     * conversion, but adding to them means parsing first, which fails on null or non-numeric text.
     */
    private String countLike;
    private String countCollect;
    /**
     * The lowercase t is kept in the accessor names getCreatetime and setCreatetime, so renaming
     * the field means renaming both accessors too.
     */
    private String createtime;
    private String coverImgUrl;
    private String prefixStatisticsNumName;
    /**
     * Duration as text. Nothing here converts it to a number of seconds.
     */
    private String duraTion;
    private String className;
    /**
     * Price held as text for display. Using it in arithmetic needs parsing.
     */
    private String showExtendBroadcastPrice;
    private String attrName;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public String getChatRoomCode() {
        return chatRoomCode;
    }

    public void setChatRoomCode(String chatRoomCode) {
        this.chatRoomCode = chatRoomCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getShowWatchNum() {
        return showWatchNum;
    }

    public void setShowWatchNum(int showWatchNum) {
        this.showWatchNum = showWatchNum;
    }

    public int getCanView() {
        return canView;
    }

    public void setCanView(int canView) {
        this.canView = canView;
    }

    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public String getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getPrefixStatisticsNumName() {
        return prefixStatisticsNumName;
    }

    public void setPrefixStatisticsNumName(String prefixStatisticsNumName) {
        this.prefixStatisticsNumName = prefixStatisticsNumName;
    }

    public String getDuraTion() {
        return duraTion;
    }

    public void setDuraTion(String duraTion) {
        this.duraTion = duraTion;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getShowExtendBroadcastPrice() {
        return showExtendBroadcastPrice;
    }

    public void setShowExtendBroadcastPrice(String showExtendBroadcastPrice) {
        this.showExtendBroadcastPrice = showExtendBroadcastPrice;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
}
