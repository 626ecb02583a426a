/*
 * Collects the fields of an AccessibilitySection object through typed properties and turns them
 * into AccessibilitySectionData. A caller constructs the builder, assigns properties in a DSL
 * block, then calls build, which hands __fields to the data class. Each property reads and writes
 * its own string key in a map taken from __fields at construction.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AccessibilitySectionQuery(customScalarAdapters: CustomScalarAdapters) :
        ObjectBuilder<AccessibilitySectionData>(customScalarAdapters) {
    private val titleValues: MutableMap<String, Any?> = __fields

    private val idValues: MutableMap<String, Any?> = __fields

    private val platformAssessmentsValues: MutableMap<String, Any?> = __fields

    private val dataCollectedDateValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "AccessibilitySection"
    }

    /**
     * Reading any of these properties before it has been assigned throws NoSuchElementException,
     * because getValue finds no key, so assign every field that consumers will read.
     */
    var dataCollectedDate: String
        get() = dataCollectedDateValues.getValue(key = "dataCollectedDate") as String
        set(value) {dataCollectedDateValues["dataCollectedDate"] = value}

    var id: String
        get() = idValues.getValue(key = "id") as String
        set(value) {idValues["id"] = value}

    var platformAssessments: List<PlatformAssessment>
        get() = platformAssessmentsValues.getValue(key = "platformAssessments") as
                List<PlatformAssessment>
        set(value) {platformAssessmentsValues["platformAssessments"] = value}

    var title: String
        get() = titleValues.getValue(key = "title") as String
        set(value) {titleValues["title"] = value}

    public override fun build(): AccessibilitySectionData = AccessibilitySectionData(__fields = __fields)
}
