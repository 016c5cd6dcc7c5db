/*
 * Holds the whole basic health file as one flat object, read to fill the form and written back
 * field by field before it is sent. Every field has a plain getter and setter with no checks,
 * conversion or derived value, so units, formats and allowed codes are kept by the screens that
 * use it. The primitive fields (gender, characterType, bloodPressureAbnormalDate) read 0 when
 * never set, while the String fields read null.
 */
package www.patient.jykj_zxyl.entity.mySelf;

/**
 * The patient's basic health file (getFileInfo / commitFileInfo): person, body measures, habits,
 * hypertension history and current symptoms. Flags are "1" for yes.
 */
public class ProvideViewPatientHealthyAndBasics {
    private String userName;
    /**
     * An int, so an unset gender and a stored 0 can't be told apart; a form showing a file that
     * never had a gender sees 0.
     */
    private int gender;
    private String birthday;
    private String idNumber;
    private String nation;
    private int characterType;
    private String nativePlace;
    /**
     * Body measures are text: Float.parseFloat("172.5") gives 172.5, but null, an empty string or
     * text with a unit such as "172cm" throws, so parse inside a check before computing anything
     * from them.
     */
    private String height;
    private String waistline;
    private String weight;
    /**
     * Yes/no flags are Strings; "1".equals(getFlagSmoking()) reads null and any other text as no
     * without throwing, whereas == compares String identity and can fail on equal text.
     */
    private String flagSmoking;
    private String flagAlcoholism;
    private String flagStayUpLate;
    /**
     * A long, unlike the other dates here, which are Strings; unset it reads 0, so callers that
     * format it treat 0 as no date.
     */
    private long bloodPressureAbnormalDate;
    /**
     * confirmedYear, like birthday, stays as received text; nothing here checks or converts its
     * format.
     */
    private String confirmedYear;
    private String flagHtnHistory;
    private String flagFamilyHtn;
    private String htnHistory;
    private String historyAllergy;
    /**
     * combinedDiseaseName and complicationName are single Strings, so several diseases share one
     * value in whatever joined form they were filled with; this class does not split them.
     */
    private String combinedDiseaseName;
    private String complicationName;
    private String currentSymptomsName;
    private String currentTreatmentPlanName;
    /**
     * onsetSymptoms and onsetSymptomsName are separate fields with no link between them, so a
     * screen that changes one sets the other itself to keep them in step.
     */
    private String onsetSymptoms;
    private String onsetSymptomsName;
    private String stateOfIllness;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getCharacterType() {
        return characterType;
    }

    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWaistline() {
        return waistline;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFlagSmoking() {
        return flagSmoking;
    }

    public void setFlagSmoking(String flagSmoking) {
        this.flagSmoking = flagSmoking;
    }

    public String getFlagAlcoholism() {
        return flagAlcoholism;
    }

    public void setFlagAlcoholism(String flagAlcoholism) {
        this.flagAlcoholism = flagAlcoholism;
    }

    public String getFlagStayUpLate() {
        return flagStayUpLate;
    }

    public void setFlagStayUpLate(String flagStayUpLate) {
        this.flagStayUpLate = flagStayUpLate;
    }

    public long getBloodPressureAbnormalDate() {
        return bloodPressureAbnormalDate;
    }

    public void setBloodPressureAbnormalDate(long bloodPressureAbnormalDate) {
        this.bloodPressureAbnormalDate = bloodPressureAbnormalDate;
    }

    public String getConfirmedYear() {
        return confirmedYear;
    }

    public void setConfirmedYear(String confirmedYear) {
        this.confirmedYear = confirmedYear;
    }

    public String getFlagHtnHistory() {
        return flagHtnHistory;
    }

    public void setFlagHtnHistory(String flagHtnHistory) {
        this.flagHtnHistory = flagHtnHistory;
    }

    public String getFlagFamilyHtn() {
        return flagFamilyHtn;
    }

    public void setFlagFamilyHtn(String flagFamilyHtn) {
        this.flagFamilyHtn = flagFamilyHtn;
    }

    public String getHtnHistory() {
        return htnHistory;
    }

    public void setHtnHistory(String htnHistory) {
        this.htnHistory = htnHistory;
    }

    public String getHistoryAllergy() {
        return historyAllergy;
    }

    public void setHistoryAllergy(String historyAllergy) {
        this.historyAllergy = historyAllergy;
    }

    public String getCombinedDiseaseName() {
        return combinedDiseaseName;
    }

    public void setCombinedDiseaseName(String combinedDiseaseName) {
        this.combinedDiseaseName = combinedDiseaseName;
    }

    public String getComplicationName() {
        return complicationName;
    }

    public void setComplicationName(String complicationName) {
        this.complicationName = complicationName;
    }

    public String getCurrentSymptomsName() {
        return currentSymptomsName;
    }

    public void setCurrentSymptomsName(String currentSymptomsName) {
        this.currentSymptomsName = currentSymptomsName;
    }

    public String getCurrentTreatmentPlanName() {
        return currentTreatmentPlanName;
    }

    public void setCurrentTreatmentPlanName(String currentTreatmentPlanName) {
        this.currentTreatmentPlanName = currentTreatmentPlanName;
    }

    public String getOnsetSymptoms() {
        return onsetSymptoms;
    }

    public void setOnsetSymptoms(String onsetSymptoms) {
        this.onsetSymptoms = onsetSymptoms;
    }

    public String getOnsetSymptomsName() {
        return onsetSymptomsName;
    }

    public void setOnsetSymptomsName(String onsetSymptomsName) {
        this.onsetSymptomsName = onsetSymptomsName;
    }

    public String getStateOfIllness() {
        return stateOfIllness;
    }

    public void setStateOfIllness(String stateOfIllness) {
        this.stateOfIllness = stateOfIllness;
    }
}
