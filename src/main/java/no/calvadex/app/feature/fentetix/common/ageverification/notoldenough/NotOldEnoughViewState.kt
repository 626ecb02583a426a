/*
 * Immutable screen state holding the vendor rows, the back callback and an optional error message.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

internal data class NotOldEnoughViewState(
    val vendorList: List<VendorNameIconAndAgeLimit> = emptyList(),
    val onNavigateBack: () -> Unit,
    val errorText: String? = null,
)
