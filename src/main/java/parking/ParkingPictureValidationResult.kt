/*
 * Holds a validation status kept as an unconverted string.
 */
package parking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ParkingPictureValidationResult(
    val status: String,
) : Parcelable
