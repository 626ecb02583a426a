/*
 * A sealed, Parcelable choice between two purchase confirmations, one carrying a web view URL and
 * one a URI string.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PurchaseConfirmation : Parcelable {
    @Parcelize
    data class AeraConfirmation(
        val webViewUrl: String,
    ) : PurchaseConfirmation()

    @Parcelize
    data class CyrazoConfirmation(
        val cyrazoUri: String,
    ) : PurchaseConfirmation()
}
