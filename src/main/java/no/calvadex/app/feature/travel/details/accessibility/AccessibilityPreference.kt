/*
 * Either every accessibility preference at once, or one preference named by id.
 */
package no.calvadex.app.feature.travel.details.accessibility

sealed class AccessibilityPreference {

    data object All : AccessibilityPreference() {
        override fun toString(): String = "All"
    }

    data class Single(val id: String) : AccessibilityPreference()
}
