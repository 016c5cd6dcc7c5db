/*
 * Holds one medication record as plain fields, with a getter and setter for each, plus a list of
 * detail entries of the nested type. No method checks or converts anything, and no call order is
 * needed. Until set, the ints read as 0 and the Strings and the list read as null. Several fields
 * (alarmIndex, isSetAlarm, takingMedicineId, takingMedicineTimeShow) appear both here and in each
 * entry, and nothing in this code keeps those copies in step.
 */
package www.patient.jykj_zxyl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested entry type implements Serializable. This outer type declares no such support, so
 * an entry can go through Java serialization on its own.
 */
public class MedicineListBean {
    private int alarmIndex;
    private int drugCode;
    private String drugName;
    /**
     * An int rather than a boolean, and its setter accepts any int without checking a range.
     */
    private int isSetAlarm;
    private String patientCode;
    /**
     * The only long field, while the other numeric fields are int; nothing here fixes its unit or
     * range.
     */
    private long recordDate;
    private int recordUserType;
    private int takingMedicineId;
    private int takingMedicineTime;
    /**
     * Kept apart from the int takingMedicineTime, and neither setter derives one from the other,
     * so callers must set both to keep them consistent.
     */
    private String takingMedicineTimeShow;
    private int takingMedicineType;
    private String takingMedicineVoucher;
    private String useDesc;
    private int useFrequency;
    private int useNum;
    private String useUnit;
    /**
     * Stored and returned as the same list reference, so the caller that passed it in and any code
     * that reads it through the getter see each other's changes.
     */
    private List<ViewMedicationReminderDetailsListBean> viewMedicationReminderDetailsList;

    public int getAlarmIndex() {
        return alarmIndex;
    }

    public int getDrugCode() {
        return drugCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getIsSetAlarm() {
        return isSetAlarm;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public int getRecordUserType() {
        return recordUserType;
    }

    public int getTakingMedicineId() {
        return takingMedicineId;
    }

    public int getTakingMedicineTime() {
        return takingMedicineTime;
    }

    public String getTakingMedicineTimeShow() {
        return takingMedicineTimeShow;
    }

    public int getTakingMedicineType() {
        return takingMedicineType;
    }

    public String getTakingMedicineVoucher() {
        return takingMedicineVoucher;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public int getUseFrequency() {
        return useFrequency;
    }

    public int getUseNum() {
        return useNum;
    }

    public String getUseUnit() {
        return useUnit;
    }

    public List<ViewMedicationReminderDetailsListBean> getViewMedicationReminderDetailsList() {
        return viewMedicationReminderDetailsList;
    }

    public void setAlarmIndex(int alarmIndex) {
        this.alarmIndex = alarmIndex;
    }

    public void setDrugCode(int drugCode) {
        this.drugCode = drugCode;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setIsSetAlarm(int isSetAlarm) {
        this.isSetAlarm = isSetAlarm;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordUserType(int recordUserType) {
        this.recordUserType = recordUserType;
    }

    public void setTakingMedicineId(int takingMedicineId) {
        this.takingMedicineId = takingMedicineId;
    }

    public void setTakingMedicineTime(int takingMedicineTime) {
        this.takingMedicineTime = takingMedicineTime;
    }

    public void setTakingMedicineTimeShow(String takingMedicineTimeShow) {
        this.takingMedicineTimeShow = takingMedicineTimeShow;
    }

    public void setTakingMedicineType(int takingMedicineType) {
        this.takingMedicineType = takingMedicineType;
    }

    public void setTakingMedicineVoucher(String takingMedicineVoucher) {
        this.takingMedicineVoucher = takingMedicineVoucher;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public void setUseFrequency(int useFrequency) {
        this.useFrequency = useFrequency;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setUseUnit(String useUnit) {
        this.useUnit = useUnit;
    }

    public void setViewMedicationReminderDetailsList(List<ViewMedicationReminderDetailsListBean> viewMedicationReminderDetailsList) {
        this.viewMedicationReminderDetailsList = viewMedicationReminderDetailsList;
    }

    /**
     * Static, so an entry can be built and deserialized without any instance of the outer record.
     */
    public static class ViewMedicationReminderDetailsListBean implements Serializable{
        private int alarmIndex;
        /**
         * The only entry field absent from both the outer record and toString.
         */
        private String deviceAddress;
        private int isSetAlarm;
        private int takingMedicineId;
        private String takingMedicineTimeShow;

        public int getAlarmIndex() {
            return alarmIndex;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public int getIsSetAlarm() {
            return isSetAlarm;
        }

        public int getTakingMedicineId() {
            return takingMedicineId;
        }

        public String getTakingMedicineTimeShow() {
            return takingMedicineTimeShow;
        }

        public void setAlarmIndex(int alarmIndex) {
            this.alarmIndex = alarmIndex;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public void setIsSetAlarm(int isSetAlarm) {
            this.isSetAlarm = isSetAlarm;
        }

        public void setTakingMedicineId(int takingMedicineId) {
            this.takingMedicineId = takingMedicineId;
        }

        public void setTakingMedicineTimeShow(String takingMedicineTimeShow) {
            this.takingMedicineTimeShow = takingMedicineTimeShow;
        }

        /**
         * Prints four of the five fields and leaves out deviceAddress, with the text field in
         * single quotes. For example, alarmIndex 2, isSetAlarm 1, takingMedicineId 5 and time text
         * "08:00" give ViewMedicationReminderDetailsListBean{alarmIndex=2, isSetAlarm=1,
         * takingMedicineId=5, takingMedicineTimeShow='08:00'}. An unset time text prints as
         * 'null'.
         */
        @Override
        public String toString() {
            return "ViewMedicationReminderDetailsListBean{" +
                    "alarmIndex=" + alarmIndex +
                    ", isSetAlarm=" + isSetAlarm +
                    ", takingMedicineId=" + takingMedicineId +
                    ", takingMedicineTimeShow='" + takingMedicineTimeShow + '\'' +
                    '}';
        }
    }
}
