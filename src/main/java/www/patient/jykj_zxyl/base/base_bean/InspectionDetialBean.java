/*
 * Carries an inspection record made of a list of inspection entries plus the patient they belong
 * to. Each entry bundles order, diagnosis, doctor, hospital and print data as text, and the
 * patient part holds identity and demographic values. Unlike most sibling beans here, neither the
 * outer class nor its nested classes implement Serializable, so ObjectOutputStream rejects an
 * instance with NotSerializableException. Every accessor reads or writes its field directly, with
 * no checks and no links between fields.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

public class InspectionDetialBean {
    /**
     * Null until set and kept by reference; both an empty list and a null list are possible, and
     * callers must tell them apart.
     */
    private List<InspectionInfoBean> inspectionInfo;
    /**
     * One patient for the whole record, not one per inspection entry.
     */
    private PatientBean             patient;

    public List<InspectionInfoBean> getInspectionInfo() {
        return inspectionInfo;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setInspectionInfo(List<InspectionInfoBean> inspectionInfo) {
        this.inspectionInfo = inspectionInfo;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    /**
     * Static nested, so it can be created on its own; all twenty-three fields are strings that
     * read null until set.
     */
    public static class InspectionInfoBean {
        /**
         * attentionMatters, chiefComplaint, historyPast and medicalExamination are free text, and
         * their length is not limited here.
         */
        private String attentionMatters;
        private String chiefComplaint;
        /**
         * Held as text, so ordering or comparing dates needs parsing by the caller; the string is
         * returned exactly as stored.
         */
        private String createDate;
        private String departmentName;
        /**
         * The three numbered aliases are independent slots: each setter fills only its own slot,
         * and none falls back to diagnosisName or to another alias.
         */
        private String diagDiseaseNameAlias1;
        private String diagDiseaseNameAlias2;
        private String diagDiseaseNameAlias3;
        private String diagnosisName;
        /**
         * doctorName, departmentName and hospitalInfoName are stored as names only; the bean holds
         * no matching codes for them.
         */
        private String doctorName;
        private String executionDepartment;
        private String historyPast;
        private String hospitalInfoName;
        private String inspectionName;
        /**
         * inspectionOrderCode and orderCode are separate fields, so setting one leaves the other
         * untouched.
         */
        private String inspectionOrderCode;
        private String inspectionTarget;
        private String inspectionType;
        private String medicalExamination;
        /**
         * The amount is kept as a string, so a value with a currency sign or blank text is stored
         * as is, and any sum has to parse it first.
         */
        private String moneys;
        private String orderCode;
        /**
         * Stored as a string like createDate, with no format enforced.
         */
        private String printTime;
        private String sampleOrLocationName;
        /**
         * Stored as text only; nothing here loads or checks the address.
         */
        private String signTextUrl;
        private String warmReminder;

        public String getAttentionMatters() {
            return attentionMatters;
        }

        public String getChiefComplaint() {
            return chiefComplaint;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDiagDiseaseNameAlias1() {
            return diagDiseaseNameAlias1;
        }

        public String getDiagDiseaseNameAlias2() {
            return diagDiseaseNameAlias2;
        }

        public String getDiagDiseaseNameAlias3() {
            return diagDiseaseNameAlias3;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getExecutionDepartment() {
            return executionDepartment;
        }

        public String getHistoryPast() {
            return historyPast;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public String getInspectionName() {
            return inspectionName;
        }

        public String getInspectionOrderCode() {
            return inspectionOrderCode;
        }

        public String getInspectionTarget() {
            return inspectionTarget;
        }

        public String getInspectionType() {
            return inspectionType;
        }

        public String getMedicalExamination() {
            return medicalExamination;
        }

        public String getMoneys() {
            return moneys;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getPrintTime() {
            return printTime;
        }

        public String getSampleOrLocationName() {
            return sampleOrLocationName;
        }

        public String getSignTextUrl() {
            return signTextUrl;
        }

        public String getWarmReminder() {
            return warmReminder;
        }

        public void setAttentionMatters(String attentionMatters) {
            this.attentionMatters = attentionMatters;
        }

        public void setChiefComplaint(String chiefComplaint) {
            this.chiefComplaint = chiefComplaint;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDiagDiseaseNameAlias1(String diagDiseaseNameAlias1) {
            this.diagDiseaseNameAlias1 = diagDiseaseNameAlias1;
        }

        public void setDiagDiseaseNameAlias2(String diagDiseaseNameAlias2) {
            this.diagDiseaseNameAlias2 = diagDiseaseNameAlias2;
        }

        public void setDiagDiseaseNameAlias3(String diagDiseaseNameAlias3) {
            this.diagDiseaseNameAlias3 = diagDiseaseNameAlias3;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setExecutionDepartment(String executionDepartment) {
            this.executionDepartment = executionDepartment;
        }

        public void setHistoryPast(String historyPast) {
            this.historyPast = historyPast;
        }

        public void setHospitalInfoName(String hospitalInfoName) {
            this.hospitalInfoName = hospitalInfoName;
        }

        public void setInspectionName(String inspectionName) {
            this.inspectionName = inspectionName;
        }

        public void setInspectionOrderCode(String inspectionOrderCode) {
            this.inspectionOrderCode = inspectionOrderCode;
        }

        public void setInspectionTarget(String inspectionTarget) {
            this.inspectionTarget = inspectionTarget;
        }

        public void setInspectionType(String inspectionType) {
            this.inspectionType = inspectionType;
        }

        public void setMedicalExamination(String medicalExamination) {
            this.medicalExamination = medicalExamination;
        }

        public void setMoneys(String moneys) {
            this.moneys = moneys;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        public void setSampleOrLocationName(String sampleOrLocationName) {
            this.sampleOrLocationName = sampleOrLocationName;
        }

        public void setSignTextUrl(String signTextUrl) {
            this.signTextUrl = signTextUrl;
        }

        public void setWarmReminder(String warmReminder) {
            this.warmReminder = warmReminder;
        }
    }

    /**
     * Static nested patient holder; age is its only int field and reads 0 when never set, while
     * every other field is a string that reads null.
     */
    public static class PatientBean {
        /**
         * age and patientAge are kept apart: setAge does not update patientAge or the reverse, so
         * setAge(30) leaves getPatientAge() null until it is set separately.
         */
        private int    age;
        /**
         * gender and patientGender work the same way, as two unrelated fields that can disagree.
         */
        private String gender;
        /**
         * Kept as text, so leading zeros or letters in the value survive unchanged.
         */
        private String idNumber;
        private String patientAge;
        /**
         * Plain text code with no format check; patientName and userName beside it are likewise
         * separate values.
         */
        private String patientCode;
        private String patientGender;
        private String patientName;
        private String userName;

        public int getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getUserName() {
            return userName;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
