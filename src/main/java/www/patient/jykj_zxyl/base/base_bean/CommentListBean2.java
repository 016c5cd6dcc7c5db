/*
 * Holds one page of course comments as a tree of plain values, with no logic of its own. The outer
 * class has only getters, and each nested comment can carry two lists of further comments of its
 * own type: wareCourseCommentList and cacheWareCourseCommentList. Every getter hands back the
 * stored reference rather than a copy, so a caller that edits a returned list edits the bean.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/** One page of a course's comments (getCommentList): the total and the comments with their loaded replies. */
public class CommentListBean2 implements Serializable {
    /**
     * An int, so it reads 0 until a value is stored. It is kept apart from the list, and nothing
     * here checks it against the list's size.
     */
    private int total;
    /**
     * Top-level comments of the page. It is null until filled, so a caller should check for null
     * before iterating or asking for its size.
     */
    private List<WareCourseCommentListBean> wareCourseCommentList;

    public int getTotal() {
        return total;
    }

    public List<WareCourseCommentListBean> getWareCourseCommentList() {
        return wareCourseCommentList;
    }

    /** A comment or a reply. Replies loaded under it are kept in wareCourseCommentList. */
    public static class WareCourseCommentListBean implements Serializable {
        /**
         * Numeric fields such as id, flagDel, state, userType, replyTotal, canDelete and openTotal
         * default to 0 when no value is stored.
         */
        private int id;
        private String code;
        private String content;
        /**
         * The creation moment is held twice, as a long in createDate and as text in createTime.
         * Neither setter updates the other, so the two can disagree.
         */
        private long createDate;
        private String createTime;
        private int flagDel;
        private String mainUserCode;
        private String mainUserName;
        /**
         * Text link from this entry to another comment's code. Nothing in the class follows it or
         * checks it against any list.
         */
        private String parentCode;
        private String replyUserCode;
        private String replyUserName;
        private int state;
        private String userLogoUrl;
        private int userType;
        private String wareCourseCode;
        /**
         * replyTotal is a stored count only. It is not derived from the size of
         * wareCourseCommentList, so after replies are added the two may differ until setReplyTotal
         * is called.
         */
        private int replyTotal;
        private int canDelete;
        private int openTotal;
        /**
         * childPageIndex, openTotal and show are ordinary mutable fields with setters, stored
         * beside the server values. Nothing in this class resets them.
         */
        private int childPageIndex;
        /**
         * A boolean, so it is false until setShow(true) is called.
         */
        private boolean show;
        /**
         * The replies list and the cache list below are independent fields. Setting one leaves the
         * other as it was.
         */
        private List<WareCourseCommentListBean> wareCourseCommentList;
        /**
         * If the same list object is passed to both setters, the two fields share it, and a change
         * through either getter is seen through both.
         */
        private List<WareCourseCommentListBean> cacheWareCourseCommentList;

        /**
         * Each accessor reads or writes exactly one field with no checks: null, empty or negative
         * values are stored and returned as given.
         */
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getCreateDate() { return createDate; }
        public void setCreateDate(long createDate) { this.createDate = createDate; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public int getFlagDel() { return flagDel; }
        public void setFlagDel(int flagDel) { this.flagDel = flagDel; }
        public String getMainUserCode() { return mainUserCode; }
        public void setMainUserCode(String mainUserCode) { this.mainUserCode = mainUserCode; }
        public String getMainUserName() { return mainUserName; }
        public void setMainUserName(String mainUserName) { this.mainUserName = mainUserName; }
        public String getParentCode() { return parentCode; }
        public void setParentCode(String parentCode) { this.parentCode = parentCode; }
        public String getReplyUserCode() { return replyUserCode; }
        public void setReplyUserCode(String replyUserCode) { this.replyUserCode = replyUserCode; }
        public String getReplyUserName() { return replyUserName; }
        public void setReplyUserName(String replyUserName) { this.replyUserName = replyUserName; }
        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
        public String getUserLogoUrl() { return userLogoUrl; }
        public void setUserLogoUrl(String userLogoUrl) { this.userLogoUrl = userLogoUrl; }
        public int getUserType() { return userType; }
        public void setUserType(int userType) { this.userType = userType; }
        public String getWareCourseCode() { return wareCourseCode; }
        public void setWareCourseCode(String wareCourseCode) { this.wareCourseCode = wareCourseCode; }
        public int getReplyTotal() { return replyTotal; }
        public void setReplyTotal(int replyTotal) { this.replyTotal = replyTotal; }
        public int getCanDelete() { return canDelete; }
        public void setCanDelete(int canDelete) { this.canDelete = canDelete; }
        public int getOpenTotal() { return openTotal; }
        public void setOpenTotal(int openTotal) { this.openTotal = openTotal; }
        public int getChildPageIndex() { return childPageIndex; }
        public void setChildPageIndex(int childPageIndex) { this.childPageIndex = childPageIndex; }
        public boolean isShow() { return show; }
        public void setShow(boolean show) { this.show = show; }
        /**
         * Returns the stored list itself, so adding a loaded reply to it changes this comment
         * directly, without calling the setter again.
         */
        public List<WareCourseCommentListBean> getWareCourseCommentList() { return wareCourseCommentList; }
        public void setWareCourseCommentList(List<WareCourseCommentListBean> list) { this.wareCourseCommentList = list; }

        public List<WareCourseCommentListBean> getCacheWareCourseCommentList() { return cacheWareCourseCommentList; }
        public void setCacheWareCourseCommentList(List<WareCourseCommentListBean> list) { this.cacheWareCourseCommentList = list; }
    }
}
