/*
 * Reduces each non-empty list of accessibility preferences to one Boolean for the downstream
 * collector, which is true when some preference is enabled and not disabled.
 */
package no.calvadex.app.feature.departures.main

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.lib.data.accessibility.AccessibilityPreference

internal class AccessibilityCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<List<AccessibilityPreference>> {
    override suspend fun emit(value: List<AccessibilityPreference>) {
        // An empty list emits nothing, so no false value is sent for it.
        if (value.isNotEmpty()) {
            downstream.emit(
                value.find {
                    it.isDisabled().not() && it.isEnabled()
                } != null,
            )
        }
    }
}
