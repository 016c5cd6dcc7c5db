/*
 * Holds one health-record entry for a multi-type list built on the BaseRecyclerViewAdapterHelper
 * library, which calls getItemType to choose a row layout for the entry. The other fields hold
 * readings named for sleep, pulse, temperature, blood pressure, glucose, urine sugar, lipids, body
 * measures, exercise and meals. Every accessor only reads or assigns its field, with no checks,
 * conversion or derived values, so data leaves exactly as it was stored. Meal data sits in four
 * nested classes with the same members. The outer class, the four meal classes and ChildBean
 * implement Serializable, so an entry can travel as one object graph.
 */
package www.patient.jykj_zxyl.health.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a member changes it, and copies serialized before the change then fail to load with
 * InvalidClassException. Serializing an instance also needs every non-null referenced object to be
 * Serializable, including the elements of the child list and of each meal's foodArray; otherwise
 * writeObject throws NotSerializableException.
 */
public class HealthDetBean implements MultiItemEntity, Serializable {
    /**
     * Most readings are kept as String, not numbers, so a caller must parse them and handle null
     * when a setter was never called. Only five fields of this class are int: recordType,
     * recordTimeType, flagAbnormal, itemType and glycosuriaLevelCode. They read 0 when unset, so 0
     * cannot be told apart from missing.
     */
    private String abnormalText;
    private String code;
    /**
     * mins, sumMins and motionMinute are separate fields. Setting one leaves the others as they
     * were, and nothing computes a sum from the parts.
     */
    private String mins;
    private String montionMetValue;
    private String montionTime;
    private String typeKcalValue;
    private String motionTypeName;
    private String recordDate;
    private String recordTime;
    /**
     * Held as int here, while ChildBean keeps its recordType as String, so moving a value between
     * the two needs a conversion.
     */
    private int recordType;
    /**
     * recordTimeType and recordTimeTypeName are set by separate setters. Neither updates the
     * other, so a caller must set both to keep them matched.
     */
    private int recordTimeType;
    private String recordTimeTypeName;
    /**
     * Sleep start and end are four separate strings. No code checks that the end follows the
     * start, or that sleepTime matches the gap between them.
     */
    private String sleepEndDate;
    private String sleepEndTime;
    private String sleepStartDate;
    private String sleepStartTime;
    private String sleepTime;
    private String sleepTypeSecondName;
    /**
     * This field has a getter but no setter, so Java code cannot assign it. It stays null unless
     * filled by deserialization or a mapper that writes fields directly.
     */
    private String sleepTypeSecond;
    /**
     * An int here, while ChildBean.flagAbnormal is a String. Code reading both forms must convert
     * one of them.
     */
    private int flagAbnormal;
    /**
     * Set by the constructor and setItemType and returned by getItemType. It is the only field
     * that affects which layout the adapter picks.
     */
    private int itemType;
    private String sumMins;
    private String temperatureNum;
    private String pulseRateNum;
    private String pulseType;
    private String pulseTypeName;
    private String pulseTypeSecond;
    private String pulseTypeSecondName;
    private String bloodGlucoseNum;
    private String bloodGlucoseCode;
    /**
     * The code and numeric pairs, such as bloodPressureCode with lowPressureNum and
     * highPressureNum, are stored independently. Nothing checks that the high value is above the
     * low one, or that the two are numeric.
     */
    private String bloodPressureCode;
    private String lowPressureNum;
    private String highPressureNum;
    private String glycosuriaNum;
    private String remark;
    private String weightNum;
    private String heightNum;
    /**
     * Device type code and name are set separately, like the other code/name pairs such as
     * pulseType with pulseTypeName. Changing one does not refresh the other.
     */
    private String collectDeviceTypeCode;
    private String collectDeviceTypeName;
    private String bodyFatRate;
    /**
     * weight and weightNum are two distinct fields, and so are highPressure and highPressureNum.
     * Each getter returns only its own field, so code must read the same one the producer filled.
     */
    private String weight;
    private String motionMinute;
    private String motionTypeCode;
    private String motionTypeKcalValue;
    private String countFoodEnergy;
    private String highPressure;
    private String glycosuriaLevelName;
    /**
     * Like sleepTypeSecond, this has a getter but no setter. It keeps the int default 0 unless
     * deserialization or a field-level mapper writes it.
     */
    private int glycosuriaLevelCode;

    /**
     * This is the only constructor, so every new instance must state its item type. For example,
     * new HealthDetBean(2) gives getItemType() 2, null from every String getter and 0 from the
     * other int getters.
     */
    public HealthDetBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Getters return the stored reference itself. A String getter yields null for a field never
     * set, and list getters hand out the live list rather than a copy.
     */
    public String getAbnormalText() {
        return abnormalText;
    }

