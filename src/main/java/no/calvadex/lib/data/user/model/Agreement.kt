/*
 * Parcelable agreement model. fromApiModel copies the API fragment's fields and builds the
 * optional summary through AgreementSummary.fromDetails. The boolean properties classify the
 * agreement by matching its name without regard to case.
 */
package no.calvadex.lib.data.user.model

import android.os.Parcelable
import app.fragments.AgreementFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Agreement(
    val id: String,
    val name: String,
    val legalText: String,
    val version: Int,
    val needsExplicitConsent: Boolean,
    val agreementSummary: AgreementSummary?,
    val privacyStatementUrl: String?,
    val minimumAge: Int?
) : Parcelable {
    companion object {
        /**
         * agreementSummary ends up null when the fragment has no summary or when fromDetails
         * rejects it.
         */
        fun fromApiModel(apiModel: AgreementFragment): Agreement {
            return Agreement(
                id = apiModel.id,
                name = apiModel.name,
                legalText = apiModel.legalText,
                version = apiModel.version,
                needsExplicitConsent = apiModel.needsExplicitConsent,
                agreementSummary = AgreementSummary.fromDetails(
                    agreementId = apiModel.id,
                    summaryFragment = apiModel.agreementSummary?.agreementSummaryFragment
                ),
                privacyStatementUrl = apiModel.privacyStatementUrl,
                minimumAge = apiModel.minimumAge
            )
        }
    }

    /**
     * contains with ignoreCase true matches anywhere in the name, so "Voi scooters" gives true.
     */
    val isVoi: Boolean
        get() = name.contains("VOI", true)

    /**
     * Unlike the other flags, this one matches only a prefix, so "My DRT RuterApp" gives false.
     */
    val isDrtRuterApp: Boolean
        get() = name.startsWith("DRT RuterApp", true)

    val isRyde: Boolean
        get() = name.contains("RYDE", true)

    val isBolt: Boolean
        get() = name.contains("BOLT", true)

    val isOsloBysykkel: Boolean
        get() = name.contains("Oslo Bysykkel", true)

    val isBergenBysykkel: Boolean
        get() = name.contains("Bergen Bysykkel", true)
}
