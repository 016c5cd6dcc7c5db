/*
 * Holds one composite record: four int counters and flags, one DoctorRoomBean, and three lists of
 * nested beans, all reached through plain getter and setter pairs with no checks or logic. Every
 * nested type is a static class that, like the outer class, implements Serializable. The whole
 * graph can therefore pass through Java serialization, provided the List implementations placed in
 * it are serializable too. Nothing is set at construction: the ints start at 0 and the object and
 * list fields start as null until their setters run.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and streams written under the old shape then
 * fail to read with InvalidClassException. The same holds for each nested class here.
 */
public class DoctorClinicDetailBean implements Serializable {

    /**
     * Stored as a raw int with no constants or range check, so any int is accepted. A value of 0
     * looks the same whether it was set to 0 or never set at all.
     */
    private int consultOpenStatus;
    /**
     * The setter keeps the caller's list reference as-is and the getter returns that same
     * instance. A change made to the list by either side is therefore seen by the other, and a
     * null passed in stays null.
     */
    private List<DoctorDataSetProcessedListBean> doctorDataSetProcessedList;
    /**
     * A single nested bean that is null until setDoctorRoom runs. Code that reads fields through
     * getDoctorRoom() has to handle that null first.
     */
    private DoctorRoomBean doctorRoom;
    /**
     * flagOpening and flagSigning are kept as ints, not booleans, and nothing here limits them to
     * particular values. Whatever a given number stands for is decided outside this class.
     */
    private int flagOpening;
    private int flagSigning;
    /**
     * An int that is set on its own; nothing ties it to the size of any list in this object.
     */
    private int reserveSize;

    /**
     * doctorRoomAssistant and doctorRoomExperts hold two distinct element types, even though those
     * classes declare identical fields. A List<DoctorRoomAssistantBean> cannot be passed to
     * setDoctorRoomExperts; the entries would first have to be copied into DoctorRoomExpertsBean
     * objects.
     */
    private List<DoctorRoomAssistantBean> doctorRoomAssistant;
    private List<DoctorRoomExpertsBean> doctorRoomExperts;

    public int getConsultOpenStatus() {
        return consultOpenStatus;
    }

    public List<DoctorDataSetProcessedListBean> getDoctorDataSetProcessedList() {
        return doctorDataSetProcessedList;
    }

    public DoctorRoomBean getDoctorRoom() {
        return doctorRoom;
    }

    public List<DoctorRoomAssistantBean> getDoctorRoomAssistant() {
        return doctorRoomAssistant;
    }

    public List<DoctorRoomExpertsBean> getDoctorRoomExperts() {
        return doctorRoomExperts;
    }

    public int getFlagOpening() {
        return flagOpening;
    }

    public int getFlagSigning() {
        return flagSigning;
    }

    public int getReserveSize() {
        return reserveSize;
    }

    public void setConsultOpenStatus(int consultOpenStatus) {
        this.consultOpenStatus = consultOpenStatus;
    }

    public void setDoctorDataSetProcessedList(List<DoctorDataSetProcessedListBean> doctorDataSetProcessedList) {
        this.doctorDataSetProcessedList = doctorDataSetProcessedList;
    }

    public void setDoctorRoom(DoctorRoomBean doctorRoom) {
        this.doctorRoom = doctorRoom;
    }

    public void setDoctorRoomAssistant(List<DoctorRoomAssistantBean> doctorRoomAssistant) {
        this.doctorRoomAssistant = doctorRoomAssistant;
    }

    public void setDoctorRoomExperts(List<DoctorRoomExpertsBean> doctorRoomExperts) {
        this.doctorRoomExperts = doctorRoomExperts;
    }

    public void setFlagOpening(int flagOpening) {
        this.flagOpening = flagOpening;
    }

    public void setFlagSigning(int flagSigning) {
        this.flagSigning = flagSigning;
    }

    public void setReserveSize(int reserveSize) {
        this.reserveSize = reserveSize;
    }

    /**
     * Three independent fields, one of them an int code and the others Strings, with no validation
     * or cross-checks between them.
     */
    public static class DoctorDataSetProcessedListBean implements Serializable {

        /**
         * Held as a String, not a number. Arithmetic or numeric comparison needs a parse first,
         * and Integer.parseInt throws NumberFormatException on null or non-numeric text such as
         * "".
         */
        private String pendingSum;
        /**
         * pendingType and pendingTypeName are set separately, and nothing keeps the name in step
         * with the int code.
         */
        private int pendingType;
        private String pendingTypeName;

        public String getPendingSum() {
            return pendingSum;
        }

        public int getPendingType() {
            return pendingType;
        }

        public String getPendingTypeName() {
            return pendingTypeName;
        }

