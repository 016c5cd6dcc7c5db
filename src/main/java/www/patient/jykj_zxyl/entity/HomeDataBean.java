/*
 * Holds two lists for one response, banner entries and department entries, each as a nested bean
 * of strings.
 */
package www.patient.jykj_zxyl.entity;

import java.util.List;

public class HomeDataBean {
    /**
     * Null until set. The getter hands back the stored list itself, so a caller that edits it
     * edits this bean.
     */
    private List<BannerListBean> bannerList;
    /**
     * Separate from bannerList, and the two lists need not match in length.
     */
    private List<DepartmentListBean> departmentList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<DepartmentListBean> getDepartmentList() {
        return departmentList;
    }

    /**
     * Replaces the whole list reference rather than merging with the old list.
     */
    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDepartmentList(List<DepartmentListBean> departmentList) {
        this.departmentList = departmentList;
    }

    /**
     * One banner whose fields are all strings. positionType is text, so any comparison must be by
     * string value.
     */
    public static class BannerListBean {

        private String bannerCode;
        private String contentUrl;
        private String iconUrl;
        private String positionType;

        public String getBannerCode() {
            return bannerCode;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPositionType() {
            return positionType;
        }

        public void setBannerCode(String bannerCode) {
            this.bannerCode = bannerCode;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPositionType(String positionType) {
            this.positionType = positionType;
        }
    }

    /**
     * One department with a departmentCode, a hospitalDepartmentId and a hospitalInfoCode. All are
     * strings, and none is checked against the others.
     */
    public static class DepartmentListBean {

        private String departmentCode;
        private String departmentName;
        private String hospitalDepartmentId;
        private String hospitalInfoCode;
        /**
         * Shares its name with BannerListBean.iconUrl but is a separate field in a separate class.
         */
        private String iconUrl;

        public String getDepartmentCode() {
            return departmentCode;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHospitalDepartmentId() {
            return hospitalDepartmentId;
        }

        public String getHospitalInfoCode() {
            return hospitalInfoCode;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setDepartmentCode(String departmentCode) {
            this.departmentCode = departmentCode;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setHospitalDepartmentId(String hospitalDepartmentId) {
            this.hospitalDepartmentId = hospitalDepartmentId;
        }

        public void setHospitalInfoCode(String hospitalInfoCode) {
            this.hospitalInfoCode = hospitalInfoCode;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
