/*
 * Carries one interchange's title and description; both Android parcels and kotlinx serialization
 * can pass it between components.
 */
package travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Interchange(
    val title: String,
    val description: String,
    val staySeated: Boolean = false
) : Parcelable {
    companion object
}
