/*
 * Holds a line's id, public code, label and text and line colours, serialized under a fixed
 * SerialName.
 */
package travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.WidgetLine")
data class WidgetLine(
    val id: String,
    val publicCode: String,
    val line: String,
    val lineColor: ThemeColor,
    val textColor: ThemeColor,
)
