/*
 * Sealed purchase outcome type with Success as a data-free singleton case.
 */
package no.calvadex.app.feature.tickettab.purchase

sealed class PurchaseResult {
    data object Success : PurchaseResult()
}
