package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class QuayAccessibilityFilterValues2(customScalarAdapters: CustomScalarAdapters) :
        C0_2<QuayAccessibilityFilterValuesData>(customScalarAdapters) {
    private val idValues: MutableMap<String, Any?> = c()

    private val titleValues: MutableMap<String, Any?> = c()

    private val platformAssessmentsValues: MutableMap<String, Any?> = c()

    init {
        g("QuayAccessibilityFilterValues")
    }

    /**
     * Each getter throws NoSuchElementException until its key is set, and a stored null fails the
     * non-null cast.
     */
    var id: String
        get() = idValues.getValue(key = "id") as String
        set(value) {idValues["id"] = value}

    /**
     * Unchecked cast: elements are not checked against FilterItemData until they are used.
     */
    var platformAssessments: List<FilterItemData>
        get() = platformAssessmentsValues.getValue(key = "platformAssessments") as
                List<FilterItemData>
        set(value) {platformAssessmentsValues["platformAssessments"] = value}

    var title: String
        get() = titleValues.getValue(key = "title") as String
        set(value) {titleValues["title"] = value}

    public override fun b(): QuayAccessibilityFilterValuesData =
            QuayAccessibilityFilterValuesData(values = c())
}
