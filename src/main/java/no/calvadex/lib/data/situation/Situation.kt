/*
 * Models a situation notice that can be serialized and passed as a Parcelable. Instances are built
 * directly through createSimple or converted from a SituationFragment. fromApiModel drops the
 * reserved ID, then dispatches on the situation type to a legacy or legacy-notice converter. Each
 * converter returns null when the fragment carries no text to show, so callers must handle a
 * missing result.
 */
package no.calvadex.lib.data.situation

import android.os.Parcelable
import app.fragments.SituationFragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.SituationSeverity
import no.calvadex.lib.api.operations.type.SituationType2
import no.calvadex.lib.data.common.LocalDateTimeSerializer

@Serializable
@Parcelize
data class Situation(
    val id: String,
    val priority: Priority,
    val title: String?,
    val description: String? = null,
    val advice: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val validToDate: LocalDateTime? = null,
    val superseded: Boolean,
    val infoLinks: List<InfoLink>? = null,
) : Parcelable {

    /**
     * Lists every field except superseded and infoLinks.
     */
    override fun toString(): String {
        return "id: $id, " +
            "priority: ${priority.name}, " +
            "title: $title, " +
            "description: $description, " +
            "advice: $advice, " +
            "validToDate: $validToDate, "
    }

    /**
     * VERY_SEVERE comes only from fromLegacy with useSeverity set, INFO from fromLegacyNotice or
     * from fromLegacy without it, and NORMAL otherwise.
     */
    enum class Priority {
        VERY_SEVERE,
        NORMAL,
        INFO,
    }

    companion object {
        fun createSimple(
            title: String?,
            id: String?,
            description: String?,
        ): Situation {
            // A missing id is replaced by an empty string, and superseded is always true here.
            return Situation(
                id = id ?: "",
                priority = Priority.NORMAL,
                title = title,
                description = description,
                superseded = true,
            )
        }

        // Situations with this ID are skipped.
        private const val RESERVED_ID = "RUT:SituationNumber:309467"
        fun fromApiModel(
            apiModel: SituationFragment,
            useSeverity: Boolean = false,
        ): Situation? {
            // Checked before the type dispatch, so this ID yields null whatever its type.
            if (apiModel.id == RESERVED_ID) {
                return null
            }
            return when (apiModel.type) {
                SituationType2.LEGACY -> fromLegacy(apiModel, useSeverity = useSeverity)
                SituationType2.LEGACY_NOTICE -> fromLegacyNotice(apiModel)
                // Unrecognised types are dropped the same way as the reserved ID.
                SituationType2.UNKNOWN__ -> null
            }
        }

        private fun fromLegacyNotice(apiModel: SituationFragment): Situation? {
            // A notice without a legacy description has nothing to display, so it yields null.
            val legacyNoticeFragment =
                apiModel.legacyNoticeInterfaceFragment?.legacyDescription
                    ?: return null
            return Situation(
                id = apiModel.id,
                priority = Priority.INFO,
                title = null,
                description = legacyNoticeFragment,
                advice = null,
                validToDate = null,
                superseded = apiModel.superseded,
            )
        }

        private fun fromLegacy(
            apiModel: SituationFragment,
            useSeverity: Boolean,
        ): Situation? {
            val situation = apiModel.legacySituationInterfaceFragment
            val title = situation?.legacyTitle
            val description = situation?.legacyDescription
            val reportType = situation?.reportType
            val severity = situation?.legacySeverity
            // Rejects the fragment only when both texts are missing, so at least one is non-null
            // below, which the description!! relies on.
            if (title == null && description == null) {
                return null
            }
            // With useSeverity, VERY_SEVERE severity gives VERY_SEVERE and anything else NORMAL;
            // without it, report type INFO gives INFO and anything else NORMAL, so INFO never
            // appears in the severity branch.
            val priority =
                if (useSeverity) {
                    if (severity == SituationSeverity.VERY_SEVERE) {
                        Priority.VERY_SEVERE
                    } else {
                        Priority.NORMAL
                    }
                } else {
                    if (reportType == ReportType.INFO) {
                        Priority.INFO
                    } else {
                        Priority.NORMAL
                    }
                }
            // When the title is null, the description is promoted to title and description becomes
            // null. For example, title null and description "Delay" yields title "Delay" and
            // description null.
            return Situation(
                id = apiModel.id,
                priority = priority,
                title = title ?: description!!,
                description = if (title != null) description else null,
                advice = situation?.legacyAdvice,
                validToDate = situation?.validTo?.toLocalDateTime(),
                superseded = apiModel.superseded,
                infoLinks = situation?.legacyInfoLinks?.map(InfoLink::fromApiModel),
            )
        }
    }
}
