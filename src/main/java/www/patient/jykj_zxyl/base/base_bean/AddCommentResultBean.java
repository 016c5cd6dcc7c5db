/*
 * Carries one comment record in plain get/set pairs: text fields named for the comment, its author
 * and the user replied to, plus int and long fields that read as 0 when never set. It implements
 * Serializable and its fields are all Strings or primitives, so an instance can go through Java
 * serialization as is.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class AddCommentResultBean implements Serializable {

    private String code;
    private String content;
    /**
     * createDate is a long and createTime a String; they are set independently and nothing here
     * derives one from the other, so the two can disagree.
     */
    private long createDate;
    private String createTime;
    /**
     * flagDel, state and userType default to 0 when their setters are never called, so a stored 0
     * cannot be told apart from a value that was never provided.
     */
    private int flagDel;
    /**
     * Held as an int, so a source value outside the int range must be narrowed before setId is
     * called.
     */
    private int id;
    private String mainUserCode;
    private String mainUserName;
    /**
     * parentCode is a plain String with no link to another bean; any matching of it against
     * another record's code is done outside this class.
     */
    private String parentCode;
    private String replyUserCode;
    private String replyUserName;
    private int state;
    private String userLogoUrl;
    private int userType;
    private String wareCourseCode;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getId() {
        return id;
    }

    public String getMainUserCode() {
        return mainUserCode;
    }

    public String getMainUserName() {
        return mainUserName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getReplyUserCode() {
        return replyUserCode;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getState() {
        return state;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public String getWareCourseCode() {
        return wareCourseCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainUserCode(String mainUserCode) {
        this.mainUserCode = mainUserCode;
    }

    public void setMainUserName(String mainUserName) {
        this.mainUserName = mainUserName;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setReplyUserCode(String replyUserCode) {
        this.replyUserCode = replyUserCode;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWareCourseCode(String wareCourseCode) {
        this.wareCourseCode = wareCourseCode;
    }
}
