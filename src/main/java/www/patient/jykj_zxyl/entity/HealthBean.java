/*
 * Holds one health item as flat fields plus optional nested readings. The nested static classes
 * give shapes for readings. BloodPressureBean and SphygmusBean carry only a pair of times and
 * values strings, while MedicineBean and SphygmusBloodBean also carry binding and peripheral
 * details. HealthBean uses MedicineBean for both its sphygmus and medicine fields, and takes its
 * sphygmusBlood type from HealthListBean rather than from the nested class of the same name. Every
 * class is a mutable bean with no logic, so fields stay null or zero until set.
 */
package www.patient.jykj_zxyl.entity;

import www.patient.jykj_zxyl.base.base_bean.HealthListBean;

public class HealthBean {
    /**
     * Held as a plain int with no range check, and 0 until set.
     */
    private int color;
    /**
     * data, name, time, type and unit are free strings. Nothing here parses or validates them, so
     * any format rules belong to whoever sets them.
     */
    private String data;
    private String name;
    private String time;
    private String type;
    private String unit;
    private int ivSrc;

    /**
     * Holds only the times and values strings, both raw text, and any splitting or parsing is left
     * to the caller.
     */
    private BloodPressureBean bloodPressure;
    /**
     * Typed as MedicineBean, the same type as medicine, so it carries the binding and peripheral
     * fields as well as times and values. The nested SphygmusBean is a different type and cannot
     * be stored here.
     */
    private MedicineBean sphygmus;
    private MedicineBean medicine;
    /**
     * Uses HealthListBean.SphygmusBloodBean from the base_bean package. The nested
     * HealthBean.SphygmusBloodBean below is a distinct type with the same simple name, so check
     * which one an import or reference picks.
     */
    private HealthListBean.SphygmusBloodBean sphygmusBlood;

    /**
     * Defaults to 0 until set, so an unset status reads the same as a real 0.
     */
    private int status;
    private String healthyUrl;//地址

    public BloodPressureBean getBloodPressure() {
        return bloodPressure;
    }

    public int getColor() {
        return color;
    }

    public String getData() {
        return data;
    }

    public String getHealthyUrl() {
        return healthyUrl;
    }

    public int getIvSrc() {
        return ivSrc;
    }

    public MedicineBean getMedicine() {
        return medicine;
    }

    public String getName() {
        return name;
    }

    public MedicineBean getSphygmus() {
        return sphygmus;
    }

