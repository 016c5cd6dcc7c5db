/*
 * Holds one health record as a plain mutable object whose readings, flags, labels and links are
 * all Strings, plus one list of TakeMedicine entries. Nothing is checked, parsed or converted on
 * the way in or out, so each getter returns exactly what its setter stored, and a field never set
 * reads as null. No field depends on another, except list, which two accessor pairs share. Unlike
 * HistoryRecordMoodBean, the class does not implement Serializable.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled one setter at a time. No method reads more than one field.
 */
public class HealthInformationBean {
    /**
     * Kept apart from subType, and no method here compares or branches on either one, so the class
     * itself attaches no meaning to them.
     */
    private String type;
    private String abnormalText;//血氧是否异常
    /**
     * Stored as text rather than a number, so any arithmetic on it means parsing it first and
     * handling null or non-numeric values at that point.
     */
    private String saturability;//血氧饱和度
    /**
     * This flag, like oilFlagAbnormal, saltFlagAbnormal and EnergyFlagAbnormal, is a String rather
     * than a boolean, so the class enforces no fixed set of allowed values.
     */
    private String flagAbnormal;//数据是否异常
    private String recordType;//数据来源
    private String code;
    private String createDate;//创建时间
    private String name;//数据名称
    private String checklistTypeName;//名称
    private String userName;//检测人
    /**
     * Links here and in imgUrl, healthTrendChartUrl and url are plain Strings, and nothing checks
     * their form, so an empty or malformed value passes straight through to whoever uses it.
     */
    private String entryPageLink;//外链url
    private String entryPageLinkDetails;
    private String  objectValue;
    private String subType;
    private String recordTime;//时间段
    /**
     * The two pressure values live in separate fields with separate setters, so one can be set
     * while the other stays null.
     */
    private String bloodPressureCode;//高压
    private String core;//低压
    private String atrialFrequency; //正常
    private  String sinusLTimes; //窦性早搏
    private  String upperVentricular; //房性早搏
    private String ventricular;//室性早搏
    /**
     * Read and written through both getList/setList and getTakeMedicineList/setTakeMedicineList.
     * The reference is stored as passed, so changes a caller later makes to that list show up
     * through either getter.
     */
    private List<TakeMedicine> list ;//用药记录list
    private String checklistTypeSecondName;//二级标签
    private String recordTimeTypeName;
    private  String  moodContent;
    private   String  sumMetValue ;
    private  String  sumMins;//睡眠
    private String foodEnergyAbnormalText;
    /**
     * Capitalised unlike the other fields, which is why its setter can assign without this: the
     * lowercase parameter does not shadow it.
     */
    private   String  EnergyFlagAbnormal;  //饮食结构
    private  String oilAbnormalText;
    private String   oilFlagAbnormal;
    private  String saltAbnormalText;
    private String saltFlagAbnormal;
    private String  moodType;
    private String  moodTypeName;
    private String  flagUseState;
    private String  createMan;//掌脉上传压脉带血压时 标记
    /**
     * Also text, and it needs the same parsing care as saturability.
     */
    private String  uricAcidNum;//血尿酸数据
    private String      lcoalSwellingConditionText;
    private String      localLimitedActivityConditionText;
    private String      lcoalPainConditionText;
    private String  localCyanConditionText; //足色诊
    private String patientCode;
    private String imgUrl;
    private String healthTrendChartUrl;
    private String url;
    private String userLabelSecondName;

    public String getAbnormalText() {
        return abnormalText;
    }

    public String getAtrialFrequency() {
        return atrialFrequency;
    }

    public String getBloodPressureCode() {
        return bloodPressureCode;
    }

    public String getChecklistTypeName() {
        return checklistTypeName;
    }

    public String getChecklistTypeSecondName() {
        return checklistTypeSecondName;
    }

    public String getCode() {
        return code;
    }

