/*
 * Holds one consultation's medical record as flat fields, plus two nested lists: inspections, and
 * prescriptions that each carry their own list of drugs. All outer fields have getters only. The
 * only setter in the file is PrescribeInfoDTO.setType, so a drug's type is the one value a screen
 * can change after the record is built. Reaching a single drug takes two levels of lists, and each
 * level can be null.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * One consultation's medical record as findHistory returns it: patient, diagnosis (up to three
 * names with aliases), history texts, inspections and the prescriptions with their drugs.
 */
public class MedicalRecordBean {
    private String doctorCode;
    private String doctorName;
    private String patientName;
    /**
     * Gender and age are ints, so both read 0 when the server sends no value. 0 cannot be told
     * apart from a real zero.
     */
    private int patientGender;
    private int patientAge;
    private String treatmentCardNum;
    private String departmentSecondName;
    private String createDate;
    /**
     * Diagnoses sit in three numbered slots rather than a list, each with its matching alias slot
     * below. Unused slots are null, so a screen joining names must skip nulls, for example joining
     * only slots 1 and 2 when slot 3 is null.
     */
    private String diagDiseaseName1;
    private String diagDiseaseName2;
    private String diagDiseaseName3;
    private String diagDiseaseNameAlias1;
    private String diagDiseaseNameAlias2;
    private String diagDiseaseNameAlias3;
    private String chiefComplaint;
    private String historyNew;
    private String historyPast;
    private String historyAllergy;
    /**
     * This allergy flag is text, while the other flags are ints or a boolean. Comparisons on it
     * must use String equality.
     */
    private String flagHistoryAllergy;
    private String medicalExamination;
    private String treatmentProposal;
    private String drugUsage;
    private String offlineHospitalDiagnosis;
    private String imgUrl;
    private String signTextUrl;
    private String examineResultHint;
    /**
     * Confirmation, prescribing and review states are ints that default to 0 when missing.
     */
    private int flagConfirmState;
    private int flagWriteDrug;
    private int rpExamineResult;
    /**
     * A boolean, so it defaults to false. Its getter is named getFlagInteractOrderInspection, not
     * isFlagInteractOrderInspection.
     */
    private boolean flagInteractOrderInspection;
    /**
     * Inspections requested in the consultation. Null or empty when there are none.
     */
    private List<InteractOrderInspectionListDTO> interactOrderInspectionList;
    /**
     * Prescriptions of the consultation. Each one holds its own prescribeInfo list of drugs.
     */
    private List<InteractOrderPrescribeListDTO> interactOrderPrescribeList;

    public String getDoctorCode() { return doctorCode; }
    public String getDoctorName() { return doctorName; }
    public String getPatientName() { return patientName; }
    public int getPatientGender() { return patientGender; }
    public int getPatientAge() { return patientAge; }
    public String getTreatmentCardNum() { return treatmentCardNum; }
    public String getDepartmentSecondName() { return departmentSecondName; }
    public String getCreateDate() { return createDate; }
    public String getDiagDiseaseName1() { return diagDiseaseName1; }
    public String getDiagDiseaseName2() { return diagDiseaseName2; }
    public String getDiagDiseaseName3() { return diagDiseaseName3; }
    public String getDiagDiseaseNameAlias1() { return diagDiseaseNameAlias1; }
    public String getDiagDiseaseNameAlias2() { return diagDiseaseNameAlias2; }
    public String getDiagDiseaseNameAlias3() { return diagDiseaseNameAlias3; }
    public String getChiefComplaint() { return chiefComplaint; }
    public String getHistoryNew() { return historyNew; }
    public String getHistoryPast() { return historyPast; }
    public String getHistoryAllergy() { return historyAllergy; }
    public String getFlagHistoryAllergy() { return flagHistoryAllergy; }
    public String getMedicalExamination() { return medicalExamination; }
    public String getTreatmentProposal() { return treatmentProposal; }
    public String getDrugUsage() { return drugUsage; }
    public String getOfflineHospitalDiagnosis() { return offlineHospitalDiagnosis; }
    public String getImgUrl() { return imgUrl; }
    public String getSignTextUrl() { return signTextUrl; }
    public String getExamineResultHint() { return examineResultHint; }
    public int getFlagConfirmState() { return flagConfirmState; }
    public int getFlagWriteDrug() { return flagWriteDrug; }
    public int getRpExamineResult() { return rpExamineResult; }
    /**
     * Returns the plain boolean field, so an absent value reads as false rather than null.
     */
    public boolean getFlagInteractOrderInspection() { return flagInteractOrderInspection; }
    public List<InteractOrderInspectionListDTO> getInteractOrderInspectionList() { return interactOrderInspectionList; }
    public List<InteractOrderPrescribeListDTO> getInteractOrderPrescribeList() { return interactOrderPrescribeList; }

    public static class InteractOrderInspectionListDTO {
        private String inspectionName;

        public String getInspectionName() { return inspectionName; }
    }

    public static class InteractOrderPrescribeListDTO {
        /**
         * Drugs of one prescription. It may be null, so iterate over it only after a null check.
         */
        private List<PrescribeInfoDTO> prescribeInfo;

        public List<PrescribeInfoDTO> getPrescribeInfo() { return prescribeInfo; }

        /** One drug of a prescription; type tells its place in the prescription (set by the screen). */
        public static class PrescribeInfoDTO {
            private String drugName;
            private String specName;
            /**
             * Amount as text, for display. Arithmetic on it would need parsing.
             */
            private String drugAmount;
            private String drugUsageDesc;
            /**
             * An int that reads 0 until setType stores a value. It is the only writable field of
             * the record.
             */
            private int type;

            public String getDrugName() { return drugName; }
            public String getSpecName() { return specName; }
            public String getDrugAmount() { return drugAmount; }
            public String getDrugUsageDesc() { return drugUsageDesc; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
        }
    }
}
