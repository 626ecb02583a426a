/*
 * Pairs a purchase notice with the action to run when the notice is tapped.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import app.purchase.model.PurchaseNotice

data class PurchaseNoticeState(
    val notice: PurchaseNotice,
    val onClick: () -> Unit = {},
)