    public String getBloodGlucoseCode() {
        return bloodGlucoseCode;
    }

    public String getBloodGlucoseNum() {
        return bloodGlucoseNum;
    }

    public String getBloodPressureCode() {
        return bloodPressureCode;
    }

    public String getBodyFatRate() {
        return bodyFatRate;
    }

    /**
     * Returns null unless setBreakfast was called or the value came from deserialization. The same
     * holds for getChinesefood, getDinner and getExtrameal, so callers must check before reading
     * meal members.
     */
    public BreakfastBean getBreakfast() {
        return breakfast;
    }

    /**
     * The accessors are named ChildBeanList but the field is named child. A mapper that works
     * through getters and setters sees a property "childBeanList", while one that reads fields
     * sees "child"; renaming either side changes which key matches.
     */
    public List<HealthListBean.ChildBean> getChildBeanList() {
        return child;
    }

    public ChinesefoodBean getChinesefood() {
        return chinesefood;
    }

    public String getCode() {
        return code;
    }

    public String getCollectDeviceTypeCode() {
        return collectDeviceTypeCode;
    }

    public String getCollectDeviceTypeName() {
        return collectDeviceTypeName;
    }

    public String getCountFoodEnergy() {
        return countFoodEnergy;
    }

    public DinnerBean getDinner() {
        return dinner;
    }

    public ExtramealBean getExtrameal() {
        return extrameal;
    }

    public int getFlagAbnormal() {
        return flagAbnormal;
    }

    public String getGlycosuriaLevelName() {
        return glycosuriaLevelName;
    }

    /**
     * Reads 0 both when the code is 0 and when it was never filled, since the class has no setter
     * for this field.
     */
    public int getGlycosuriaLevelCode() {
        return glycosuriaLevelCode;
    }

    public String getGlycosuriaNum() {
        return glycosuriaNum;
    }

    public String getHeightNum() {
        return heightNum;
    }

    /**
     * Lipid values are Strings like the other readings, so a caller must parse them before
     * comparing or adding them.
     */
    public String getHighLipoproteinCholesterol() {
        return highLipoproteinCholesterol;
    }

    public String getHighPressure() {
        return highPressure;
    }

