/*
 * The outcome of the Aera web page, made Parcelable so it can be returned as an Intent extra.
 */
package no.calvadex.app.feature.payment.aera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AeraResult : Parcelable {
    @Parcelize
    object Success : AeraResult()

    @Parcelize
    object Cancelled : AeraResult()

    @Parcelize
    data class Error(
        val error: String?,
    ) : AeraResult()
}
