/*
 * Parcelable summary holding the title, body and link texts of one agreement. It is created only
 * through fromDetails, which returns null unless all three texts pass its check.
 */
package no.calvadex.lib.data.user.model

import android.os.Parcelable
import app.fragments.AgreementSummaryFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgreementSummary(val agreementId: String, val body: String, val link: String, val title: String) : Parcelable {
    companion object {
        // Only built when title, body and link all carry a localized text that differs from the original.
        fun fromDetails(agreementId: String, summaryFragment: AgreementSummaryFragment?): AgreementSummary? {
            // Each text is compared with its own key. If even one matches, the whole summary is
            // dropped: a title text equal to its key gives null even when the body and link
            // differ.
            return if (summaryFragment != null &&
                summaryFragment.title.textFragment.key != summaryFragment.title.textFragment.text
                && summaryFragment.body.textFragment.key != summaryFragment.body.textFragment.text
                && summaryFragment.link.textFragment.key != summaryFragment.link.textFragment.text) {
                // agreementId comes from the caller, not from the fragment.
                AgreementSummary(
                    agreementId = agreementId,
                    body = summaryFragment.body.textFragment.text,
                    link = summaryFragment.link.textFragment.text,
                    title = summaryFragment.title.textFragment.text
                )
            } else null
        }
    }
}
