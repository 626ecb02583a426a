/*
 * Holds a link with an optional label, which can be passed as an Android Parcelable or serialized
 * with kotlinx.serialization; fromApiModel copies the label and uri from the API fragment
 * unchanged.
 */
package no.calvadex.lib.data.situation

import android.os.Parcelable
import app.fragments.LegacySituationInterfaceFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InfoLink(
    val label: String?,
    val uri: String
) : Parcelable {

    companion object {
        fun fromApiModel(apiModel: LegacySituationInterfaceFragment.LegacyInfoLink): InfoLink {
            return InfoLink(apiModel.label, apiModel.uri)
        }
    }

}
