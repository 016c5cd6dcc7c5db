package www.patient.jykj_zxyl.activity.home.myself.model

import android.os.Parcel
import android.os.Parcelable

class FeedbackBean() : Parcelable {
    var feedbackTypeId: Int = 0
    var userUseType: Int = 0
    var feedbackType: Int = 0
    var feedbackTypeName: String = ""
    var feedbackTypeSpell: String = ""
    var upTypeId: Int = 0
    var sort: Int = 0
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; the fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun toString(): String {
        return "FeedbackBean{feedbackTypeId=$feedbackTypeId, userUseType=$userUseType, feedbackType=$feedbackType, feedbackTypeName='$feedbackTypeName', feedbackTypeSpell='$feedbackTypeSpell', upTypeId=$upTypeId, sort=$sort}"
    }

    /**
     * Must stay named CREATOR: Android looks up a static field of that name, which Kotlin
     * generates from the companion.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackBean> {
        override fun createFromParcel(parcel: Parcel): FeedbackBean {
            // Consumes the marker so reads match writes; the bean returned holds only defaults, 0
            // and "".
            parcel.readInt()
            return FeedbackBean()
        }

        override fun newArray(size: Int): Array<FeedbackBean?> {
            return arrayOfNulls(size)
        }
    }

}