    /**
     * Returns the HealthListBean type, so callers need that import and not the nested class.
     */
    public HealthListBean.SphygmusBloodBean getSphygmusBlood() {
        return sphygmusBlood;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setBloodPressure(BloodPressureBean bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Stores the address as given, null included.
     */
    public void setHealthyUrl(String healthyUrl) {
        this.healthyUrl = healthyUrl;
    }

    public void setIvSrc(int ivSrc) {
        this.ivSrc = ivSrc;
    }

    public void setMedicine(MedicineBean medicine) {
        this.medicine = medicine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSphygmus(MedicineBean sphygmus) {
        this.sphygmus = sphygmus;
    }

    public void setSphygmusBlood(HealthListBean.SphygmusBloodBean sphygmusBlood) {
        this.sphygmusBlood = sphygmusBlood;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Smallest reading shape: one times string and one values string, both null until set.
     */
    public static class BloodPressureBean {

        private String times;
        private String values;

        public String getTimes() {
            return times;
        }

        public String getValues() {
            return values;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * A reading tied to a bound peripheral. It has every field of the nested SphygmusBloodBean
     * plus a name, but the two types are not related, so copying between them must be done field
     * by field.
     */
    public static class MedicineBean {

        /**
         * A binding code string; nothing checks it against bindingTimes or patientCode.
         */
        private String bindingCode;
        /**
         * bindingTimes is a long while times stays a String, so the two are read differently.
         * bindingTimes is 0 until set.
         */
        private long bindingTimes;
        private String deviceAddress;
        private String deviceName;
        private String deviceVersion;
        /**
         * The file path and image code are plain strings, and this class never touches files.
         */
        private String filePath;
        private String imgCode;
        private String name;
        private String patientCode;
        private String peripheralCode;
        private String peripheralName;
        /**
         * peripheralType is an int code that defaults to 0. peripheralTypeName is stored
         * separately, and nothing keeps the two in step.
         */
        private int peripheralType;
        private String peripheralTypeName;
        /**
         * times and values are raw strings, and no format is enforced here.
         */
        private String times;
        private String values;

        public String getBindingCode() {
            return bindingCode;
        }

        public long getBindingTimes() {
            return bindingTimes;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getImgCode() {
            return imgCode;
        }

        public String getName() {
            return name;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getPeripheralCode() {
            return peripheralCode;
        }

        public String getPeripheralName() {
            return peripheralName;
        }

        public int getPeripheralType() {
            return peripheralType;
        }

        public String getPeripheralTypeName() {
            return peripheralTypeName;
        }

        public String getTimes() {
            return times;
        }

        public String getValues() {
            return values;
        }

        public void setBindingCode(String bindingCode) {
            this.bindingCode = bindingCode;
        }

        public void setBindingTimes(long bindingTimes) {
            this.bindingTimes = bindingTimes;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setPeripheralCode(String peripheralCode) {
            this.peripheralCode = peripheralCode;
        }

        public void setPeripheralName(String peripheralName) {
            this.peripheralName = peripheralName;
        }

        /**
         * Takes any int, with no check against known types.
         */
        public void setPeripheralType(int peripheralType) {
            this.peripheralType = peripheralType;
        }

        public void setPeripheralTypeName(String peripheralTypeName) {
            this.peripheralTypeName = peripheralTypeName;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * Holds the same two strings as BloodPressureBean but is a separate type, so one cannot be
     * assigned to the other.
     */
    public static class SphygmusBean {
        private String times;
        private String values;

        public String getTimes() {
            return times;
        }

        public String getValues() {
            return values;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * Has the same fields as MedicineBean minus name, and is not the type that
     * HealthBean.sphygmusBlood holds.
     */
    public static class SphygmusBloodBean {

        private String bindingCode;
        /**
         * A long that stays 0 until set, like MedicineBean.bindingTimes.
         */
        private long bindingTimes;
        private String deviceAddress;
        private String deviceName;
        private String deviceVersion;
        private String filePath;
        private String imgCode;
        private String patientCode;
        private String peripheralCode;
        private String peripheralName;
        /**
         * An int code that stays 0 until set; peripheralTypeName is set on its own.
         */
        private int peripheralType;
        private String peripheralTypeName;
        private String times;
        private String values;

        public String getBindingCode() {
            return bindingCode;
        }

        public long getBindingTimes() {
            return bindingTimes;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getImgCode() {
            return imgCode;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getPeripheralCode() {
            return peripheralCode;
        }

        public String getPeripheralName() {
            return peripheralName;
        }

        public int getPeripheralType() {
            return peripheralType;
        }

        public String getPeripheralTypeName() {
            return peripheralTypeName;
        }

        public String getTimes() {
            return times;
        }

        public String getValues() {
            return values;
        }

        public void setBindingCode(String bindingCode) {
            this.bindingCode = bindingCode;
        }

        public void setBindingTimes(long bindingTimes) {
            this.bindingTimes = bindingTimes;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setPeripheralCode(String peripheralCode) {
            this.peripheralCode = peripheralCode;
        }

        public void setPeripheralName(String peripheralName) {
            this.peripheralName = peripheralName;
        }

        /**
         * No range check, so any int is stored.
         */
        public void setPeripheralType(int peripheralType) {
            this.peripheralType = peripheralType;
        }

        public void setPeripheralTypeName(String peripheralTypeName) {
            this.peripheralTypeName = peripheralTypeName;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }
}
