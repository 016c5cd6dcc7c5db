/*
 * A data holder for one comment on a completed order or visit, gathering hospital, department,
 * doctor, reservation and treatment details together with the comment's satisfaction, labels and
 * text. It only stores values, with no checks or conversions, so defaults are null for references
 * and 0 for numbers. The selectable labels are held as CommentListBean items, while the nested
 * LabeListDTO type carries the same label fields without a selection flag and is not referenced by
 * this class.
 */
package www.patient.jykj_zxyl.bean;

import java.util.List;

public class CommentDetBean {
    private String hospitalInfoName;
    private String hospitalInfoCode;
    private String orderCode;
    /**
     * A numeric code paired with reserveTypeName; nothing here keeps the two consistent.
     */
    private int reserveType;
    private String reserveTypeName;
    /**
     * Kept as a long, unlike the string orderCreateDate, and never converted here.
     */
    private long reserveTimes;
    private String departmentName;
    private String departmentSecondName;
    private String doctorUserName;
    private String doctorTitle;
    private String doctorUserLogoUrl;
    /**
     * labelState and commentLabel are stored independently of labelList, and no code here derives
     * one from the others.
     */
    private int labelState;
    private String commentLabel;
    /**
     * An unset value reads as 0, so it cannot be told apart from an explicit 0.
     */
    private int satisfaction;
    /**
     * The getter and setter pass this reference straight through, so changes made by the caller to
     * the list, such as toggling a label's selection, show up in this bean.
     */
    private List<CommentListBean> labelList;
    private int commentId;
    private String commentContent;

    /**
     * Paired with treatmentTypeName in the same code-and-name way as reserveType.
     */
    private int treatmentType;
    private String treatmentTypeName;
    /**
     * These three ints have no range checks, and each defaults to 0.
     */
    private int treatmentLevel;
    private int treatmentExperience;
    private int treatmentAttitude;
    /**
     * Held as raw text with no parsing or format check.
     */
    private String orderCreateDate;


    public String getHospitalInfoName() {
        return hospitalInfoName;
    }

    public String getHospitalInfoCode() {
        return hospitalInfoCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getReserveType() {
        return reserveType;
    }

    public String getReserveTypeName() {
        return reserveTypeName;
    }

    public long getReserveTimes() {
        return reserveTimes;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctorUserLogoUrl() {
        return doctorUserLogoUrl;
    }

    public int getLabelState() {
        return labelState;
    }

    public String getCommentLabel() {
        return commentLabel;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    /**
     * Returns the stored list itself and may return null if it was never set.
     */
    public List<CommentListBean> getLabelList() {
        return labelList;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getTreatmentType() {
        return treatmentType;
    }

    public String getTreatmentTypeName() {
        return treatmentTypeName;
    }

    public int getTreatmentLevel() {
        return treatmentLevel;
    }

    public int getTreatmentExperience() {
        return treatmentExperience;
    }

    public int getTreatmentAttitude() {
        return treatmentAttitude;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setHospitalInfoName(String hospitalInfoName) {
        this.hospitalInfoName = hospitalInfoName;
    }

    public void setHospitalInfoCode(String hospitalInfoCode) {
        this.hospitalInfoCode = hospitalInfoCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }

    public void setReserveTypeName(String reserveTypeName) {
        this.reserveTypeName = reserveTypeName;
    }

    public void setReserveTimes(long reserveTimes) {
        this.reserveTimes = reserveTimes;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setDoctorUserLogoUrl(String doctorUserLogoUrl) {
        this.doctorUserLogoUrl = doctorUserLogoUrl;
    }

    public void setLabelState(int labelState) {
        this.labelState = labelState;
    }

    public void setCommentLabel(String commentLabel) {
        this.commentLabel = commentLabel;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setLabelList(List<CommentListBean> labelList) {
        this.labelList = labelList;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setTreatmentType(int treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setTreatmentTypeName(String treatmentTypeName) {
        this.treatmentTypeName = treatmentTypeName;
    }

    public void setTreatmentLevel(int treatmentLevel) {
        this.treatmentLevel = treatmentLevel;
    }

    public void setTreatmentExperience(int treatmentExperience) {
        this.treatmentExperience = treatmentExperience;
    }

    public void setTreatmentAttitude(int treatmentAttitude) {
        this.treatmentAttitude = treatmentAttitude;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }


    /**
     * Its snake_case field names and their matching accessors such as getApp_type are kept exactly
     * as written, so they line up with CommentListBean's fields of the same names.
     */
    public static class LabeListDTO {
        private String id;
        private String content;
        private String app_type;
        private String business_type_name;
        private String business_type;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getApp_type() {
            return app_type;
        }

        public String getBusiness_type_name() {
            return business_type_name;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public void setBusiness_type_name(String business_type_name) {
            this.business_type_name = business_type_name;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }
    }
}
