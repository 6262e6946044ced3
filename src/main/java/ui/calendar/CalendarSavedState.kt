/*
 * Keeps a calendar view's selected date across state saving by writing the Calendar as a
 * Serializable after the parent state and reading it back in the same order.
 */
package ui.calendar

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import java.util.Calendar

class CalendarSavedState : View.BaseSavedState {

    var selectedDate: Calendar? = null

    constructor(source: Parcel) : super(source) {
        // A null or non-Calendar value read here leaves selectedDate null.
        selectedDate = source.readSerializable() as? Calendar
    }

    constructor(selectedDate: Calendar?, superState: Parcelable?) : super(superState) {
        this.selectedDate = selectedDate
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSerializable(selectedDate)
    }

    class SavedStateCreator : Parcelable.Creator<CalendarSavedState> {
        override fun createFromParcel(parcel: Parcel): CalendarSavedState = CalendarSavedState(parcel)
        override fun newArray(size: Int): Array<CalendarSavedState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable unmarshalling looks up.
         */
        @JvmField
        val CREATOR = SavedStateCreator()
    }
}
