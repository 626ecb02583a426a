/*
 * Parcelable result type passed through intent extras, with VerifiedResult as its only case.
 */
package no.calvadex.app.feature.updateagreement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AgreementUpdateResult : Parcelable {
    @Parcelize
    object VerifiedResult : AgreementUpdateResult()
}