    public String getHighPressureNum() {
        return highPressureNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Implements the MultiItemEntity method. It returns whatever the constructor or setItemType last stored,
     * with no range check.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLowLipoproteinCholesterol() {
        return lowLipoproteinCholesterol;
    }

    public String getLowPressureNum() {
        return lowPressureNum;
    }

    public String getMins() {
        return mins;
    }

    public String getMontionMetValue() {
        return montionMetValue;
    }

    public String getMontionTime() {
        return montionTime;
    }

    public String getMotionMinute() {
        return motionMinute;
    }

    public String getMotionTypeCode() {
        return motionTypeCode;
    }

    public String getMotionTypeKcalValue() {
        return motionTypeKcalValue;
    }

    public String getMotionTypeName() {
        return motionTypeName;
    }

    public String getPulseCode() {
        return pulseCode;
    }

    public String getPulseRateNum() {
        return pulseRateNum;
    }

    public String getPulseType() {
        return pulseType;
    }

    public String getPulseTypeName() {
        return pulseTypeName;
    }

    public String getPulseTypeSecond() {
        return pulseTypeSecond;
    }

    public String getPulseTypeSecondName() {
        return pulseTypeSecondName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getRecordTimeType() {
        return recordTimeType;
    }

    public String getRecordTimeTypeName() {
        return recordTimeTypeName;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSleepEndDate() {
        return sleepEndDate;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepStartDate() {
        return sleepStartDate;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public String getSleepTypeSecondName() {
        return sleepTypeSecondName;
    }

    /**
     * No setSleepTypeSecond exists. Only setSleepTypeSecondName does, so this getter returns null
     * unless the field was filled by deserialization or a field-level mapper.
     */
    public String getSleepTypeSecond() {
        return sleepTypeSecond;
    }

    public String getSumMins() {
        return sumMins;
    }

    public String getTemperatureNum() {
        return temperatureNum;
    }

    public String getTotalCholesterol() {
        return totalCholesterol;
    }

    public String getTriglycerides() {
        return triglycerides;
    }

    public String getTypeKcalValue() {
        return typeKcalValue;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightNum() {
        return weightNum;
    }

    /**
     * Setters store the argument as given. Null, an empty string or text that is not a number are
     * all accepted and later returned unchanged.
     */
    public void setAbnormalText(String abnormalText) {
        this.abnormalText = abnormalText;
    }

    public void setBloodGlucoseCode(String bloodGlucoseCode) {
        this.bloodGlucoseCode = bloodGlucoseCode;
    }

    public void setBloodGlucoseNum(String bloodGlucoseNum) {
        this.bloodGlucoseNum = bloodGlucoseNum;
    }

    public void setBloodPressureCode(String bloodPressureCode) {
        this.bloodPressureCode = bloodPressureCode;
    }

    public void setBodyFatRate(String bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    /**
     * The bean keeps a reference to the given meal object, so later changes to that object show
     * through getBreakfast. The other three meal setters behave the same way.
     */
    public void setBreakfast(BreakfastBean breakfast) {
        this.breakfast = breakfast;
    }

    /**
     * Stores the caller's list itself, not a copy. Adding to or clearing that list afterwards
     * changes what getChildBeanList returns.
     */
    public void setChildBeanList(List<HealthListBean.ChildBean> child) {
        this.child = child;
    }

    public void setChinesefood(ChinesefoodBean chinesefood) {
        this.chinesefood = chinesefood;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectDeviceTypeCode(String collectDeviceTypeCode) {
        this.collectDeviceTypeCode = collectDeviceTypeCode;
    }

    public void setCollectDeviceTypeName(String collectDeviceTypeName) {
        this.collectDeviceTypeName = collectDeviceTypeName;
    }

    public void setCountFoodEnergy(String countFoodEnergy) {
        this.countFoodEnergy = countFoodEnergy;
    }

    public void setDinner(DinnerBean dinner) {
        this.dinner = dinner;
    }

    public void setExtrameal(ExtramealBean extrameal) {
        this.extrameal = extrameal;
    }

    public void setFlagAbnormal(int flagAbnormal) {
        this.flagAbnormal = flagAbnormal;
    }

    public void setGlycosuriaLevelName(String glycosuriaLevelName) {
        this.glycosuriaLevelName = glycosuriaLevelName;
    }

    public void setGlycosuriaNum(String glycosuriaNum) {
        this.glycosuriaNum = glycosuriaNum;
    }

    public void setHeightNum(String heightNum) {
        this.heightNum = heightNum;
    }

    public void setHighLipoproteinCholesterol(String highLipoproteinCholesterol) {
        this.highLipoproteinCholesterol = highLipoproteinCholesterol;
    }

    public void setHighPressure(String highPressure) {
        this.highPressure = highPressure;
    }

    public void setHighPressureNum(String highPressureNum) {
        this.highPressureNum = highPressureNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Changing the type after the entry is shown has no visible effect until the adapter asks for
     * the view type again, for example after a notify call for that position.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLowLipoproteinCholesterol(String lowLipoproteinCholesterol) {
        this.lowLipoproteinCholesterol = lowLipoproteinCholesterol;
    }

    public void setLowPressureNum(String lowPressureNum) {
        this.lowPressureNum = lowPressureNum;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public void setMontionMetValue(String montionMetValue) {
        this.montionMetValue = montionMetValue;
    }

    public void setMontionTime(String montionTime) {
        this.montionTime = montionTime;
    }

    public void setMotionMinute(String motionMinute) {
        this.motionMinute = motionMinute;
    }

    public void setMotionTypeCode(String motionTypeCode) {
        this.motionTypeCode = motionTypeCode;
    }

    public void setMotionTypeKcalValue(String motionTypeKcalValue) {
        this.motionTypeKcalValue = motionTypeKcalValue;
    }

    public void setMotionTypeName(String motionTypeName) {
        this.motionTypeName = motionTypeName;
    }

    public void setPulseCode(String pulseCode) {
        this.pulseCode = pulseCode;
    }

    public void setPulseRateNum(String pulseRateNum) {
        this.pulseRateNum = pulseRateNum;
    }

    public void setPulseType(String pulseType) {
        this.pulseType = pulseType;
    }

    public void setPulseTypeName(String pulseTypeName) {
        this.pulseTypeName = pulseTypeName;
    }

    public void setPulseTypeSecond(String pulseTypeSecond) {
        this.pulseTypeSecond = pulseTypeSecond;
    }

    public void setPulseTypeSecondName(String pulseTypeSecondName) {
        this.pulseTypeSecondName = pulseTypeSecondName;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Only the int is stored. recordTimeTypeName stays as it was, so callers that change the type
     * should also call setRecordTimeTypeName.
     */
    public void setRecordTimeType(int recordTimeType) {
        this.recordTimeType = recordTimeType;
    }

    public void setRecordTimeTypeName(String recordTimeTypeName) {
        this.recordTimeTypeName = recordTimeTypeName;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSleepEndDate(String sleepEndDate) {
        this.sleepEndDate = sleepEndDate;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartDate(String sleepStartDate) {
        this.sleepStartDate = sleepStartDate;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSleepTypeSecondName(String sleepTypeSecondName) {
        this.sleepTypeSecondName = sleepTypeSecondName;
    }

    public void setSumMins(String sumMins) {
        this.sumMins = sumMins;
    }

    public void setTemperatureNum(String temperatureNum) {
        this.temperatureNum = temperatureNum;
    }

    public void setTotalCholesterol(String totalCholesterol) {
        this.totalCholesterol = totalCholesterol;
    }

    public void setTriglycerides(String triglycerides) {
        this.triglycerides = triglycerides;
    }

    public void setTypeKcalValue(String typeKcalValue) {
        this.typeKcalValue = typeKcalValue;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightNum(String weightNum) {
        this.weightNum = weightNum;
    }

    /**
     * Each meal slot may be null on its own. A bean can carry any mix of the four meals, and no
     * code requires any of them to be present.
     */
    private ChinesefoodBean chinesefood;
    private BreakfastBean breakfast;
    private ExtramealBean extrameal;
    private DinnerBean dinner;

    /**
     * The list elements are HealthListBean.ChildBean from another class, not the nested ChildBean
     * declared below. They are not interchangeable with it.
     */
    private List<HealthListBean.ChildBean> child;

    private String totalCholesterol;
    private String highLipoproteinCholesterol;
    private String lowLipoproteinCholesterol;
    private String triglycerides;
    /**
     * pulseCode is separate from pulseType and pulseTypeSecond, and its accessors only read or
     * assign it.
     */
    private String pulseCode;

    private String imgUrl;

    /**
     * The four meal classes, ChinesefoodBean, BreakfastBean, ExtramealBean and DinnerBean, declare
     * the same eleven members but share no supertype. Code handling any meal must therefore branch
     * on the concrete class, and a member added to one must be added to the other three for them
     * to stay matched.
     */
    public static class ChinesefoodBean implements Serializable {
        /**
         * The field name starts with a capital E, while its accessors use getEnergyFlagAbnormal
         * and setEnergyFlagAbnormal. A field-based mapper keys on "EnergyFlagAbnormal" and a
         * getter-based one on "energyFlagAbnormal", so keep the spelling as it stands unless every
         * producer changes with it.
         */
        private int EnergyFlagAbnormal;
        /**
         * Holds ChooseFoodBean items. The setter stores the given list itself, so the caller still
         * shares it after the call.
         */
        private List<ChooseFoodBean> foodArray;
        private String foodCode;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        private String oil;

        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        public List<ChooseFoodBean> getFoodArray() {
            return foodArray;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        /**
         * No this. prefix is needed because the parameter starts with a lowercase e and so does
         * not hide the capitalised field.
         */
        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        public void setFoodArray(List<ChooseFoodBean> foodArray) {
            this.foodArray = foodArray;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        /**
         * Energy, oil and salt each pair an int flag with a String abnormal text. They are set
         * independently, so setting a flag never fills or clears its text.
         */
        private String oilAbnormalText;
        private int oilFlagAbnormal;
        private String salt;
        private String saltAbnormalText;
        private int saltFlagAbnormal;


    }

    /**
     * Same member set and behaviour as ChinesefoodBean. Only the class name differs, and so does
     * the meal slot of the outer bean that holds it.
     */
    public static class BreakfastBean implements Serializable {
        private int EnergyFlagAbnormal;
        private List<ChooseFoodBean> foodArray;

        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        public List<ChooseFoodBean> getFoodArray() {
            return foodArray;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        public void setFoodArray(List<ChooseFoodBean> foodArray) {
            this.foodArray = foodArray;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        /**
         * Declared after the accessors. In Java, field placement has no effect on initialization
         * here, since all fields start at their defaults.
         */
        private String foodCode;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        private String oil;
        private String oilAbnormalText;

        private int oilFlagAbnormal;
        private String salt;
        private String saltAbnormalText;
        private int saltFlagAbnormal;


        /**
         * Unlike the other nested classes, this one does not implement Serializable. An instance
         * reachable from a serialized bean would make writeObject throw NotSerializableException.
         */
        public static class FoodArrayBean {
            private String dietMenuName;
            private String foodEnergy;
            private String foodUnitName;
            private String imgUrl;
            private String number;

            public String getDietMenuName() {
                return dietMenuName;
            }

            public String getFoodEnergy() {
                return foodEnergy;
            }

            public String getFoodUnitName() {
                return foodUnitName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getNumber() {
                return number;
            }

            /**
             * recordType is an int here, so it reads 0 when unset, unlike the String recordType of
             * ChildBean.
             */
            public int getRecordType() {
                return recordType;
            }

            public void setDietMenuName(String dietMenuName) {
                this.dietMenuName = dietMenuName;
            }

            public void setFoodEnergy(String foodEnergy) {
                this.foodEnergy = foodEnergy;
            }

            public void setFoodUnitName(String foodUnitName) {
                this.foodUnitName = foodUnitName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setRecordType(int recordType) {
                this.recordType = recordType;
            }

            /**
             * Declared after its accessors. It starts at 0 until setRecordType is called.
             */
            private int recordType;
        }

    }

    /**
     * Same eleven members as the other meal classes, here all declared before the accessors.
     */
    public static class ExtramealBean implements Serializable {
        private int EnergyFlagAbnormal;
        private List<ChooseFoodBean> foodArray;
        private String foodCode;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        private String oil;
        private String oilAbnormalText;
        private int oilFlagAbnormal;
        private String salt;
        private String saltAbnormalText;
        private int saltFlagAbnormal;


        /**
         * Returns the capitalised field. The same naming and key-matching rule applies as in
         * ChinesefoodBean.
         */
        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        public List<ChooseFoodBean> getFoodArray() {
            return foodArray;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        public void setFoodArray(List<ChooseFoodBean> foodArray) {
            this.foodArray = foodArray;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

    }

    /**
     * Mirrors the other meal classes member for member. Fields are split into two groups around
     * the accessors, with no effect on behaviour.
     */
    public static class DinnerBean implements Serializable {
        private int EnergyFlagAbnormal;
        private List<ChooseFoodBean> foodArray;
        private String foodCode;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        private String oil;

        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        public List<ChooseFoodBean> getFoodArray() {
            return foodArray;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        public void setFoodArray(List<ChooseFoodBean> foodArray) {
            this.foodArray = foodArray;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        /**
         * The three flags are int and read 0 when unset. Their texts are String and read null.
         */
        private String oilAbnormalText;
        private int oilFlagAbnormal;
        private String salt;
        private String saltAbnormalText;
        private int saltFlagAbnormal;

    }

    /**
     * Serializable, with every field a String, including flagAbnormal and recordType, which are
     * int in the outer class. This is a separate type from HealthListBean.ChildBean used by the
     * outer child list.
     */
    public static class ChildBean implements Serializable {
        private String abnormalText;

        public String getAbnormalText() {
            return abnormalText;
        }

        /**
         * allEndTime and allStratTime are plain strings. No code checks their format or order
         * against the sleep start and end fields.
         */
        public String getAllEndTime() {
            return allEndTime;
        }

        public String getAllStratTime() {
            return allStratTime;
        }

        public String getCode() {
            return code;
        }

        /**
         * Returned as text. Turning it into the int form used by the outer class needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        public String getFlagAbnormal() {
            return flagAbnormal;
        }

        /**
         * mins and minute are two distinct fields. Each getter returns only its own, and neither
         * is derived from the other.
         */
        public String getMins() {
            return mins;
        }

        public String getMinute() {
            return minute;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getSleepEndDate() {
            return sleepEndDate;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepStartDate() {
            return sleepStartDate;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public void setAbnormalText(String abnormalText) {
            this.abnormalText = abnormalText;
        }

        public void setAllEndTime(String allEndTime) {
            this.allEndTime = allEndTime;
        }

        public void setAllStratTime(String allStratTime) {
            this.allStratTime = allStratTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Accepts any String, with no check that it holds a number.
         */
        public void setFlagAbnormal(String flagAbnormal) {
            this.flagAbnormal = flagAbnormal;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public void setSleepEndDate(String sleepEndDate) {
            this.sleepEndDate = sleepEndDate;
        }

        public void setSleepEndTime(String sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepStartDate(String sleepStartDate) {
            this.sleepStartDate = sleepStartDate;
        }

        public void setSleepStartTime(String sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        /**
         * All fields start null and change only through their setters or deserialization.
         */
        private String allEndTime;
        private String allStratTime;
        private String code;
        private String flagAbnormal;
        private String mins;
        private String minute;
        private String recordDate;
        private String recordTime;
        private String recordType;
        private String sleepEndDate;
        private String sleepEndTime;
        private String sleepStartDate;
        private String sleepStartTime;
    }
}
