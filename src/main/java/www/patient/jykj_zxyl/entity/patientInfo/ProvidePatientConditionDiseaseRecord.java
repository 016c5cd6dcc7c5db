/*
 * Holds one history record, with its diseases as a nested list of name-only entries and its images
 * as one joined URL string. Fields are set and read through plain accessors with no checks;
 * diseaseList stays null until set, and getDiseaseList returns the stored list itself, so changes
 * made through it change the record.
 */
package www.patient.jykj_zxyl.entity.patientInfo;

import java.util.List;

/**
 * One record of the patient's medical history (searchPatientConditionDisease): when and where it was
 * treated, the diseases, the record text and its images (imgUrl, several joined by "^").
 */
public class ProvidePatientConditionDiseaseRecord {
    private String recordId;
    private String imgCode;
    /**
     * To get the separate URLs, split on an escaped caret: "a.jpg^b.jpg".split("\\^") gives two
     * entries, while split("^") treats ^ as a regex anchor and returns the whole string as one
     * entry.
     */
    private String imgUrl;
    /**
     * A long, so a missing date reads 0.
     */
    private long treatmentDate;
    private String hospitalName;
    private String recordContent;
    private List<DiseaseListDTO> diseaseList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(long treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public List<DiseaseListDTO> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseListDTO> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public static class DiseaseListDTO {
        private String diseaseName;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }
    }
}
