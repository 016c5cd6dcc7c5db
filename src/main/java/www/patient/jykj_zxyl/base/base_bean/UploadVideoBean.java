/*
 * Carries the result list of a video upload. Each entry pairs a cover picture path with the video
 * path as strings set through plain setters.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.ArrayList;

public class UploadVideoBean {

    /**
     * Null until setUrlList is called. The getter returns the same ArrayList, not a copy.
     */
    private ArrayList<UrlListDTO> urlList;

    public ArrayList<UrlListDTO> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<UrlListDTO> urlList) {
        this.urlList = urlList;
    }

    public static class UrlListDTO {
        /**
         * 图片路径
         */
        private String cover;
        /**
         * 视频路径
         */
        private String url;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
