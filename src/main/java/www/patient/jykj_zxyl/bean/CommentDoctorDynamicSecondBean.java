/*
 * Holds one page of comment records together with the paging numbers that came with it. The
 * numbers and the list are stored as given, so nothing checks that records.size() agrees with size
 * or that current lies within range. Each RecordsDTO describes one comment, plus the author and
 * the second party linked through parentId.
 */
package www.patient.jykj_zxyl.bean;

import java.util.List;

public class CommentDoctorDynamicSecondBean {

    /**
     * Paging metadata is stored as plain ints, defaulting to 0 until set.
     */
    private int current;
    private int total;
    private int size;
    /**
     * Null until set, so callers iterating it need their own null check.
     */
    private List<RecordsDTO> records;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * One comment entry, where commentId and parentId are strings but dynamicId is a long, so
     * comparisons across these ids need type conversion.
     */
    public static class RecordsDTO {
        private String commentId;
        private String logoUrl;
        private String userName;
        /**
         * The parent fields mirror userName, userCode, userType and logoUrl for the party tied to
         * parentId, and nothing here checks that they agree with each other.
         */
        private String parentUserType;
        private String parentUserCode;
        /**
         * Defaults to false when never set.
         */
        private boolean delPermission;
        private String content;
        private String userType;
        private String parentLogoUrl;
        private String userCode;
        private long dynamicId;
        /**
         * A raw string with no parsing or ordering applied here.
         */
        private String createDate;
        private String parentUserName;
        private String parentId;

        public String getCommentId() {
            return commentId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getParentUserType() {
            return parentUserType;
        }

        public String getParentUserCode() {
            return parentUserCode;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property is delPermission.
         */
        public boolean isDelPermission() {
            return delPermission;
        }

        public String getContent() {
            return content;
        }

        public String getUserType() {
            return userType;
        }

        public String getParentLogoUrl() {
            return parentLogoUrl;
        }

        public String getUserCode() {
            return userCode;
        }

        public long getDynamicId() {
            return dynamicId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setParentUserType(String parentUserType) {
            this.parentUserType = parentUserType;
        }

        public void setParentUserCode(String parentUserCode) {
            this.parentUserCode = parentUserCode;
        }

        public void setDelPermission(boolean delPermission) {
            this.delPermission = delPermission;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setParentLogoUrl(String parentLogoUrl) {
            this.parentLogoUrl = parentLogoUrl;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setDynamicId(long dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
