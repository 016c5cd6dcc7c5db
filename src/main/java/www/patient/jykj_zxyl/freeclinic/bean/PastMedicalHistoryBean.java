/*
 * Pairs a title and a content text with a list of Integer values, each stored and returned
 * directly by its accessor.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

import java.util.List;

public class PastMedicalHistoryBean {
    private String content;
    private String title;
    /**
     * The getter returns and the setter keeps the same list reference, so changes made through
     * either side are shared; the list is null until set.
     */
    private List<Integer> imageList;

    public String getContent() {
        return content;
    }

    public List<Integer> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
