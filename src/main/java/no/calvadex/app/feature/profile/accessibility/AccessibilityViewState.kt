/*
 * Holds the accessibility screen's categories, all-selected flag and optional error message.
 */
package no.calvadex.app.feature.profile.accessibility

import app.accessibility.model.QuayAccessibilityFilterValues

data class AccessibilityViewState(
    val allSelected: Boolean,
    val quayAccessibilityPreferenceCategories: List<QuayAccessibilityFilterValues>,
    val errorMessage: String? = null,
)
