/*
 * Collects an id, a title and a list of FilterItemData for a QuayAccessibilityFilterValues object,
 * then builds QuayAccessibilityFilterValuesData. The caller constructs the builder, assigns the
 * properties in its block, then calls build, which passes __fields as the values argument. Each
 * property keeps its own key in a map taken from __fields at construction.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class QuayAccessibilityFilterValues2(customScalarAdapters: CustomScalarAdapters) :
        ObjectBuilder<QuayAccessibilityFilterValuesData>(customScalarAdapters) {
    private val idValues: MutableMap<String, Any?> = __fields

    private val titleValues: MutableMap<String, Any?> = __fields

    private val platformAssessmentsValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "QuayAccessibilityFilterValues"
    }

    /**
     * As with the other properties, reading id before assigning it makes getValue throw.
     */
    var id: String
        get() = idValues.getValue(key = "id") as String
        set(value) {idValues["id"] = value}

    var platformAssessments: List<FilterItemData>
        get() = platformAssessmentsValues.getValue(key = "platformAssessments") as
                List<FilterItemData>
        set(value) {platformAssessmentsValues["platformAssessments"] = value}

    var title: String
        get() = titleValues.getValue(key = "title") as String
        set(value) {titleValues["title"] = value}

    public override fun build(): QuayAccessibilityFilterValuesData =
            QuayAccessibilityFilterValuesData(values = __fields)
}
