/*
 * Models a nested health-record payload as plain mutable Java beans that do nothing beyond storing
 * and returning fields. The outer HealthListBean holds one FirstBean and a list of ListBean
 * entries, and each ListBean carries its own list of ChildBean entries, which gives a three-level
 * tree read from the top down. The outer class implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can ask it for a view type, and that type
 * is always 0. Measurements are held as text, and the abnormal flags switch between int and String
 * from one nested class to the next, so callers must convert them differently for each class.
 * Nothing is validated or copied, and only one field in ChildBean has a default value.
 */
package www.patient.jykj_zxyl.health.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Only the implicit default constructor exists, so a new instance has both list and first set to
 * null until their setters run. Code walking the tree must check each level for null before
 * iterating or dereferencing it.
 */
public class HealthListBean implements MultiItemEntity {

    /**
     * Holds the ordered entries of the tree's middle level. The reference is stored and returned
     * exactly as given, so a caller that later changes the list it passed to setList, or the list
     * it got from getList, changes this bean's contents as well.
     */
    private List<ListBean> list;
    /**
     * Kept beside the list rather than inside it, so iterating getList never reaches this record
     * and it must be read on its own.
     */
    private FirstBean first;

    /**
     * Returns the stored list itself, not a copy, and returns null on a bean whose setList was
     * never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference outright. Passing null clears it, and later getList calls then return
     * null rather than an empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns null until setFirst has run, so callers reading FirstBean fields must guard this
     * call first.
     */
    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    /**
     * Returns the constant 0 for every instance, whatever list or first hold, so a multi-type
     * adapter sees every HealthListBean as type 0. The itemType values stored in the nested
     * ListBean entries play no part in this result.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Middle level of the tree: a single flat class with fields for many kinds of readings at once
     * (pressure, glucose, sleep, food, salt, oil, pulse, smoking, drinking and more), plus its own
     * ChildBean list. Every field is set on its own, so an instance can have any subset filled.
     * The rest stay null for Strings and 0 for ints, and no code here links which fields are
     * filled to recordType.
     */
    public static class ListBean {

        /**
         * Nearly every field is a String even where the name suggests a number, so each value
         * keeps whatever text it was set with. A caller that needs arithmetic must parse the value
         * itself and handle null or non-numeric text.
         */
        private String number;
        private String code;
        private String mins;
        private String oil;
        private String recordTime;
        private String salt;
        /**
         * Stored as an int, so an unset instance reports 0, which cannot be told apart from an
         * explicit 0. The field with the same name is a String in ChildBean and in FirstBean.
         */
        private int recordType;
        /**
         * This general abnormal flag is an int here, while ChildBean and FirstBean keep
         * flagAbnormal as a String. Code that compares a ListBean flag with a child's flag must
         * convert one side; for example, a ListBean value of 1 matches a child value of "1" only
         * after Integer.parseInt("1") gives 1.
         */
        private int flagAbnormal;
        /**
         * The sleep start and end times are stored apart from sleepStartDate and sleepEndDate
         * further down, so a full point in time needs both pairs read together. No code here
         * checks that the end comes after the start.
         */
        private String sleepStartTime;
        private String sleepEndTime;
        private String glycosuriaNum;
        /**
         * Paired by name with lowPressureNum, but each is an independent String, so one can be set
         * while the other stays null.
         */
        private String highPressureNum;
        private String minDate;
        private String lowPressureNum;
        private String temperatureNum;
        private String heightNum;
        private String weightNum;
        private String totalCholesterol;
        private String bodyFatRate;
        private String remark;
        private String montionMetValue;
        private String pulseTypeSecondName;
        private String pulseType;
        private String montionTime;
        private String recordDate;
        private String unhealthyHabitsCode;
        private String motionTypeName;
        private String sleepTypeSecond;
        private String imgUrl;
        /**
         * One of four int abnormal flags in this class, along with flagAbnormal, oilFlagAbnormal
         * and EnergyFlagAbnormal. Each flag is matched by name to a text field such as
         * saltAbnormalText. Flags and texts are set separately, and nothing keeps the two in
         * agreement.
         */
        private int saltFlagAbnormal;
        /**
         * Stored independently of mins and of the child entries; no code here computes it. For
         * example, if two children hold mins "20" and "15", this field does not become 35 unless a
         * caller parses, adds and stores that total.
         */
        private String sumMins;
        private String abnormalText;
        private String sleepTypeSecondName;
        private String foodEnergy;
        private String flagDrink;
        private String foodCode;
        private String saltAbnormalText;
        private String oilAbnormalText;
        private String pulseRateNum;
        private String patientCode;
        private String recordTimeTypeName;
        private String foodEnergyAbnormalText;
        private String bloodGlucoseNum;
        private int oilFlagAbnormal;
        private String unhealthyHabitsId;
        private String pulseTypeName;
        private String pulseTypeSecond;
        /**
         * flagSmoke and flagDrink are Strings, unlike the int flags above. A text comparison such
         * as "1".equals(getFlagSmoke()) is null-safe on an unset bean, whereas
         * getFlagSmoke().equals("1") throws a NullPointerException when the field was never set.
         */
        private String flagSmoke;
        private String smokeCount;
        private String sleepDay;
        private String sleepStartDate;
        private String sleepEndDate;
        /**
         * Held as one String, not a List, so getDrinkRecordList returns the raw text as it was
         * set. Any structure inside that text is left for the caller to interpret.
         */
        private String drinkRecordList;
        /**
         * The field name starts with a capital letter, while its setter's parameter starts with a
         * lowercase one. Because the two names differ in case, the assignment in the setter
         * reaches the field without this. The JavaBeans property that the getter and setter expose
         * is named energyFlagAbnormal.
         */
        private int EnergyFlagAbnormal;
        /**
         * A plain stored value that defaults to 0. ListBean implements no interface in this file,
         * so this field never feeds the outer class's getItemType.
         */
        private int itemType;
        private String motionTypeKcalValue;

