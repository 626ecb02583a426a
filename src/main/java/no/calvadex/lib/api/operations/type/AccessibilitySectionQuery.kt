package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class AccessibilitySectionQuery(customScalarAdapters: CustomScalarAdapters) :
        C0_2<AccessibilitySectionData>(customScalarAdapters) {
    private val titleValues: MutableMap<String, Any?> = c()

    private val idValues: MutableMap<String, Any?> = c()

    private val platformAssessmentsValues: MutableMap<String, Any?> = c()

    private val dataCollectedDateValues: MutableMap<String, Any?> = c()

    init {
        g("AccessibilitySection")
    }

    /**
     * Every getter here throws NoSuchElementException if its key was never set, and a stored null
     * fails the non-null cast.
     */
    var dataCollectedDate: String
        get() = dataCollectedDateValues.getValue(key = "dataCollectedDate") as String
        set(value) {dataCollectedDateValues["dataCollectedDate"] = value}

    var id: String
        get() = idValues.getValue(key = "id") as String
        set(value) {idValues["id"] = value}

    /**
     * Unchecked cast: the element type is not verified, so a wrong list fails only when its
     * elements are used.
     */
    var platformAssessments: List<PlatformAssessment>
        get() = platformAssessmentsValues.getValue(key = "platformAssessments") as
                List<PlatformAssessment>
        set(value) {platformAssessmentsValues["platformAssessments"] = value}

    var title: String
        get() = titleValues.getValue(key = "title") as String
        set(value) {titleValues["title"] = value}

    public override fun b(): AccessibilitySectionData = AccessibilitySectionData(values = c())
}
