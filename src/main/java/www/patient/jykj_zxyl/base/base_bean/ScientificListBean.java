/*
 * Serializable record for one list entry, exposed through plain getters and setters. It holds
 * brief text, a title, a link, a doctor code, an id, a flag, and creator and updater names with
 * their dates. Setters store values unchanged, and nothing is derived between fields.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class ScientificListBean implements Serializable{

    private String brief;
    /**
     * createDate and updateDate are long numbers rather than text, so they start at 0 and, unlike
     * the String fields, never read as null.
     */
    private long createDate;
    private String createMan;
    private String doctorCode;
    /**
     * flagDel is an int that the bean never interprets; it reads 0 until setFlagDel is called.
     */
    private int flagDel;
    /**
     * id is a primitive int, so a bean that was never given one reports id 0, which callers cannot
     * tell apart from a real id of 0.
     */
    private int id;
    private String link;
    private String title;
    private long updateDate;
    private String updateMan;

    public String getBrief() {
        return brief;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }
}