    public String getCore() {
        return core;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getEnergyFlagAbnormal() {
        return EnergyFlagAbnormal;
    }

    public String getEntryPageLink() {
        return entryPageLink;
    }

    public String getEntryPageLinkDetails() {
        return entryPageLinkDetails;
    }

    public String getFlagAbnormal() {
        return flagAbnormal;
    }

    public String getFlagUseState() {
        return flagUseState;
    }

    public String getFoodEnergyAbnormalText() {
        return foodEnergyAbnormalText;
    }

    public String getHealthTrendChartUrl() {
        return healthTrendChartUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLcoalPainConditionText() {
        return lcoalPainConditionText;
    }

    public String getLcoalSwellingConditionText() {
        return lcoalSwellingConditionText;
    }

    public List<TakeMedicine> getList() {
        return list;
    }

    public String getLocalCyanConditionText() {
        return localCyanConditionText;
    }

    public String getLocalLimitedActivityConditionText() {
        return localLimitedActivityConditionText;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public String getMoodType() {
        return moodType;
    }

    public String getMoodTypeName() {
        return moodTypeName;
    }

    public String getName() {
        return name;
    }

    public String getObjectValue() {
        return objectValue;
    }

    public String getOilAbnormalText() {
        return oilAbnormalText;
    }

    public String getOilFlagAbnormal() {
        return oilFlagAbnormal;
    }

    public String getPatientCode() {
        return patientCode;
    }

    /**
     * Reads recordDate, which is declared only at the bottom of the class; Java lets a method use
     * a field declared later in the same class body.
     */
    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRecordTimeTypeName() {
        return recordTimeTypeName;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getSaltAbnormalText() {
        return saltAbnormalText;
    }

    public String getSaltFlagAbnormal() {
        return saltFlagAbnormal;
    }

    public String getSaturability() {
        return saturability;
    }

    public String getSinusLTimes() {
        return sinusLTimes;
    }

    public String getSubType() {
        return subType;
    }

    public String getSumMetValue() {
        return sumMetValue;
    }

    public String getSumMins() {
        return sumMins;
    }

    /**
     * Backed by the same field as getList, so both return the identical list object.
     */
    public List<TakeMedicine> getTakeMedicineList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getUpperVentricular() {
        return upperVentricular;
    }

    public String getUricAcidNum() {
        return uricAcidNum;
    }

    public String getUrl() {
        return url;
    }

    public String getUserLabelSecondName() {
        return userLabelSecondName;
    }

    public String getUserName() {
        return userName;
    }

    public String getVentricular() {
        return ventricular;
    }

    public void setAbnormalText(String abnormalText) {
        this.abnormalText = abnormalText;
    }

    public void setAtrialFrequency(String atrialFrequency) {
        this.atrialFrequency = atrialFrequency;
    }

    public void setBloodPressureCode(String bloodPressureCode) {
        this.bloodPressureCode = bloodPressureCode;
    }

    public void setChecklistTypeName(String checklistTypeName) {
        this.checklistTypeName = checklistTypeName;
    }

    public void setChecklistTypeSecondName(String checklistTypeSecondName) {
        this.checklistTypeSecondName = checklistTypeSecondName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    /**
     * The parameter name differs in case from the field, so the bare name on the left is the field
     * and the value does land in it.
     */
    public void setEnergyFlagAbnormal(String energyFlagAbnormal) {
        EnergyFlagAbnormal = energyFlagAbnormal;
    }

    public void setEntryPageLink(String entryPageLink) {
        this.entryPageLink = entryPageLink;
    }

    public void setEntryPageLinkDetails(String entryPageLinkDetails) {
        this.entryPageLinkDetails = entryPageLinkDetails;
    }

    public void setFlagAbnormal(String flagAbnormal) {
        this.flagAbnormal = flagAbnormal;
    }

    public void setFlagUseState(String flagUseState) {
        this.flagUseState = flagUseState;
    }

    public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
        this.foodEnergyAbnormalText = foodEnergyAbnormalText;
    }

    public void setHealthTrendChartUrl(String healthTrendChartUrl) {
        this.healthTrendChartUrl = healthTrendChartUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLcoalPainConditionText(String lcoalPainConditionText) {
        this.lcoalPainConditionText = lcoalPainConditionText;
    }

    public void setLcoalSwellingConditionText(String lcoalSwellingConditionText) {
        this.lcoalSwellingConditionText = lcoalSwellingConditionText;
    }

    /**
     * Stores the reference itself, and a later setTakeMedicineList call replaces it for both
     * getters.
     */
    public void setList(List<TakeMedicine> list) {
        this.list = list;
    }

    public void setLocalCyanConditionText(String localCyanConditionText) {
        this.localCyanConditionText = localCyanConditionText;
    }

    public void setLocalLimitedActivityConditionText(String localLimitedActivityConditionText) {
        this.localLimitedActivityConditionText = localLimitedActivityConditionText;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public void setMoodTypeName(String moodTypeName) {
        this.moodTypeName = moodTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectValue(String objectValue) {
        this.objectValue = objectValue;
    }

    public void setOilAbnormalText(String oilAbnormalText) {
        this.oilAbnormalText = oilAbnormalText;
    }

    public void setOilFlagAbnormal(String oilFlagAbnormal) {
        this.oilFlagAbnormal = oilFlagAbnormal;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordTimeTypeName(String recordTimeTypeName) {
        this.recordTimeTypeName = recordTimeTypeName;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setSaltAbnormalText(String saltAbnormalText) {
        this.saltAbnormalText = saltAbnormalText;
    }

    public void setSaltFlagAbnormal(String saltFlagAbnormal) {
        this.saltFlagAbnormal = saltFlagAbnormal;
    }

    public void setSaturability(String saturability) {
        this.saturability = saturability;
    }

    public void setSinusLTimes(String sinusLTimes) {
        this.sinusLTimes = sinusLTimes;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSumMetValue(String sumMetValue) {
        this.sumMetValue = sumMetValue;
    }

    public void setSumMins(String sumMins) {
        this.sumMins = sumMins;
    }

    /**
     * Writes the same list field as setList, so whichever of the two runs last decides what both
     * getters return.
     */
    public void setTakeMedicineList(List<TakeMedicine> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperVentricular(String upperVentricular) {
        this.upperVentricular = upperVentricular;
    }

    public void setUricAcidNum(String uricAcidNum) {
        this.uricAcidNum = uricAcidNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserLabelSecondName(String userLabelSecondName) {
        this.userLabelSecondName = userLabelSecondName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVentricular(String ventricular) {
        this.ventricular = ventricular;
    }

    /**
     * Declared after the accessors that use it; where a field sits in the class body does not
     * change how those methods behave.
     */
    private String recordDate;
}
