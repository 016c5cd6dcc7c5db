/*
 * Holds a wrapper made of three int counters plus a list of RecordsBean items. Each record carries
 * its own lists of CommentListBean entries, LikeBean entries and image URL strings. Data only goes
 * in through setters and out through getters, and no method computes anything. Lists are stored
 * and returned as the same instances, so the holder and its callers share them. All four classes
 * implement Serializable and declare no serialVersionUID.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class DoctorDynamicListBean implements Serializable {

    /**
     * current, size and total are independent ints that each read 0 until set. Nothing here ties
     * total or size to records.size(), so a caller must take all three values as supplied.
     */
    private int current;
    /**
     * Null until setRecords runs; code that iterates the result of getRecords() must check for
     * null. An empty list and null are different states here.
     */
    private List<RecordsBean> records;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordsBean implements Serializable {

        /**
         * commentId is an int while dynamicId below is a String, so the two ids are not
         * interchangeable or directly comparable.
         */
        private int commentId;
        /**
         * Each CommentListBean holds a replyCount but no list of its own, so comment data in this
         * type is only one level deep.
         */
        private List<CommentListBean> commentList;
        private String content;
        /**
         * createDate is text here, not a long as in DoctorClinicDetailBean.DoctorRoomBean; no
         * parsing is done in this class.
         */
        private String createDate;
        /**
         * delPermission is a boolean and permission below is a String. The two are set separately,
         * and neither is derived from the other.
         */
        private boolean delPermission;
        private String departmentName;
        private String doctorCode;
        private String doctorName;
        private String doctorTitle;
        private String dynamicId;
        private String hospitalName;
        /**
         * A list of URL strings stored by reference; null, an empty list and a list containing
         * null entries are all accepted.
         */
        private List<String> imgUrls;
        private List<LikeBean> likeList;
        /**
         * logoUrl and userLogoUrl are separate fields, and nothing here copies one into the other.
         */
        private String logoUrl;
        private String oneself;
        private String permission;
        /**
         * Set directly, not computed from commentList; the two can disagree, for example
         * replyCount 5 with only two entries in the list.
         */
        private int replyCount;
        private String userCode;
        private String userLogoUrl;
        private String userName;
        /**
         * userType is a String here and in CommentListBean, but an int in LikeBean, so comparing
         * them needs a conversion.
         */
        private String userType;

        public int getCommentId() {
            return commentId;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public List<LikeBean> getLikeList() {
            return likeList;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getOneself() {
            return oneself;
        }

        public String getPermission() {
            return permission;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Boolean accessors use the is prefix, so JavaBean-style readers see a property named
         * delPermission.
         */
        public boolean isDelPermission() {
            return delPermission;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDelPermission(boolean delPermission) {
            this.delPermission = delPermission;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setLikeList(List<LikeBean> likeList) {
            this.likeList = likeList;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setOneself(String oneself) {
            this.oneself = oneself;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }

    /**
     * Only three fields; unlike the record and comment beans, userType here is an int.
     */
    public static class LikeBean implements Serializable {

        private String userCode;
        private String userName;
        private int userType;

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    //评论
    public static class CommentListBean implements Serializable {

        /**
         * commentId is an int, and it defaults to 0 when the source leaves it unset.
         */
        private int commentId;
        private String content;
        private String createDate;
        private boolean delPermission;
        private String logoUrl;
        /**
         * A count kept as an int; it is not backed by any nested list in this class.
         */
        private int replyCount;
        private String userCode;
        private String userName;
        private String userType;

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * The is-prefixed boolean getter pairs with setDelPermission to form the JavaBean property
         * delPermission.
         */
        public boolean isDelPermission() {
            return delPermission;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDelPermission(boolean delPermission) {
            this.delPermission = delPermission;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
