/*
 * Serializable sealed hierarchy of accessibility routes: two argument-free objects and one data
 * class carrying a data point's id and title.
 */
package no.calvadex.app.feature.travel.details.accessibility

import kotlinx.serialization.Serializable

@Serializable
sealed class AccessibilityRoute {
    @Serializable
    data object AccessibilitySettings : AccessibilityRoute()

    @Serializable
    data object FullAccessibility : AccessibilityRoute()

    @Serializable
    data class DataPointAccessibility(
        val dataPointId: String,
        val pointTitle: String,
    ) : AccessibilityRoute()
}
