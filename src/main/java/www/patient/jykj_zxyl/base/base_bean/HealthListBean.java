/*
 * Holds one row of a blood pressure list: the reading's time, value, kind and unit as text, three
 * int fields for an image source, a status and a color, and an optional SphygmusBloodBean
 * describing the device behind it. Accessors only store and return fields, and nothing validates
 * or derives any value. Int fields start at 0 and object fields at null until a setter runs.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 血压记录Bean
 */


public class HealthListBean {

    private String time; //时间

    /**
     * Kept as text and separate from unit, and no method here joins or parses the two.
     */
    private String data; //血压值

    private String type; //血压类型 舒张与收缩  另外还有指数和脉搏

    private String unit; //血压单位 mmhg

    private int ivSrc;  //图片来源

    /**
     * Like ivSrc and color, an unset status reads as 0, which cannot be told apart from a status
     * explicitly set to 0. The class defines no constants for the states.
     */
    private int status; //血压状态 (偏高 正常 偏低)


    /**
     * May stay null, since nothing requires this setter before the bean is used, so code reading
     * device details has to check it first.
     */
    private SphygmusBloodBean  sphygmusBlood; //具体设备属性

    private   int    color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIvSrc() {
        return ivSrc;
    }

    public void setIvSrc(int ivSrc) {
        this.ivSrc = ivSrc;
    }

    public SphygmusBloodBean getSphygmusBlood() {
        return sphygmusBlood;
    }

    public void setSphygmusBlood(SphygmusBloodBean sphygmusBlood) {
        this.sphygmusBlood = sphygmusBlood;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so it can be created without an outer HealthListBean and attached later through
     * setSphygmusBlood.
     */
    public static class SphygmusBloodBean {
        private String bindingCode;
        /**
         * The only long field. It is stored as given, with no unit or epoch conversion here, while
         * times beside it is a String.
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
         * A numeric type code paired with peripheralTypeName. Setting one does not update the
         * other, so the two can disagree.
         */
        private int peripheralType;
        private String peripheralTypeName;
        private String times;
        private String values;

        public String getBindingCode() {
            return bindingCode;
        }

        public void setBindingCode(String bindingCode) {
            this.bindingCode = bindingCode;
        }

        public long getBindingTimes() {
            return bindingTimes;
        }

        public void setBindingTimes(long bindingTimes) {
            this.bindingTimes = bindingTimes;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public String getPeripheralCode() {
            return peripheralCode;
        }

        public void setPeripheralCode(String peripheralCode) {
            this.peripheralCode = peripheralCode;
        }

        public String getPeripheralName() {
            return peripheralName;
        }

        public void setPeripheralName(String peripheralName) {
            this.peripheralName = peripheralName;
        }

        public int getPeripheralType() {
            return peripheralType;
        }

        public void setPeripheralType(int peripheralType) {
            this.peripheralType = peripheralType;
        }

        public String getPeripheralTypeName() {
            return peripheralTypeName;
        }

        public void setPeripheralTypeName(String peripheralTypeName) {
            this.peripheralTypeName = peripheralTypeName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }
}
