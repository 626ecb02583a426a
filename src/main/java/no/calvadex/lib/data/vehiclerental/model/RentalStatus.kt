/*
 * Maps the API rental status onto a parcelable, serializable app enum whose constants keep their
 * API names as rawValue.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
enum class RentalStatus(val rawValue: String) : Parcelable {
    Created("CREATED"),
    Pending("PENDING"),
    Unlocked("UNLOCKED"),
    Running("RUNNING"),
    Ended("ENDED"),
    Failed("FAILED"),
    Unknown("UNKNOWN"),
    ;

    companion object {
        /**
         * The parameter uses the fully qualified API type because it has the same name as this
         * enum. Null and the API's unknown case both give Unknown, and the else branch sends any
         * other API value there too, so the result is never null.
         */
        fun fromApi(rentalStatus: no.calvadex.lib.api.operations.type.RentalStatus?): RentalStatus {
            return when (rentalStatus) {
                no.calvadex.lib.api.operations.type.RentalStatus.UNKNOWN__, null -> Unknown
                no.calvadex.lib.api.operations.type.RentalStatus.CREATED -> Created
                no.calvadex.lib.api.operations.type.RentalStatus.RUNNING -> Running
                no.calvadex.lib.api.operations.type.RentalStatus.ENDED -> Ended
                no.calvadex.lib.api.operations.type.RentalStatus.PENDING -> Pending
                no.calvadex.lib.api.operations.type.RentalStatus.FAILED -> Failed
                no.calvadex.lib.api.operations.type.RentalStatus.UNLOCKED -> Unlocked
                else -> Unknown
            }
        }
    }
}
