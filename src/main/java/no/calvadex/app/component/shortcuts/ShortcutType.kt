/*
 * A shortcut destination that can travel in a Parcel, written as its constant name and restored by
 * name lookup.
 */
package no.calvadex.app.component.shortcuts

import android.os.Parcel
import android.os.Parcelable

enum class ShortcutType : Parcelable {
    PurchaseTicket,
    FavouriteHome,
    FavouriteWork,
    TravelSearch;

    /**
     * There are no file descriptors to report.
     */
    override fun describeContents(): Int = 0

    /**
     * Only the name is stored, so renaming a constant breaks restoring parcels written with the
     * old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortcutType> =
            object : Parcelable.Creator<ShortcutType> {
                override fun createFromParcel(parcel: Parcel): ShortcutType {
                    // A null string fails the !! check, and an unknown name makes valueOf throw
                    // IllegalArgumentException.
                    return parcel.readString()!!.let { valueOf(it) }
                }

                override fun newArray(size: Int): Array<ShortcutType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
