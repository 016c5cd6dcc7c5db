/*
 * Carries one timeline visit as text fields plus a list of the visit's documents, with a getter
 * and setter for each field and no logic. Every scalar field is a String, including createDate, so
 * any date parsing or formatting is left to whoever reads the bean. The nested UrlDTO pairs each
 * document address with an int kind and the order code it belongs to.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * One visit on the records timeline (my records tab): when and where, the doctor, the diagnosis, and
 * the documents of its order (url: record, after-visit messages, consultation data).
 */
public class DoctorMedicalRecordBean {
    /**
     * Creation date held as text. Sorting visits by this field compares characters, not times.
     */
    private String createDate;
    private String flagSigningName;
    private String departmentSecondName;
    private String reserveTypeName;
    private String diagnosisName;
    private String doctorCode;
    private String doctorName;
    private String doctorTitleName;
    private String doctorLogoUrl;
    private String hospitalInfoName;
    /**
     * Null until set. A visit with no documents may hold null or an empty list, so readers should
     * handle both.
     */
    private List<UrlDTO> url;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFlagSigningName() {
        return flagSigningName;
    }

    public void setFlagSigningName(String flagSigningName) {
        this.flagSigningName = flagSigningName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public void setDepartmentSecondName(String departmentSecondName) {
        this.departmentSecondName = departmentSecondName;
    }

    public String getReserveTypeName() {
        return reserveTypeName;
    }

    public void setReserveTypeName(String reserveTypeName) {
        this.reserveTypeName = reserveTypeName;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getDoctorLogoUrl() {
        return doctorLogoUrl;
    }

    public void setDoctorLogoUrl(String doctorLogoUrl) {
        this.doctorLogoUrl = doctorLogoUrl;
    }

    public String getHospitalInfoName() {
        return hospitalInfoName;
    }

    public void setHospitalInfoName(String hospitalInfoName) {
        this.hospitalInfoName = hospitalInfoName;
    }

    /**
     * Returns the stored list without copying, so edits by the caller change this visit's
     * documents.
     */
    public List<UrlDTO> getUrl() {
        return url;
    }

    public void setUrl(List<UrlDTO> url) {
        this.url = url;
    }

    /** A document of the visit: type 1 record, 2 after-visit messages, 3 consultation data. */
    public static class UrlDTO {
        /**
         * Document address, kept as given. No check is made that it is well formed.
         */
        private String url;
        /**
         * An int, so a document whose kind was never stored reads 0, which is none of the kinds 1,
         * 2 or 3 named above. A reader switching on type needs a default branch.
         */
        private int type;
        /**
         * Order the document belongs to. Several documents of one visit can carry the same order
         * code.
         */
        private String orderCode;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
