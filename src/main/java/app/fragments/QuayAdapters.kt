/*
 * Converts AccessibilitySection between JSON and objects. QuayAdapter reads the four named fields
 * in any order and passes each element of platformAssessments, wrapped by obj(true) and list(), to
 * PlatformAssessmentAdapter. That adapter reads __typename, rewinds the buffered element and lets
 * SituationAdapters.SituationAdapter read the same object as
 * accessibilityPlatformAssessmentFragment. Writing follows the same path and merges __typename and
 * the fragment's fields into one object per element.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

internal object QuayAdapters {
    /**
     * Reads and writes the four fields of a AccessibilitySection. Every field is required,
     * so a missing one throws via missingField.
     */
    object QuayAdapter : Adapter<AccessibilitySection> {
        /**
         * The when branches in fromJson use positions in this list, so reordering the list means
         * renumbering those branches.
         */
        val fieldNames = listOf("id", "title", "platformAssessments", "dataCollectedDate")

        @Suppress("NAME_SHADOWING")
        @Throws(IOException::class)
        override fun fromJson(
            reader:               JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AccessibilitySection {
            var id:                  String?                              = null
            var title:               String?                              = null
            var platformAssessments: List<AccessibilitySection.PlatformAssessment>? = null
            var dataCollectedDate:   String?                              = null
            // An index outside 0 to 3 ends the loop, and a field given twice keeps its last value.
            // For example, JSON with title, then id, then dataCollectedDate but no
            // platformAssessments runs branches 1, 0, 3 and then throws for platformAssessments
            // below.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0    -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                    1    -> title = StringAdapter.fromJson(reader, customScalarAdapters)

                    // obj(true) buffers each element so that PlatformAssessmentAdapter can rewind
                    // it and read it again.
                    2    -> platformAssessments =
                        PlatformAssessmentAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)

                    3    -> dataCollectedDate = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Checks run in argument order, so when several fields are absent only the first of
            // id, title, platformAssessments, dataCollectedDate is reported.
            return AccessibilitySection(
                id                 = id ?: missingField(reader, "id"),
                title              = title ?: missingField(reader, "title"),
                platformAssessments = platformAssessments
                    ?: missingField(reader, "platformAssessments"),
                dataCollectedDate  = dataCollectedDate
                    ?: missingField(reader, "dataCollectedDate")
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer:               JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value:                AccessibilitySection
        ) {
            // Fields are always written in list order, whatever order they were read in.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("platformAssessments")
            PlatformAssessmentAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.platformAssessments)
            writer.name("dataCollectedDate")
            StringAdapter.toJson(writer, customScalarAdapters, value.dataCollectedDate)
        }
    }

    object PlatformAssessmentAdapter : Adapter<AccessibilitySection.PlatformAssessment> {
        val fieldNames = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(
            reader:               JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AccessibilitySection.PlatformAssessment {
            var typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // read the same object again for the fragment's fields
            reader.rewind()
            // SituationAdapter runs before __typename is checked, so errors in its own fields are
            // raised first.
            val assessmentFragment = SituationAdapters.SituationAdapter.fromJson(reader, customScalarAdapters)
            return AccessibilitySection.PlatformAssessment(
                __typename         = typename ?: missingField(reader, "__typename"),
                accessibilityPlatformAssessmentFragment = assessmentFragment
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer:               JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value:                AccessibilitySection.PlatformAssessment
        ) {
            // The fragment's fields follow __typename inside the same object, and the obj wrapper
            // writes the surrounding braces.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SituationAdapters.SituationAdapter.toJson(writer, customScalarAdapters, value.accessibilityPlatformAssessmentFragment)
        }
    }
}
