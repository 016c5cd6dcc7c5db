/*
 * Carries three lists of URL strings, with package-private fields and plain accessors, and a
 * toString that prints all three.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class EgcFileUploadBean {

    List<String> urlList;
    List<String> bigJpgUrl;
    List<String> pdfUrlList;
    public List<String> getBigJpgUrl() {
        return bigJpgUrl;
    }

    public void setBigJpgUrl(List<String> bigJpgUrl) {
        this.bigJpgUrl = bigJpgUrl;
    }

    public List<String> getPdfUrlList() {
        return pdfUrlList;
    }

    public void setPdfUrlList(List<String> pdfUrlList) {
        this.pdfUrlList = pdfUrlList;
    }
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    @Override
    public String toString() {
        // String concatenation calls each list's toString, and a null list prints as null, e.g.
        // EgcFileUploadBean{urlList=null, bigJpgUrl=[a], pdfUrlList=null}.
        return "EgcFileUploadBean{" +
                "urlList=" + urlList +
                ", bigJpgUrl=" + bigJpgUrl +
                ", pdfUrlList=" + pdfUrlList +
                '}';
    }
}
