/*
 * Holds a demand responsive transport search (origin, destination, time, and whether that time is
 * an arrival) so that kotlinx serialization can store it and Android Parcels can pass it around.
 * The Parcel format is written by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * same four fields in the same order, or reads will misalign.
 */
package no.calvadex.app.feature.travel.drt

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.place.Place

@Serializable
data class DemandResponsiveTransportSearchParameters(val fromPlace: Place, val toPlace: Place, @Serializable(LocalDateTimeSerializer::class) val dateTime: LocalDateTime, val arriveBy: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(fromPlace, flags)
        dest.writeParcelable(toPlace, flags)
        // LocalDateTime implements java.io.Serializable, so it travels through Java serialization
        // rather than field by field.
        dest.writeSerializable(dateTime)
        // The flag is stored as 1 or 0, and reading treats any non-zero value as true.
        dest.writeInt(if (arriveBy) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandResponsiveTransportSearchParameters> = object : Parcelable.Creator<DemandResponsiveTransportSearchParameters> {
            override fun createFromParcel(parcel: Parcel): DemandResponsiveTransportSearchParameters {
                return DemandResponsiveTransportSearchParameters(
                    fromPlace = parcel.readParcelable<Place>(DemandResponsiveTransportSearchParameters::class.java.classLoader) as Place,
                    toPlace = parcel.readParcelable<Place>(DemandResponsiveTransportSearchParameters::class.java.classLoader) as Place,
                    dateTime = parcel.readSerializable() as LocalDateTime,
                    arriveBy = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<DemandResponsiveTransportSearchParameters?> {
                return arrayOfNulls(size)
            }

        }
    }
}
