/*
 * Holds an in-memory list of expanded info sections, which saveOptions flattens from section items
 * and getOption looks up by data point id; the list is kept only in the state flow.
 */
package no.calvadex.lib.data.accessibility

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StopPlaceAccessibilityCache(val context: Context) : AccessibilityLocalSource {
    private val _expandedInfos = MutableStateFlow<List<StopAccessibilityInfoExpanded>>(emptyList())
    val expandedInfosFlow: StateFlow<List<StopAccessibilityInfoExpanded>>
        get() = _expandedInfos

    override fun cacheOptions(list: List<StopAccessibilityInfoExpanded>) {
        _expandedInfos.value = list
    }

    override suspend fun saveOptions(options: List<AccessibilitySectionItem>) {
        val flattenedExpandedSections: MutableList<StopAccessibilityInfoExpanded> = mutableListOf()
        // Each InfoSection becomes one entry carrying its section's title, and other data point
        // types are dropped, so two sections holding two and one InfoSections give three entries.
        options.forEach { sectionItem ->
            val infoSections =
                sectionItem.dataPoints.filterIsInstance<AccessibilityDataPointListItem.InfoSection>()
            flattenedExpandedSections.addAll(
                infoSections.map { infoSection ->
                    StopAccessibilityInfoExpanded(
                        title = sectionItem.title,
                        expandedInfo = infoSection,
                    )
                }
            )
        }
        cacheOptions(flattenedExpandedSections)
    }

    override fun getOption(dataPointId: String): StopAccessibilityInfoExpanded? {
        // Returns the first entry whose id matches, or null when none does.
        return _expandedInfos.value.find { it.expandedInfo.id == dataPointId }
    }
}
