/*
 * Holds what one payment method row shows: a title, optional secondary and expired texts, an
 * optional icon, an optional Card and a cell type.
 */
package no.calvadex.app.feature.profile.paymentmethods

import androidx.annotation.DrawableRes
import no.calvadex.lib.data.payment.model.Card
import no.renbeto.ds.view.cells.CellConstants

data class PaymentMethodItem(
    val title: String,
    val secondaryText: String?,
    val expiredText: String?,
    @param:DrawableRes var icon: Int?,
    val card: Card?,
    val type: CellConstants.PaymentMethod
)
