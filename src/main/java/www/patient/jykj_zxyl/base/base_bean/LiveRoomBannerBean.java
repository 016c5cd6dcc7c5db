/*
 * Describes one banner with a content link, a file path, a display link and an int sort value; it
 * is Serializable and does no checks.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class LiveRoomBannerBean implements Serializable {
    private String contentUrl;
    private String filePath;
    /**
     * sort defaults to 0 when never set, and nothing in this class orders banners by it.
     */
    private int    sort;
    private String viewBannerUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSort() {
        return sort;
    }

    public String getViewBannerUrl() {
        return viewBannerUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setViewBannerUrl(String viewBannerUrl) {
        this.viewBannerUrl = viewBannerUrl;
    }
}
