/*
 * A kotlinx-serializable record of a quay's public code, optional description, transport mode
 * details and its lines.
 */
package travel.model

import kotlinx.serialization.Serializable

@Serializable
data class WidgetQuay(
    val publicCode: String,
    val description: String?,
    val transportModeDetails: TransportModeDetails,
    val lines: List<WidgetLine>
) {
    companion object
}
