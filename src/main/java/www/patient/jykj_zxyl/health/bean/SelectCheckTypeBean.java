/*
 * Holds one checklist type with its id, code, name and int deletion flag, plus a boolean flagCheck
 * that defaults to false and is read through isFlagCheck.
 */
package www.patient.jykj_zxyl.health.bean;

public class SelectCheckTypeBean {
    private int checklistId;
    private String checklistTypeCode;
    private String checklistTypeName;
    private int flagDel;
    /**
     * flagCheck is plain state on the object; setFlagCheck changes only this instance and nothing
     * else reads or resets it here.
     */
    private boolean flagCheck;

    public int getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(int checklistId) {
        this.checklistId = checklistId;
    }

    public String getChecklistTypeCode() {
        return checklistTypeCode;
    }

    public void setChecklistTypeCode(String checklistTypeCode) {
        this.checklistTypeCode = checklistTypeCode;
    }

    public String getChecklistTypeName() {
        return checklistTypeName;
    }

    public void setChecklistTypeName(String checklistTypeName) {
        this.checklistTypeName = checklistTypeName;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public boolean isFlagCheck() {
        return flagCheck;
    }

    public void setFlagCheck(boolean flagCheck) {
        this.flagCheck = flagCheck;
    }
}
