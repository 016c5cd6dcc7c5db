package www.patient.jykj_zxyl.base.base_db.entity;

/**
 * What was done with a medical-record message (table medical_ope_entity, keyed by the message id):
 * messageOpe 1 for done, 0 for failed.
 */
public class MedicalOpeEntity {

    private String messageId;
    private int messageType;
    private int messageOpe;

    public MedicalOpeEntity() {
    }

    public MedicalOpeEntity(String messageId, int messageType, int messageOpe) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageOpe = messageOpe;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageOpe() {
        return messageOpe;
    }

    public void setMessageOpe(int messageOpe) {
        this.messageOpe = messageOpe;
    }
}
