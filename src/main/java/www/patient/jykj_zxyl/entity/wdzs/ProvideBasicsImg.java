package www.patient.jykj_zxyl.entity.wdzs;

/** One picture to preview: a network URL, or a local resource id written as digits. */
public class ProvideBasicsImg {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
