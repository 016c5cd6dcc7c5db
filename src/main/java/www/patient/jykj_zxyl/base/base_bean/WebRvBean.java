/*
 * Describes one web link entry, with its link, title, types and agreement state, as strings that
 * Android components can pass to each other as a Parcelable. Writing and reading must walk the
 * seven fields in the same order, because a Parcel stores values by position and not by name.
 */
package www.patient.jykj_zxyl.base.base_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebRvBean implements Parcelable {
    private String app_type;
    private String agreementState;
    private String business_type;
    private String linkUrl;
    private String business_type_name;
    private String type;
    private String title;

    /**
     * This protected constructor is the only one. Outside the package and its subclasses,
     * instances therefore come from CREATOR rebuilding a parcel, and these reads must follow the
     * exact order used in writeToParcel.
     */
    protected WebRvBean(Parcel in) {
        app_type = in.readString();
        agreementState = in.readString();
        business_type = in.readString();
        linkUrl = in.readString();
        business_type_name = in.readString();
        type = in.readString();
        title = in.readString();
    }

    public String getAgreementState() {
        return agreementState;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAgreementState(String agreementState) {
        this.agreementState = agreementState;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The Android framework uses this to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<WebRvBean> CREATOR = new Creator<WebRvBean>() {
        @Override
        public WebRvBean createFromParcel(Parcel in) {
            return new WebRvBean(in);
        }

        @Override
        public WebRvBean[] newArray(int size) {
            return new WebRvBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor or another special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor.
        // Otherwise every later field is read into the wrong variable.
        dest.writeString(app_type);
        dest.writeString(agreementState);
        dest.writeString(business_type);
        dest.writeString(linkUrl);
        dest.writeString(business_type_name);
        dest.writeString(type);
        dest.writeString(title);
    }
}
