/*
 * Plain data holder for one message reminder, filled from the parsed list response and read by the
 * list adapter; each field has only a getter and a setter, with no logic.
 */
package www.patient.jykj_zxyl.activity.news.bean;

public class MessageList {

    /**
     * detailsID : 123eb4779f665e71165c951b58218dc2
     * flagMsgRead : 0
     * msgContent : 测试1God86483
     * msgTitle : 测试1
     * msgType : 1
     * operCode : string
     * pushMsgType : 5
     * pushParm : string
     * reminderId : 1662599009000
     * sendMsgDate : 2019-02-18 11:14:00
     * senderUserName : string
     */

    private String detailsID;
    /**
     * Numeric read flag; nothing in this class interprets its values.
     */
    private int flagMsgRead;
    private String msgContent;
    private String msgTitle;
    private int msgType;
    private String operCode;
    /**
     * Kept as text because the adapter switches on string literals such as "3" and "98", so the
     * exact characters matter, not a numeric value.
     */
    private String pushMsgType;
    /**
     * The adapter reads this in two ways depending on the category: it compares it with "true" to
     * pick an index, or appends it to the 分享医生： label.
     */
    private String pushParm;
    /**
     * The argument handed to most of the adapter's navigation calls; it is not among the sample
     * fields listed above.
     */
    private String pushParmCode;
    /**
     * long because values such as the sample 1662599009000 exceed the int maximum of 2147483647.
     */
    private long reminderId;
    /**
     * Kept as text and shown exactly as received; nothing here parses it as a date.
     */
    private String sendMsgDate;
    private String senderUserName;
    private String userLogoUrl;

    public String getDetailsID() {
        return detailsID;
    }

    public int getFlagMsgRead() {
        return flagMsgRead;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOperCode() {
        return operCode;
    }

    public String getPushMsgType() {
        return pushMsgType;
    }

    public String getPushParm() {
        return pushParm;
    }

    public String getPushParmCode() {
        return pushParmCode;
    }

    public long getReminderId() {
        return reminderId;
    }

    public String getSendMsgDate() {
        return sendMsgDate;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setDetailsID(String detailsID) {
        this.detailsID = detailsID;
    }

    public void setFlagMsgRead(int flagMsgRead) {
        this.flagMsgRead = flagMsgRead;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOperCode(String operCode) {
        this.operCode = operCode;
    }

    public void setPushMsgType(String pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public void setPushParm(String pushParm) {
        this.pushParm = pushParm;
    }

    public void setPushParmCode(String pushParmCode) {
        this.pushParmCode = pushParmCode;
    }

    public void setReminderId(long reminderId) {
        this.reminderId = reminderId;
    }

    public void setSendMsgDate(String sendMsgDate) {
        this.sendMsgDate = sendMsgDate;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }
}
