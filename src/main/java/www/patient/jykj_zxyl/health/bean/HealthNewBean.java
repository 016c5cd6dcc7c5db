/*
 * Holds one entry of the health feature list: its title, icon, links, display flags, reminder text
 * and voice settings. It also holds a nested record of the peripheral bound to the patient. All
 * state lives in private fields read and written through plain accessors, and no accessor checks
 * or converts its value, so each field is null until its setter runs and then holds whatever the
 * caller passed. The outer class does not implement Serializable, but its nested
 * BindingPeripheralBean does, so only the nested record can go through Java serialization on its
 * own.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

/**
 *健康义诊的列表bean类
 */

public class HealthNewBean {

    /**
     * 手环连接状态
     */
    private BindingPeripheralBean bindingPeripheral;

    /**
     * 切换页面link
     */
    private String choiceUrl;
    /**
     * 功能入口链接
     */
    private String entryPageLink;
    /**
     * 是否需要智能语音播报 0：否 1：是
     */
    private String flagIntelligentVoice;
    /**
     * 是否显示录入日期 0：否 1：是
     */
    private String flagRecordDate;
    /**
     * 检测项目功能编号
     */
    private String healthMonitorCode;
    /**
     * 健康指数的跳转link
     */
    private String healthTrendChartUrl;
    /**
     * 功能icon
     */
    private String iconUrl;
    /**
     * 智能语音播报内容
     */
    private String intelligentVoiceContent;
    /**
     * 返回内容链接类型 0：不跳转链接 1：h5 2：原生（暂只支持体征录入）
     */
    private String linkType;
    /**
     * 档位图片地址
     */
    private String ratingLevelImgUrl;
    /**
     * 底部提醒文字类型
     */
    private String reminderType;
    /**
     * 底部提醒文字返回内容格式：{"name":"西药","value":"reminder.example/showmedicine.do?doctorCode=xxx&code=xxx"}
     */
    private String reminderUrl;
    /**
     * 功能标题
     */
    private String title;

    /**
     * Returns the nested peripheral record as stored, not a copy, so changes made through the
     * returned object show up in this bean; it is null until setBindingPeripheral runs.
     */
    public BindingPeripheralBean getBindingPeripheral(){
        return bindingPeripheral;
    }
    /**
     * Stores the reference given; passing null clears the peripheral record.
     */
    public void setBindingPeripheral(BindingPeripheralBean bindingPeripheral){
        this.bindingPeripheral = bindingPeripheral;
    }

    /**
     * choiceUrl, entryPageLink, healthTrendChartUrl, iconUrl and ratingLevelImgUrl are all stored
     * as given and none is checked for form, so code that loads them must handle null and
     * malformed text.
     */
    public String getChoiceUrl() {
        return choiceUrl;
    }

    public void setChoiceUrl(String choiceUrl) {
        this.choiceUrl = choiceUrl;
    }

    public String getEntryPageLink() {
        return entryPageLink;
    }

    public void setEntryPageLink(String entryPageLink) {
        this.entryPageLink = entryPageLink;
    }

    /**
     * The flag is a String, not a boolean, so test it with "1".equals(getFlagIntelligentVoice()),
     * which also gives false when the field is null; == compares references and can miss an equal
     * string built at run time.
     */
    public String getFlagIntelligentVoice() {
        return flagIntelligentVoice;
    }

    public void setFlagIntelligentVoice(String flagIntelligentVoice) {
        this.flagIntelligentVoice = flagIntelligentVoice;
    }

    /**
     * Same string-flag rule as the voice flag: text "0" or "1" per the field comment, null until
     * set.
     */
    public String getFlagRecordDate() {
        return flagRecordDate;
    }

    public void setFlagRecordDate(String flagRecordDate) {
        this.flagRecordDate = flagRecordDate;
    }

    /**
     * healthMonitorCode is text, so matching an entry by it needs equals rather than ==.
     */
    public String getHealthMonitorCode() {
        return healthMonitorCode;
    }

