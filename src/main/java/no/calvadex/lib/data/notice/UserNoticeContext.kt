/*
 * Lets the enum travel in a Parcel by writing its constant name and reading it back by name.
 */
package no.calvadex.lib.data.notice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class UserNoticeContext : Parcelable {
    Travel,
    Ticket,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<UserNoticeContext> {
        /**
         * valueOf throws IllegalArgumentException for a name that is not a constant, and !! throws
         * if the string read is null.
         */
        override fun createFromParcel(parcel: Parcel): UserNoticeContext = UserNoticeContext.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<UserNoticeContext?> = arrayOfNulls(size)
    }
}