        public void setPendingSum(String pendingSum) {
            this.pendingSum = pendingSum;
        }

        public void setPendingType(int pendingType) {
            this.pendingType = pendingType;
        }

        public void setPendingTypeName(String pendingTypeName) {
            this.pendingTypeName = pendingTypeName;
        }
    }

    /**
     * A flat record with no nested beans: its ids and counts are ints and its two timestamps are
     * longs.
     */
    public static class DoctorRoomBean implements Serializable {

        private int administratorNumber;
        private int collectNumber;
        /**
         * createDate and updateDate are longs here, while DoctorDynamicListBean.RecordsBean keeps
         * createDate as a String, so moving a value between them needs an explicit conversion. No
         * date handling happens in this class, and an unset timestamp reads as 0.
         */
        private long createDate;
        private String doctorCode;
        private String doctorName;
        /**
         * The two image URL strings are stored exactly as given; nothing checks their format or
         * whether they are null.
         */
        private String doctorRoomBackdropImgUrl;
        /**
         * An int id that defaults to 0, so an unset id cannot be told apart from an id that really
         * is 0.
         */
        private int doctorRoomId;
        private String doctorRoomImgUrl;
        private String doctorRoomName;
        private String doctorRoomSynopsis;
        /**
         * flagDel and gender are plain ints with no constants defined, so any value passes through
         * unchanged.
         */
        private int flagDel;
        private int gender;
        /**
         * relationshipsNum and signNumber are independent counters; nothing here derives one from
         * the other or from any list.
         */
        private int relationshipsNum;
        private int signNumber;
        private long updateDate;

        public int getAdministratorNumber() {
            return administratorNumber;
        }

        public int getCollectNumber() {
            return collectNumber;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorRoomBackdropImgUrl() {
            return doctorRoomBackdropImgUrl;
        }

        public int getDoctorRoomId() {
            return doctorRoomId;
        }

        public String getDoctorRoomImgUrl() {
            return doctorRoomImgUrl;
        }

        public String getDoctorRoomName() {
            return doctorRoomName;
        }

        public String getDoctorRoomSynopsis() {
            return doctorRoomSynopsis;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public int getGender() {
            return gender;
        }

        public int getRelationshipsNum() {
            return relationshipsNum;
        }

        public int getSignNumber() {
            return signNumber;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setAdministratorNumber(int administratorNumber) {
            this.administratorNumber = administratorNumber;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorRoomBackdropImgUrl(String doctorRoomBackdropImgUrl) {
            this.doctorRoomBackdropImgUrl = doctorRoomBackdropImgUrl;
        }

        public void setDoctorRoomId(int doctorRoomId) {
            this.doctorRoomId = doctorRoomId;
        }

        public void setDoctorRoomImgUrl(String doctorRoomImgUrl) {
            this.doctorRoomImgUrl = doctorRoomImgUrl;
        }

        public void setDoctorRoomName(String doctorRoomName) {
            this.doctorRoomName = doctorRoomName;
        }

        public void setDoctorRoomSynopsis(String doctorRoomSynopsis) {
            this.doctorRoomSynopsis = doctorRoomSynopsis;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setRelationshipsNum(int relationshipsNum) {
            this.relationshipsNum = relationshipsNum;
        }

        public void setSignNumber(int signNumber) {
            this.signNumber = signNumber;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }
    }

    /**
     * Declares the same eleven fields, with the same types and accessors, as
     * DoctorRoomExpertsBean, yet the two share no supertype. Code written for one cannot accept
     * the other, and a field added to one does not appear in the other.
     */
    public static class DoctorRoomAssistantBean implements Serializable {

        private String departmentName;
        private String doctorTitle;
        private String expertCode;
        private String expertName;
        private String exportLogoUrl;
        private String hospitalCode;
        private String hospitalName;
        /**
         * id and patientNum are ints that read 0 until set; every other field in this class is a
         * String.
         */
        private int id;
        private int patientNum;
        /**
         * payCycle and processTime are kept as text; this class neither parses nor checks them.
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

    /**
     * A parallel type to DoctorRoomAssistantBean, with identical fields; an instance of one can
     * only be turned into the other by copying each field.
     */
    public static class DoctorRoomExpertsBean implements Serializable {

        private String departmentName;
        private String doctorTitle;
        private String expertCode;
        private String expertName;
        private String exportLogoUrl;
        private String hospitalCode;
        private String hospitalName;
        /**
         * id and patientNum are the only ints here, and both default to 0 when the source never
         * sets them.
         */
        private int id;
        private int patientNum;
        /**
         * payCycle and processTime are stored as raw Strings, with no parsing or format check.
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
