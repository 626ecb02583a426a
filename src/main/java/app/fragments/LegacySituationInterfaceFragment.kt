/*
 * Holds the legacy situation fields of an Apollo fragment. Validity end, title, description and
 * advice may be null, while report type, severity and the list of info links are required.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.SituationSeverity

data class LegacySituationInterfaceFragment(
    val validTo: OffsetDateTime?,
    val legacyTitle: String?,
    val legacyDescription: String?,
    val legacyAdvice: String?,
    val reportType: ReportType,
    val legacySeverity: SituationSeverity,
    val legacyInfoLinks: List<LegacyInfoLink>,
) : Fragment.Data {
    data class LegacyInfoLink(
        val label: String?,
        val uri: String,
    )
}
