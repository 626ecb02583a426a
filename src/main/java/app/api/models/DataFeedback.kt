/*
 * Serializable model holding one trip string. An explicit serial name fixes its serialized type
 * identifier.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.api.models.DataFeedback")
internal data class DataFeedback(internal val trip: String) {
    override fun toString(): String {
        return "DataFeedback(trip=$trip)"
    }
}
