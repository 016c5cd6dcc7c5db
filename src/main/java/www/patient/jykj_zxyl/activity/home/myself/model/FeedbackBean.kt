/*
 * Carries one feedback type entry and lets it travel between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. A field added, removed or
 * reordered in one must be changed the same way in the other, or every later field is read from
 * the wrong position.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty constructor is needed because createFromParcel builds a blank bean and then assigns
 * each field.
 */
class FeedbackBean() : Parcelable {
    var feedbackTypeId: Int = 0
    var userUseType: Int = 0
    var feedbackType: Int = 0
    var feedbackTypeName: String = ""
    var feedbackTypeSpell: String = ""
    var upTypeId: Int = 0
    var sort: Int = 0
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // A marker value is written, followed by the fields in order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeInt(feedbackTypeId)
        parcel.writeInt(userUseType)
        parcel.writeInt(feedbackType)
        parcel.writeString(feedbackTypeName)
        parcel.writeString(feedbackTypeSpell)
        parcel.writeInt(upTypeId)
        parcel.writeInt(sort)
    }

    override fun toString(): String {
        return "FeedbackBean{feedbackTypeId=$feedbackTypeId, userUseType=$userUseType, feedbackType=$feedbackType, feedbackTypeName='$feedbackTypeName', feedbackTypeSpell='$feedbackTypeSpell', upTypeId=$upTypeId, sort=$sort}"
    }

    companion object CREATOR : Parcelable.Creator<FeedbackBean> {
        override fun createFromParcel(parcel: Parcel): FeedbackBean {
            // Consumes the marker so reads match writes, then reads the fields in the order
            // they were written.
            parcel.readInt()
            val bean = FeedbackBean()
            bean.feedbackTypeId = parcel.readInt()
            bean.userUseType = parcel.readInt()
            bean.feedbackType = parcel.readInt()
            // A null string read back becomes an empty string, which matches the field's default.
            bean.feedbackTypeName = parcel.readString() ?: ""
            bean.feedbackTypeSpell = parcel.readString() ?: ""
            bean.upTypeId = parcel.readInt()
            bean.sort = parcel.readInt()
            return bean
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<FeedbackBean?> {
            return arrayOfNulls(size)
        }
    }

}
