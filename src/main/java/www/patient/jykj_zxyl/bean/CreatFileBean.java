/*
 * Mutable holder for several String fields, one nested label record and a list of past history
 * entries; both entry types are static nested classes with the same plain getter and setter shape.
 * The outer setters store what they are given, so the label object and the list are held by
 * reference rather than copied. Changes made through the caller's own reference therefore show up
 * here too. Nothing is built or validated: the Strings, the label and the list all read null until
 * set.
 */
package www.patient.jykj_zxyl.bean;

import java.util.List;

public class CreatFileBean {

    private String basicHealthInformation;
    /**
     * The field is named HealthDisplay with a capital H, unlike its neighbours, yet its accessors
     * are getHealthDisplay and setHealthDisplay. Code that reads fields by name sees
     * HealthDisplay, while accessor-based code sees the property healthDisplay.
     */
    private String HealthDisplay;
    private LabelRecordDTO labelRecord;
    private String symptomInformation;
    /**
     * Holds whatever List the setter received. Both null and an empty list are possible, so a
     * caller that loops over it must check for null first.
     */
    private List<PastMedicalHistoryDTO> pastMedicalHistory;

    public String getBasicHealthInformation() {
        return basicHealthInformation;
    }

    public String getHealthDisplay() {
        return HealthDisplay;
    }

    public LabelRecordDTO getLabelRecord() {
        return labelRecord;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public List<PastMedicalHistoryDTO> getPastMedicalHistory() {
        return pastMedicalHistory;
    }

    public String getSymptomInformation() {
        return symptomInformation;
    }

    public void setBasicHealthInformation(String basicHealthInformation) {
        this.basicHealthInformation = basicHealthInformation;
    }

    /**
     * Assigns without this. because the parameter healthDisplay differs in case from the field
     * HealthDisplay, so the bare name already refers to the field.
     */
    public void setHealthDisplay(String healthDisplay) {
        HealthDisplay = healthDisplay;
    }

    public void setLabelRecord(LabelRecordDTO labelRecord) {
        this.labelRecord = labelRecord;
    }

    public void setPastMedicalHistory(List<PastMedicalHistoryDTO> pastMedicalHistory) {
        this.pastMedicalHistory = pastMedicalHistory;
    }

    public void setSymptomInformation(String symptomInformation) {
        this.symptomInformation = symptomInformation;
    }

    /**
     * Nested label entry, static so it can be created without an outer CreatFileBean. Its
     * createDate is a String, so its format is whatever text was stored.
     */
    public static class LabelRecordDTO {

        private String createDate;
        private String createMan;
        /**
         * Accepts any int and reads 0 until set.
         */
        private int flagUseState;
        private String userLabelId;
        private String userLabelSecondName;

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateMan() {
            return createMan;
        }

        public int getFlagUseState() {
            return flagUseState;
        }

        public String getUserLabelId() {
            return userLabelId;
        }

        public String getUserLabelSecondName() {
            return userLabelSecondName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        public void setFlagUseState(int flagUseState) {
            this.flagUseState = flagUseState;
        }

        public void setUserLabelId(String userLabelId) {
            this.userLabelId = userLabelId;
        }

        public void setUserLabelSecondName(String userLabelSecondName) {
            this.userLabelSecondName = userLabelSecondName;
        }
    }

    /**
     * One past history entry. treatmentDate is likewise a String, and imgType is an int that reads
     * 0 when unset.
     */
    public static class PastMedicalHistoryDTO {

        private String chiefComplaint;
        private String diagnosisName;
        private String doctorName;
        private int imgType;
        private String orderCode;
        private String recordId;
        private String recordName;
        private String recordTypeId;
        private String recordTypeName;
        private String treatmentDate;

        public String getChiefComplaint() {
            return chiefComplaint;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public int getImgType() {
            return imgType;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecordName() {
            return recordName;
        }

        public String getRecordTypeId() {
            return recordTypeId;
        }

        public String getRecordTypeName() {
            return recordTypeName;
        }

        public String getTreatmentDate() {
            return treatmentDate;
        }

        public void setChiefComplaint(String chiefComplaint) {
            this.chiefComplaint = chiefComplaint;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public void setRecordTypeId(String recordTypeId) {
            this.recordTypeId = recordTypeId;
        }

        public void setRecordTypeName(String recordTypeName) {
            this.recordTypeName = recordTypeName;
        }

        public void setTreatmentDate(String treatmentDate) {
            this.treatmentDate = treatmentDate;
        }
    }
}
