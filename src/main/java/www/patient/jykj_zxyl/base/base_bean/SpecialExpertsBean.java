/*
 * Holds two String settings and a list of ExportListBean entries in a mutable, Serializable bean.
 * ExportListBean carries one expert's display values: names, codes, hospital, an int id and an int
 * patient count. Every member is a plain getter or setter, so the bean only carries data. Unset
 * Strings and the list read null, and unset ints read 0.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed id
 * and breaks reading back older serialized instances. The nested entries implement Serializable as
 * well, which writing the list requires.
 */
public class SpecialExpertsBean implements Serializable {

    private String assistantSetting;
    private String expertSetting;
    /**
     * Null until set. An empty list and a null list are different states, and callers iterating it
     * must handle both.
     */
    private List<ExportListBean> exportList;

    public String getAssistantSetting() {
        return assistantSetting;
    }

    public String getExpertSetting() {
        return expertSetting;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean.
     */
    public List<ExportListBean> getExportList() {
        return exportList;
    }

    public void setAssistantSetting(String assistantSetting) {
        this.assistantSetting = assistantSetting;
    }

    public void setExpertSetting(String expertSetting) {
        this.expertSetting = expertSetting;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setExportList(List<ExportListBean> exportList) {
        this.exportList = exportList;
    }

    /**
     * A per-entry record whose fields are all independent. No field is derived from another.
     */
    public static class ExportListBean implements Serializable {

        private String departmentName;
        private String doctorTitle;
        private String expertCode;
        private String expertName;
        private String exportLogoUrl;
        private String hospitalCode;
        private String hospitalName;
        /**
         * Reads 0 until set, so an id of 0 may mean the value was never supplied.
         */
        private int id;
        /**
         * patientNum is an int count with no bound enforced, so negative values are accepted.
         */
        private int patientNum;
        /**
         * payCycle and processTime are Strings. This class parses neither of them as a number or a
         * date.
         */
        private String payCycle;
        private String processTime;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getExpertCode() {
            return expertCode;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExportLogoUrl() {
            return exportLogoUrl;
        }

        public String getHospitalCode() {
            return hospitalCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getId() {
            return id;
        }

        public int getPatientNum() {
            return patientNum;
        }

        public String getPayCycle() {
            return payCycle;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setExpertCode(String expertCode) {
            this.expertCode = expertCode;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setExportLogoUrl(String exportLogoUrl) {
            this.exportLogoUrl = exportLogoUrl;
        }

        public void setHospitalCode(String hospitalCode) {
            this.hospitalCode = hospitalCode;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPatientNum(int patientNum) {
            this.patientNum = patientNum;
        }

        public void setPayCycle(String payCycle) {
            this.payCycle = payCycle;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }
    }
}
