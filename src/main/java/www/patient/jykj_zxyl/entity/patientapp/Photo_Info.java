package www.patient.jykj_zxyl.entity.patientapp;

import java.io.Serializable;

/**
 * One picture of a form or record: its id ("ADDPHOTO" marks the add tile of a picture grid) and
 * its URL or local path.
 */
public class Photo_Info implements Serializable {
    private String photoID;
    private String photoUrl;
    /** A picture sent inline as Base64; the record screens show it when no URL is set. */
    private String photo;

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
}
