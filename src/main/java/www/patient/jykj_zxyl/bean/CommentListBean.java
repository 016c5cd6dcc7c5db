/*
 * One selectable comment label, with an id, display content and the type codes that came with it,
 * plus a local selection flag. Only the flag is changed from outside through setSelete, so
 * toggling it on a shared instance affects every list that holds that instance.
 */
package www.patient.jykj_zxyl.bean;

public class CommentListBean {
    private String id;
    private String content;
    private String app_type;
    private String business_type_name;
    private String business_type;
    /**
     * The accessors are named isSelete and setSelete, so the bean property is selete while the
     * field is isSelete; it defaults to false.
     */
    private  boolean isSelete;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    /**
     * Only the flag changes, and all the other fields stay as they were received.
     */
    public void setSelete(boolean selete) {
        isSelete = selete;
    }
}
