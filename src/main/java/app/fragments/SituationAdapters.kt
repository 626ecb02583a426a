/*
 * Converts accessibility-situation JSON into AccessibilityPlatformAssessmentFragment and back.
 * SituationAdapter reads id, title, an optional description and a nested additionalInfo object in
 * any key order, then checks the required ones. SituationTypenameAdapter reads additionalInfo's
 * __typename, rewinds to the start of that object, and lets
 * AccessibilityDetailsAdapters.AccessibilityDetailsResponseAdapter read the rest from the same
 * keys, which is why SituationAdapter wraps it with obj(true).
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import fragments.AccessibilityPlatformAssessmentFragment

object SituationAdapters {
    object SituationAdapter : Adapter<AccessibilityPlatformAssessmentFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            // id, title and additionalInfo are required; description may stay null.
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var additionalInfo: AccessibilityPlatformAssessmentFragment.AdditionalInfo? = null
            loop@ while (true) {
                // The key's position in RESPONSE_NAMES picks the branch, so "description" yields
                // 2; any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null and an absent key both leave description null.
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered because SituationTypenameAdapter rewinds inside the additionalInfo
                    // object.
                    3 -> additionalInfo = SituationTypenameAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break@loop
                }
            }
            // missingField checks id first, then title, then additionalInfo, following the
            // argument order, and throws on the first one still null.
            AccessibilityPlatformAssessmentFragment(
                id = id ?: missingField(reader, "id"),
                title = title ?: missingField(reader, "title"),
                description = description,
                additionalInfo = additionalInfo ?: missingField(reader, "additionalInfo"),
            )
        }

        /**
         * Writes the four pairs without opening or closing the object; description is written even
         * when null, as a JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccessibilityPlatformAssessmentFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("additionalInfo")
            SituationTypenameAdapter.obj(
                true
            ).toJson(writer, customScalarAdapters, value.additionalInfo)
        }

        /**
         * Positions here must match the branch numbers in fromJson.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("id", "title", "description", "additionalInfo")
    }

    object SituationTypenameAdapter : Adapter<AccessibilityPlatformAssessmentFragment.AdditionalInfo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            var typename: String? = null
            // Reads __typename only while selectName reports index 0; any other result stops the
            // loop.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The fragment reads its fields from the start of the object again
            reader.rewind()
            // After the rewind, the details adapter reads additionalInfo from its first key,
            // including keys this loop passed over.
            val fragments = AccessibilityDetailsAdapters.AccessibilityDetailsResponseAdapter.fromJson(reader, customScalarAdapters)

            AccessibilityPlatformAssessmentFragment.AdditionalInfo(
                __typename = typename ?: missingField(reader, "__typename"),
                accessibilityAdditionalInfoFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccessibilityPlatformAssessmentFragment.AdditionalInfo
        ) {
            // The typename goes first, then the details fragment writes its keys into the same
            // object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AccessibilityDetailsAdapters.AccessibilityDetailsResponseAdapter.toJson(writer, customScalarAdapters, value.accessibilityAdditionalInfoFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
