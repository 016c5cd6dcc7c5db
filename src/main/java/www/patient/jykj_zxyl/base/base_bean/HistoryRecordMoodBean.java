/*
 * Holds a patient's mood history as a three-level tree: a record string at the top, then a list of
 * PatientMoodListBean groups, each tagged with a create date and a week. Inside each group is a
 * list of WeekPatientMoodListBean entries carrying the individual mood details. All three classes
 * implement Serializable, so the whole tree can go through Java serialization as long as the lists
 * it holds are serializable too. Accessors only store and return fields, and lists are kept by
 * reference and may be null until set.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

////////////////////////////心情

public class HistoryRecordMoodBean implements Serializable{

    private String record;

    /**
     * Both null and an empty list are possible, so code iterating it must tell them apart: a
     * for-each over null throws, while an empty list simply does nothing.
     */
    private List<PatientMoodListBean> patientMoodList;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public List<PatientMoodListBean> getPatientMoodList() {
        return patientMoodList;
    }

    public void setPatientMoodList(List<PatientMoodListBean> patientMoodList) {
        this.patientMoodList = patientMoodList;
    }

    /**
     * Static nested and Serializable. If it lacked Serializable, serializing the outer bean with a
     * non-empty list would fail with NotSerializableException.
     */
    public static class PatientMoodListBean implements Serializable {
        /**
         * A String here, while the entries below keep their createDate as a long, so the two
         * levels cannot be compared without converting one of them.
         */
        private String createDate;
        /**
         * Week is stored at both levels, and nothing keeps a group's week in step with its
         * entries' weeks.
         */
        private String week;

        private List<WeekPatientMoodListBean> weekPatientMoodList;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<WeekPatientMoodListBean> getWeekPatientMoodList() {
            return weekPatientMoodList;
        }

        public void setWeekPatientMoodList(List<WeekPatientMoodListBean> weekPatientMoodList) {
            this.weekPatientMoodList = weekPatientMoodList;
        }

        /**
         * Nested two deep, so outside code names it
         * HistoryRecordMoodBean.PatientMoodListBean.WeekPatientMoodListBean. None of the three
         * classes declares serialVersionUID, so the JVM derives one from each class's shape;
         * adding or removing a field makes earlier serialized copies unreadable.
         */
        public static class WeekPatientMoodListBean implements Serializable {
            private String code;
            /**
             * A long that reads 0 when never set, and this class fixes no unit for the number.
             */
            private long createDate;
            private String doctorCode;
            private String enquire;
            /**
             * An int flag that reads 0 both when unset and when explicitly set to 0.
             */
            private int flagDel;
            private String hospitalName;
            private String mainDoctorName;
            private String moodCode;
            private String moodContent;
            private int moodId;
            /**
             * Held separately from moodTypeName with its own setter, so nothing keeps the code and
             * its name in step.
             */
            private int moodType;
            private String moodTypeName;
            private String name;
            private String patientCode;
            private String signPackageCode;
            private String signPackageName;
            private String week;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getDoctorCode() {
                return doctorCode;
            }

            public void setDoctorCode(String doctorCode) {
                this.doctorCode = doctorCode;
            }

            public String getEnquire() {
                return enquire;
            }

            public void setEnquire(String enquire) {
                this.enquire = enquire;
            }

            public int getFlagDel() {
                return flagDel;
            }

            public void setFlagDel(int flagDel) {
                this.flagDel = flagDel;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getMainDoctorName() {
                return mainDoctorName;
            }

            public void setMainDoctorName(String mainDoctorName) {
                this.mainDoctorName = mainDoctorName;
            }

            public String getMoodCode() {
                return moodCode;
            }

            public void setMoodCode(String moodCode) {
                this.moodCode = moodCode;
            }

            public String getMoodContent() {
                return moodContent;
            }

            public void setMoodContent(String moodContent) {
                this.moodContent = moodContent;
            }

            public int getMoodId() {
                return moodId;
            }

            public void setMoodId(int moodId) {
                this.moodId = moodId;
            }

            public int getMoodType() {
                return moodType;
            }

            public void setMoodType(int moodType) {
                this.moodType = moodType;
            }

            public String getMoodTypeName() {
                return moodTypeName;
            }

            public void setMoodTypeName(String moodTypeName) {
                this.moodTypeName = moodTypeName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPatientCode() {
                return patientCode;
            }

            public void setPatientCode(String patientCode) {
                this.patientCode = patientCode;
            }

            public String getSignPackageCode() {
                return signPackageCode;
            }

            public void setSignPackageCode(String signPackageCode) {
                this.signPackageCode = signPackageCode;
            }

            public String getSignPackageName() {
                return signPackageName;
            }

            public void setSignPackageName(String signPackageName) {
                this.signPackageName = signPackageName;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
