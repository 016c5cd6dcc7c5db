package www.patient.jykj_zxyl.base.base_bean;

/**
 * One tile of a picture grid: its id ("ADDPHOTO" marks the add tile), its remote URL or local
 * path, an optional Base64 picture, and whether a local video was already compressed.
 */
public class ImageInfoBean {
    private String photoID;
    private String photoUrl;
    private String photo;
    private boolean compress;

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}
