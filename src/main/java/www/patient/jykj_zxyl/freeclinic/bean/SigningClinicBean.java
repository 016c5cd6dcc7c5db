/*
 * Holds one signing application record as flat fields: patient and main-doctor identity, codes and
 * names for the sign configuration and type, an apply status, a delete flag, and timestamps with
 * audit names. Each getter returns its field and each setter assigns it, with no validation or
 * cross-field rules, so values such as applyStatus or flagDel mean whatever the caller stores.
 * Unset strings read null and unset numbers read 0.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

public class SigningClinicBean {
    /**
     * admissionsTimes, applyTimes, cancelTimes, createDate and updateDate are long, which is wide
     * enough for millisecond counts; an int tops out at 2147483647, which as milliseconds is under
     * 25 days.
     */
    private long admissionsTimes;
    private int age;
    /**
     * applyStatus is an int code kept as given, and no set of allowed values is enforced here.
     */
    private int applyStatus;
    private long applyTimes;
    private long cancelTimes;
    /**
     * When unset, createDate reads 0, which is indistinguishable from a real zero value; the same
     * holds for updateDate and the other long times.
     */
    private long createDate;
    private String createMan;
    /**
     * flagDel is a plain int that this class neither filters on nor acts on, so callers must check
     * it themselves.
     */
    private int flagDel;
    private int gender;
    /**
     * The count is stored as given, with no lower bound enforced.
     */
    private int lastAdvisoryCount;
    /**
     * The alias, code and name fields for the doctor are independent, so setting one does not
     * update the others.
     */
    private String mainDoctorAlias;
    private String mainDoctorCode;
    private String mainDoctorName;
    /**
     * This field shares its name with the orderCode in FindDirectSchemeDetailsBean, but nothing
     * here links the two.
     */
    private String orderCode;
    private String patientCode;
    private String patientName;
    /**
     * reserveApplyCode, reserveApplyId and reserveCode are separate values; the id is an int that
     * reads 0 when not set, while the codes read null.
     */
    private String reserveApplyCode;
    private int reserveApplyId;
    private String reserveCode;
    /**
     * Each code has a matching name field (signConfigCode with signConfigName, signTypeCode with
     * signTypeName), and each is set on its own, so keeping the pairs consistent is up to the
     * caller.
     */
    private String signConfigCode;
    private String signConfigName;
    private String signTypeCode;
    private String signTypeName;
    /**
     * treatmentType is text, unlike the int applyStatus, so comparisons against it are string
     * comparisons.
     */
    private String treatmentType;
    private long updateDate;
    /**
     * createMan and updateMan are plain strings stored beside the long createDate and updateDate,
     * and no setter fills any of them automatically.
     */
    private String updateMan;

    public long getAdmissionsTimes() {
        return admissionsTimes;
    }

    public int getAge() {
        return age;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public long getApplyTimes() {
        return applyTimes;
    }

    public long getCancelTimes() {
        return cancelTimes;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getGender() {
        return gender;
    }

    public int getLastAdvisoryCount() {
        return lastAdvisoryCount;
    }

    public String getMainDoctorAlias() {
        return mainDoctorAlias;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getReserveApplyCode() {
        return reserveApplyCode;
    }

    public int getReserveApplyId() {
        return reserveApplyId;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public String getSignConfigCode() {
        return signConfigCode;
    }

    public String getSignConfigName() {
        return signConfigName;
    }

    public String getSignTypeCode() {
        return signTypeCode;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getTreatmentType() {
        return treatmentType;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setAdmissionsTimes(long admissionsTimes) {
        this.admissionsTimes = admissionsTimes;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTimes(long applyTimes) {
        this.applyTimes = applyTimes;
    }

    public void setCancelTimes(long cancelTimes) {
        this.cancelTimes = cancelTimes;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLastAdvisoryCount(int lastAdvisoryCount) {
        this.lastAdvisoryCount = lastAdvisoryCount;
    }

    public void setMainDoctorAlias(String mainDoctorAlias) {
        this.mainDoctorAlias = mainDoctorAlias;
    }

    public void setMainDoctorCode(String mainDoctorCode) {
        this.mainDoctorCode = mainDoctorCode;
    }

    public void setMainDoctorName(String mainDoctorName) {
        this.mainDoctorName = mainDoctorName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setReserveApplyCode(String reserveApplyCode) {
        this.reserveApplyCode = reserveApplyCode;
    }

    public void setReserveApplyId(int reserveApplyId) {
        this.reserveApplyId = reserveApplyId;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public void setSignConfigCode(String signConfigCode) {
        this.signConfigCode = signConfigCode;
    }

    public void setSignConfigName(String signConfigName) {
        this.signConfigName = signConfigName;
    }

    public void setSignTypeCode(String signTypeCode) {
        this.signTypeCode = signTypeCode;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setTreatmentType(String treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }
}