        public String getMotionTypeKcalValue() {
            return motionTypeKcalValue;
        }

        public void setMotionTypeKcalValue(String motionTypeKcalValue) {
            this.motionTypeKcalValue = motionTypeKcalValue;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        public int getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(int flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMins() {
            return mins;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public void setSleepStartTime(String sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        public void setSleepEndTime(String sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public String getGlycosuriaNum() {
            return glycosuriaNum;
        }

        public void setGlycosuriaNum(String glycosuriaNum) {
            this.glycosuriaNum = glycosuriaNum;
        }

        public String getHighPressureNum() {
            return highPressureNum;
        }

        public void setHighPressureNum(String highPressureNum) {
            this.highPressureNum = highPressureNum;
        }

        public String getMinDate() {
            return minDate;
        }

        public void setMinDate(String minDate) {
            this.minDate = minDate;
        }

        public String getLowPressureNum() {
            return lowPressureNum;
        }

        public void setLowPressureNum(String lowPressureNum) {
            this.lowPressureNum = lowPressureNum;
        }

        public String getTemperatureNum() {
            return temperatureNum;
        }

        public void setTemperatureNum(String temperatureNum) {
            this.temperatureNum = temperatureNum;
        }

        public String getHeightNum() {
            return heightNum;
        }

        public void setHeightNum(String heightNum) {
            this.heightNum = heightNum;
        }

        public String getWeightNum() {
            return weightNum;
        }

        public void setWeightNum(String weightNum) {
            this.weightNum = weightNum;
        }

        public String getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(String totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public String getBodyFatRate() {
            return bodyFatRate;
        }

        public void setBodyFatRate(String bodyFatRate) {
            this.bodyFatRate = bodyFatRate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMontionMetValue() {
            return montionMetValue;
        }

        public void setMontionMetValue(String montionMetValue) {
            this.montionMetValue = montionMetValue;
        }

        public String getPulseTypeSecondName() {
            return pulseTypeSecondName;
        }

        public void setPulseTypeSecondName(String pulseTypeSecondName) {
            this.pulseTypeSecondName = pulseTypeSecondName;
        }

        public String getPulseType() {
            return pulseType;
        }

        public void setPulseType(String pulseType) {
            this.pulseType = pulseType;
        }

        public String getMontionTime() {
            return montionTime;
        }

        public void setMontionTime(String montionTime) {
            this.montionTime = montionTime;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getUnhealthyHabitsCode() {
            return unhealthyHabitsCode;
        }

        public void setUnhealthyHabitsCode(String unhealthyHabitsCode) {
            this.unhealthyHabitsCode = unhealthyHabitsCode;
        }

        public String getMotionTypeName() {
            return motionTypeName;
        }

        public void setMotionTypeName(String motionTypeName) {
            this.motionTypeName = motionTypeName;
        }

        public String getSleepTypeSecond() {
            return sleepTypeSecond;
        }

        public void setSleepTypeSecond(String sleepTypeSecond) {
            this.sleepTypeSecond = sleepTypeSecond;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSumMins() {
            return sumMins;
        }

        public void setSumMins(String sumMins) {
            this.sumMins = sumMins;
        }

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getSleepTypeSecondName() {
            return sleepTypeSecondName;
        }

        public void setSleepTypeSecondName(String sleepTypeSecondName) {
            this.sleepTypeSecondName = sleepTypeSecondName;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public String getFlagDrink() {
            return flagDrink;
        }

        public void setFlagDrink(String flagDrink) {
            this.flagDrink = flagDrink;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public String getPulseRateNum() {
            return pulseRateNum;
        }

        public void setPulseRateNum(String pulseRateNum) {
            this.pulseRateNum = pulseRateNum;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public String getRecordTimeTypeName() {
            return recordTimeTypeName;
        }

        public void setRecordTimeTypeName(String recordTimeTypeName) {
            this.recordTimeTypeName = recordTimeTypeName;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public String getBloodGlucoseNum() {
            return bloodGlucoseNum;
        }

        public void setBloodGlucoseNum(String bloodGlucoseNum) {
            this.bloodGlucoseNum = bloodGlucoseNum;
        }



        public String getUnhealthyHabitsId() {
            return unhealthyHabitsId;
        }

        public void setUnhealthyHabitsId(String unhealthyHabitsId) {
            this.unhealthyHabitsId = unhealthyHabitsId;
        }



        public String getPulseTypeName() {
            return pulseTypeName;
        }

        public void setPulseTypeName(String pulseTypeName) {
            this.pulseTypeName = pulseTypeName;
        }

        public String getPulseTypeSecond() {
            return pulseTypeSecond;
        }

        public void setPulseTypeSecond(String pulseTypeSecond) {
            this.pulseTypeSecond = pulseTypeSecond;
        }

        public String getFlagSmoke() {
            return flagSmoke;
        }

        public void setFlagSmoke(String flagSmoke) {
            this.flagSmoke = flagSmoke;
        }

        public String getSmokeCount() {
            return smokeCount;
        }

        public void setSmokeCount(String smokeCount) {
            this.smokeCount = smokeCount;
        }

        public String getSleepDay() {
            return sleepDay;
        }

        public void setSleepDay(String sleepDay) {
            this.sleepDay = sleepDay;
        }

        public String getSleepStartDate() {
            return sleepStartDate;
        }

        public void setSleepStartDate(String sleepStartDate) {
            this.sleepStartDate = sleepStartDate;
        }

        public String getSleepEndDate() {
            return sleepEndDate;
        }

        public void setSleepEndDate(String sleepEndDate) {
            this.sleepEndDate = sleepEndDate;
        }

        public String getDrinkRecordList() {
            return drinkRecordList;
        }

        public void setDrinkRecordList(String drinkRecordList) {
            this.drinkRecordList = drinkRecordList;
        }

        /**
         * Reads the capitalised field directly, so it returns 0 until setEnergyFlagAbnormal has
         * run.
         */
        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        /**
         * The assignment targets the field only because the parameter name differs from it in
         * case. If both names were spelled exactly the same, this line would assign the parameter
         * to itself and leave the field unchanged.
         */
        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        /**
         * An ordinary getter rather than an interface override: it returns whatever setItemType
         * stored last, or 0 on a new instance.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * No field in ListBean has an initializer, so declaring this one after the accessors does
         * not change construction. It is null until setChild runs.
         */
        private List<ChildBean> child;

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * ListBean. On a new instance it returns null, not an empty list.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * Stores the given reference without copying it; passing null makes later getChild calls
         * return null.
         */
        public void setChild(List<ChildBean> child) {
            this.child = child;
        }
    }

    /**
     * Leaf level of the tree, with a smaller set of fields that overlaps ListBean. Here recordType
     * and flagAbnormal are Strings, and the class has no int fields at all.
     */
    public static class ChildBean {
        private String number;
        private String code;
        /**
         * minute and mins are separate fields; setting one leaves the other as it was.
         */
        private String minute;
        private String mins;
        private String oil;
        private String recordTime;
        /**
         * recordTimeName here corresponds by name to recordTimeTypeName in ListBean and
         * recordTimeType in FirstBean. These are three differently named fields, so copying values
         * between the classes means mapping each name by hand.
         */
        private String recordTimeName;
        private String salt;
        /**
         * The only field in the file with an initializer. A new ChildBean reports recordType "0",
         * a new ListBean reports the int 0, and a new FirstBean reports null. A null check
         * therefore detects an unset FirstBean type but never an unset ChildBean type.
         */
        private String recordType = "0";
        /**
         * Stored separately from sleepStartTime and sleepEndTime in this same class; no code
         * relates the two pairs.
         */
        private String allStratTime;
        private String allEndTime;
        /**
         * Same name as ListBean's int flag, but a String here, so an unset child reports null
         * rather than 0.
         */
        private String flagAbnormal;
        private String sleepStartTime;
        private String sleepEndTime;
        private String sleepStartDate;
        private String sleepEndDate;
        private String recordDate;
        private String abnormalText;
        private String foodEnergy;
        private String montionMetValue;
        private String motionTypeName;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getMins() {
            return mins;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordTimeName() {
            return recordTimeName;
        }

        public void setRecordTimeName(String recordTimeName) {
            this.recordTimeName = recordTimeName;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getRecordType() {
            return recordType;
        }

        /**
         * Replaces the "0" default with whatever is passed, null included, after which
         * getRecordType returns null like FirstBean's does.
         */
        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getAllStratTime() {
            return allStratTime;
        }

        public void setAllStratTime(String allStratTime) {
            this.allStratTime = allStratTime;
        }

        public String getAllEndTime() {
            return allEndTime;
        }

        public void setAllEndTime(String allEndTime) {
            this.allEndTime = allEndTime;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public void setSleepStartTime(String sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        public void setSleepEndTime(String sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public String getSleepStartDate() {
            return sleepStartDate;
        }

        public void setSleepStartDate(String sleepStartDate) {
            this.sleepStartDate = sleepStartDate;
        }

        public String getSleepEndDate() {
            return sleepEndDate;
        }

        public void setSleepEndDate(String sleepEndDate) {
            this.sleepEndDate = sleepEndDate;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public String getMontionMetValue() {
            return montionMetValue;
        }

        public void setMontionMetValue(String montionMetValue) {
            this.montionMetValue = montionMetValue;
        }

        public String getMotionTypeName() {
            return motionTypeName;
        }

        public void setMotionTypeName(String motionTypeName) {
            this.motionTypeName = motionTypeName;
        }
    }

    /**
     * The single record held beside the list. Its fields overlap ListBean, but it adds
     * bloodTypeSecond, bloodTypeSecondName, heartRateNum, firstDate and recordTimeType. It keeps
     * recordType and flagAbnormal as Strings, while its salt, oil and energy flags are ints.
     */
    public static class FirstBean {

        private String code;
        private String heightNum;
        private String highPressureNum;
        private String bloodTypeSecond;
        private String bloodTypeSecondName;
        private String lowPressureNum;
        private String montionMetValue;
        private String firstDate;
        private String abnormalText;
        private String sleepEndTime;
        private String foodEnergy;
        private String weightNum;
        private String oilAbnormalText;
        private String glycosuriaNum;
        /**
         * Stored as its own String beside pulseRateNum; neither value is derived from the other.
         */
        private String heartRateNum;
        private String bodyFatRate;
        private String foodEnergyAbnormalText;
        private String totalCholesterol;
        private String bloodGlucoseNum;
        private String pulseRateNum;
        private String temperatureNum;
        private String oil;
        private String recordDate;
        private String recordTime;
        /**
         * A String with no initializer, so unlike in ChildBean there is no "0" default, and a new
         * FirstBean returns null from getRecordType.
         */
        private String recordType;
        private String salt;
        private int saltFlagAbnormal;
        /**
         * A String flag sitting next to the int saltFlagAbnormal, oilFlagAbnormal and
         * EnergyFlagAbnormal in this class, so reading all four takes two styles. For example,
         * getOilFlagAbnormal() can be compared to a number directly, but getFlagAbnormal() needs a
         * text comparison or a parse first, and the parse fails when the field is null.
         */
        private String flagAbnormal;
        /**
         * Named recordTimeType here, while ListBean has recordTimeTypeName and ChildBean has
         * recordTimeName, so a value moved between the classes must be mapped field by field.
         */
        private String recordTimeType;
        private int oilFlagAbnormal;
        private int EnergyFlagAbnormal;
        private String saltAbnormalText;
        private String sumMins;

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        /**
         * Works for the same reason as in ListBean: the lowercase parameter differs in case from
         * the capitalised field, so the unqualified name on the left refers to the field.
         */
        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        /**
         * The getter and setter for recordDate are separated by the heightNum accessors; method
         * order has no effect on behaviour.
         */
        public String getRecordDate() {
            return recordDate;
        }

        public String getHeightNum() {
            return heightNum;
        }

        public void setHeightNum(String heightNum) {
            this.heightNum = heightNum;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getHighPressureNum() {
            return highPressureNum;
        }

        public void setHighPressureNum(String highPressureNum) {
            this.highPressureNum = highPressureNum;
        }

        public String getBloodTypeSecond() {
            return bloodTypeSecond;
        }

        public void setBloodTypeSecond(String bloodTypeSecond) {
            this.bloodTypeSecond = bloodTypeSecond;
        }

        public String getBloodTypeSecondName() {
            return bloodTypeSecondName;
        }

        public void setBloodTypeSecondName(String bloodTypeSecondName) {
            this.bloodTypeSecondName = bloodTypeSecondName;
        }

        public String getLowPressureNum() {
            return lowPressureNum;
        }

        public void setLowPressureNum(String lowPressureNum) {
            this.lowPressureNum = lowPressureNum;
        }

        public String getMontionMetValue() {
            return montionMetValue;
        }

        public void setMontionMetValue(String montionMetValue) {
            this.montionMetValue = montionMetValue;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public String getAbnormalText() {
            return abnormalText;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        public void setSleepEndTime(String sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public String getWeightNum() {
            return weightNum;
        }

        public void setWeightNum(String weightNum) {
            this.weightNum = weightNum;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public String getGlycosuriaNum() {
            return glycosuriaNum;
        }

        public void setGlycosuriaNum(String glycosuriaNum) {
            this.glycosuriaNum = glycosuriaNum;
        }

        public String getHeartRateNum() {
            return heartRateNum;
        }

        public void setHeartRateNum(String heartRateNum) {
            this.heartRateNum = heartRateNum;
        }

        public String getBodyFatRate() {
            return bodyFatRate;
        }

        public void setBodyFatRate(String bodyFatRate) {
            this.bodyFatRate = bodyFatRate;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public String getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(String totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public String getBloodGlucoseNum() {
            return bloodGlucoseNum;
        }

        public void setBloodGlucoseNum(String bloodGlucoseNum) {
            this.bloodGlucoseNum = bloodGlucoseNum;
        }

        public String getPulseRateNum() {
            return pulseRateNum;
        }

        public void setPulseRateNum(String pulseRateNum) {
            this.pulseRateNum = pulseRateNum;
        }

        public String getTemperatureNum() {
            return temperatureNum;
        }

        public void setTemperatureNum(String temperatureNum) {
            this.temperatureNum = temperatureNum;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public String getRecordTimeType() {
            return recordTimeType;
        }

        public void setRecordTimeType(String recordTimeType) {
            this.recordTimeType = recordTimeType;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        /**
         * As in ListBean, this is stored as given and never computed from any other field or from
         * a list of entries.
         */
        public String getSumMins() {
            return sumMins;
        }

        public void setSumMins(String sumMins) {
            this.sumMins = sumMins;
        }
    }
}
