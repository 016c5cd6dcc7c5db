/*
 * Summarises one invitation in a list: the inviting doctor's code and name, the hospital, read and
 * pay flags, two time values, a surgery code, and a list of the doctors taking part. Each doctor
 * entry holds a department, a title, a read flag, a logo link and a name. Both levels implement
 * Serializable, and every accessor reads or writes its field directly.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class InviteListExpertBean implements Serializable {
    private String                  doctorCode;
    private String                  doctorName;
    private String                  hospitalName;
    /**
     * The outer patientIsRead and the one in each SurgeryDoctorInfoListBean are separate ints;
     * changing one does not update the others, and all of them read 0 until set.
     */
    private int                     patientIsRead;
    private int                     payStatue;
    /**
     * startDate and surgeryTime are longs held independently; no order between them is checked,
     * and both read 0 if never set.
     */
    private long                    startDate;
    private int                     status;
    private String                  surgeryCode;
    /**
     * Kept by reference and null until set; the outer doctorCode and doctorName are not required
     * to match any entry in it.
     */
    private List<SurgeryDoctorInfoListBean> surgeryDoctorInfoList;
    private long                    surgeryTime;

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getPatientIsRead() {
        return patientIsRead;
    }

    public int getPayStatue() {
        return payStatue;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getSurgeryCode() {
        return surgeryCode;
    }

    public List<SurgeryDoctorInfoListBean> getSurgeryDoctorInfoList() {
        return surgeryDoctorInfoList;
    }

    public long getSurgeryTime() {
        return surgeryTime;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setPatientIsRead(int patientIsRead) {
        this.patientIsRead = patientIsRead;
    }

    public void setPayStatue(int payStatue) {
        this.payStatue = payStatue;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurgeryCode(String surgeryCode) {
        this.surgeryCode = surgeryCode;
    }

    public void setSurgeryDoctorInfoList(List<SurgeryDoctorInfoListBean> surgeryDoctorInfoList) {
        this.surgeryDoctorInfoList = surgeryDoctorInfoList;
    }

    public void setSurgeryTime(long surgeryTime) {
        this.surgeryTime = surgeryTime;
    }

    /**
     * Static nested and Serializable; entries carry no code field, only text values and the read
     * flag.
     */
    public static class SurgeryDoctorInfoListBean implements Serializable{
        private String departmentName;
        private String doctorTitleName;
        private int    patientIsRead;
        /**
         * The logo link is stored as text; nothing here fetches or validates it.
         */
        private String userLogoUrl;
        private String userName;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public int getPatientIsRead() {
            return patientIsRead;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public void setPatientIsRead(int patientIsRead) {
            this.patientIsRead = patientIsRead;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
