/*
 * Holds an order card's values as text, read through getters only and never changed here.
 */
package www.patient.jykj_zxyl.base.base_bean;

/** The order card a chat sends on entry (the chat screen's "orderJson" extra). */
public class OrderMessage {
    private String messageType;
    private String receiveTime;
    private String endTime;
    private String appointMentProject;
    /**
     * A count held as text. Doing arithmetic with it means parsing first, which fails on null or
     * non-numeric text.
     */
    private String surplusTimes;
    /**
     * Text kept as given. Nothing here checks it against any fixed set of values.
     */
    private String patientType;

    public String getMessageType() {
        return messageType;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAppointMentProject() {
        return appointMentProject;
    }

    public String getSurplusTimes() {
        return surplusTimes;
    }

    public String getPatientType() {
        return patientType;
    }
}