    public void setHealthMonitorCode(String healthMonitorCode) {
        this.healthMonitorCode = healthMonitorCode;
    }

    public String getHealthTrendChartUrl() {
        return healthTrendChartUrl;
    }

    public void setHealthTrendChartUrl(String healthTrendChartUrl) {
        this.healthTrendChartUrl = healthTrendChartUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Nothing here ties this text to flagIntelligentVoice; a bean can carry voice content while
     * the flag is "0".
     */
    public String getIntelligentVoiceContent() {
        return intelligentVoiceContent;
    }

    public void setIntelligentVoiceContent(String intelligentVoiceContent) {
        this.intelligentVoiceContent = intelligentVoiceContent;
    }

    /**
     * Holds "0", "1" or "2" as text per the field comment; branch on it with string equals, or
     * parse it with Integer.parseInt, which throws NumberFormatException on null or empty text.
     */
    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getRatingLevelImgUrl() {
        return ratingLevelImgUrl;
    }

    public void setRatingLevelImgUrl(String ratingLevelImgUrl) {
        this.ratingLevelImgUrl = ratingLevelImgUrl;
    }

    /**
     * reminderType and reminderUrl are independent strings; neither setter checks or updates the
     * other.
     */
    public String getReminderType() {
        return reminderType;
    }

    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }

    /**
     * Returns the raw JSON text described in the field comment, an object with name and value
     * keys; the caller must parse it to get the label and the link, and nothing here checks that
     * it is well formed.
     */
    public String getReminderUrl() {
        return reminderUrl;
    }

    public void setReminderUrl(String reminderUrl) {
        this.reminderUrl = reminderUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Describes one peripheral bound to a patient, with keys as in the sample below. Being static,
     * it keeps no reference to an outer HealthNewBean and can be built on its own. It implements
     * Serializable with no declared serialVersionUID, so the JVM computes one from the class
     * shape, and adding or removing a field changes that value.
     */
    public static class BindingPeripheralBean implements Serializable{
        /**
         * bindingCode : be54d43c005b4bdc87c15122f43a35aa
         * bindingTimes : 2018-03-29 10:41:20
         * deviceName : Me2
         * deviceVersion : 12
         * filePath : /data/www/wxnewyljt/public/group/upload/doctorImages/78667dce23944717b6a60bea5a534ddf.png
         * imgCode : 54e787d3c1eeb9cc
         * patientCode : 8a7c9537597ae9bf
         * peripheralCode : d8c956cbbaa331f9
         * peripheralName : 谱蕾视通MRE6000a
         * peripheralType : 1
         * peripheralTypeName : 无
         */

        private String bindingCode;
        /**
         * bindingTimes holds the binding time as formatted text, not a date type, so ordering or
         * comparing bindings needs parsing first.
         */
        private String bindingTimes;
        /**
         * deviceAddress has an accessor pair but does not appear among the sample keys above; it
         * stays null unless set.
         */
        private String deviceAddress;
        private String deviceName;
        private String deviceVersion;
        /**
         * filePath holds the path string exactly as it is passed in; nothing here turns it into an
         * address a client can load.
         */
        private String filePath;
        private String imgCode;
        private String patientCode;
        private String peripheralCode;
        private String peripheralName;
        /**
         * peripheralType is kept as a String even where the sample shows digits, and
         * peripheralTypeName carries its display text.
         */
        private String peripheralType;
        private String peripheralTypeName;

        public String getBindingCode() {
            return bindingCode;
        }

        public void setBindingCode(String bindingCode) {
            this.bindingCode = bindingCode;
        }

        public String getBindingTimes() {
            return bindingTimes;
        }

        public void setBindingTimes(String bindingTimes) {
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

        public String getPeripheralType() {
            return peripheralType;
        }

        public void setPeripheralType(String peripheralType) {
            this.peripheralType = peripheralType;
        }

        public String getPeripheralTypeName() {
            return peripheralTypeName;
        }

        public void setPeripheralTypeName(String peripheralTypeName) {
            this.peripheralTypeName = peripheralTypeName;
        }
    }
}
