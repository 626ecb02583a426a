/*
 * Builds a quay's accessibility filter values from a fetched fragment, converting each platform
 * assessment with FilterItem.fromData.
 */
package app.accessibility.model

import app.fragments.QuayAccessibilityFilterValuesFragment

data class QuayAccessibilityFilterValues(
    val id: String,
    val title: String,
    val platformAssessments: List<FilterItem>
) {
    companion object {
        /**
         * map keeps the order and count of the assessments, and an empty list gives an empty list.
         */
        fun fromData(data: QuayAccessibilityFilterValuesFragment): QuayAccessibilityFilterValues =
            QuayAccessibilityFilterValues(
                id = data.id,
                title = data.title,
                platformAssessments = data.platformAssessments.map { FilterItem.fromData(it.filterItemFragment) }
            )
    }
}
