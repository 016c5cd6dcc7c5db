/*
 * Holds one banner entry as plain get/set pairs: strings for its target, target parameters, icon
 * and title, and an int type. The class is not Serializable and does no checks, so type reads 0
 * when never set, which is the value its comment gives for a plain link.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * 首页推荐的Banner
 */
public class BannerBean {
    private String contentUrl;//跳转地址（如为微信小程序，为空）
    private String contentUrlParams;//小程序
    private String iconUrl;//图标地址
    private String title;//标题
    private int type;//是否为微信小程序（0普通链接，1微信小程序）

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentUrlParams() {
        return contentUrlParams;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setContentUrlParams(String contentUrlParams) {
        this.contentUrlParams = contentUrlParams;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
