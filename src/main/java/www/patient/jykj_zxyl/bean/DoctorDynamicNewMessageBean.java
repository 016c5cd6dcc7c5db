/*
 * Mutable holder for one page of records: three int paging values sit beside a list of RecordsDTO
 * entries, each a plain set of fields with getters and setters. Nothing relates the paging values
 * to the list. For example, size 10 with a list of 3 entries is stored as given, so callers should
 * not assume the two agree.
 */
package www.patient.jykj_zxyl.bean;

import java.util.List;

public class DoctorDynamicNewMessageBean {

    /**
     * current, size and total are ints that read 0 when unset, and no setter rejects negative
     * values.
     */
    private int current;
    private int size;
    private int total;
    /**
     * Held by reference exactly as given and null until set, so loops over getRecords need a null
     * check.
     */
    private List<RecordsDTO> records;

    public int getCurrent() {
        return current;
    }

    public List<RecordsDTO> getRecords() {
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

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested entry. isRead is a String rather than a boolean, so its values are whatever
     * text was stored, and comparisons must be made on string content.
     */
    public static class RecordsDTO {

        private int businessId;
        private String content;
        private String createDate;
        private String dynamicContent;
        private String dynamicId;
        private int flagDel;
        /**
         * businessId and id are ints that read 0 when unset, while dynamicId is a String. The
         * three are stored separately, and no setter ties them together.
         */
        private int id;
        private String imgUrl;
        private String isRead;
        private String logoUrl;
        private String type;
        private String userCode;
        private String userName;

        public int getBusinessId() {
            return businessId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set.
         */
        public String getIsRead() {
            return isRead;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getType() {
            return type;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
