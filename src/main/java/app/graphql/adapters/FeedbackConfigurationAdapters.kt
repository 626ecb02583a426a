/*
 * Converts the JSON result of DeviationFeedbackQuery to and from its Kotlin model, with one nested
 * adapter for each level of the response. Reading starts at DeviationsFeedbackAdapter, which
 * passes the configuration object to FeedbackConfigurationAdapter. That adapter reads the option
 * list item by item through FeedbackOptionAdapter, which reads each option's text through
 * FeedbackTextAdapter. Each fromJson gathers fields into local variables while the reader yields
 * known keys, so keys may arrive in any order, and then builds the model. Each toJson writes the
 * keys back in a fixed order.
 */
package app.graphql.adapters

import app.graphql.DeviationFeedbackQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FeedbackConfigurationAdapters {

    object DeviationsFeedbackAdapter : Adapter<DeviationFeedbackQuery.Data> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeviationFeedbackQuery.Data {
            // Stays null unless the key appears, and a second occurrence of the key overwrites the
            // first.
            var _getDeviationsFeedbackConfiguration: DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration? =
                null
            while (true) {
                // selectName gives the position of the next key within responseNames, so the
                // branch numbers here must follow the list order. Any other result ends the loop,
                // and the object is then built from whatever was read.
                when (reader.selectName(DeviationsFeedbackAdapter.responseNames)) {
                    // The wire key "getDeviationsFeedbackConfiguration" maps to the property of the
                    // same name. Because the value is nullable, an absent
                    // key or a JSON null gives a Data holding null and never throws.
                    0 -> _getDeviationsFeedbackConfiguration =
                        FeedbackConfigurationAdapter
                            .obj()
                            .nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters
                            )

                    else -> break
                }
            }
            // Built even when nothing was read, because this field has no missingField check.
            return DeviationFeedbackQuery.Data(
                getDeviationsFeedbackConfiguration = _getDeviationsFeedbackConfiguration
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeviationFeedbackQuery.Data
        ) {
            // Only the field name and value are written, so whoever calls this adapter must open
            // and close the enclosing object. A null configuration goes out as a JSON null through
            // the nullable() wrapper.
            writer.name("getDeviationsFeedbackConfiguration")
            FeedbackConfigurationAdapter
                .obj()
                .nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.getDeviationsFeedbackConfiguration
                )
        }

        val responseNames = listOf(
            "getDeviationsFeedbackConfiguration"
        )
    }

    /**
     * Reads one element of the feedbackOptions array: a type string plus a nested text object,
     * both required.
     */
    object FeedbackOptionAdapter : Adapter<DeviationFeedbackQuery.FeedbackOption> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeviationFeedbackQuery.FeedbackOption {
            var _feedbackOptionType: String? = null
            var _feedbackOptionText: DeviationFeedbackQuery.FeedbackOptionText? =
                null
            while (true) {
                when (reader.selectName(FeedbackOptionAdapter.responseNames)) {
                    0 -> _feedbackOptionType =
                        StringAdapter.fromJson(reader, customScalarAdapters)

                    // obj() steps into the nested JSON object before FeedbackTextAdapter reads its
                    // keys, and steps back out afterwards.
                    1 -> _feedbackOptionText =
                        FeedbackTextAdapter.obj().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // If either field is still null here, missingField throws and names the absent key.
            // For example, an element {"feedbackOptionType":"X"} fails on "feedbackOptionText".
            return DeviationFeedbackQuery.FeedbackOption(
                feedbackOptionType = _feedbackOptionType
                    ?: missingField(reader, "feedbackOptionType"),
                feedbackOptionText = _feedbackOptionText
                    ?: missingField(reader, "feedbackOptionText")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeviationFeedbackQuery.FeedbackOption
        ) {
            writer.name("feedbackOptionType")
            StringAdapter.toJson(writer, customScalarAdapters, value.feedbackOptionType)
            writer.name("feedbackOptionText")
            FeedbackTextAdapter.obj().toJson(writer, customScalarAdapters, value.feedbackOptionText)
        }

        val responseNames = listOf("feedbackOptionType", "feedbackOptionText")
    }

    object FeedbackTextAdapter : Adapter<DeviationFeedbackQuery.FeedbackOptionText> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeviationFeedbackQuery.FeedbackOptionText {
            var _text: String? = null
            // The labelled break leaves the while loop rather than the when, which is the same
            // effect as the unlabelled break in the adapters above.
            loop@ while (true) {
                when (reader.selectName(FeedbackTextAdapter.responseNames)) {
                    0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An object such as {} reaches here with _text still null, so missingField throws for
            // "text".
            return DeviationFeedbackQuery.FeedbackOptionText(text = _text ?: missingField(
                reader,
                "text"
            ))
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeviationFeedbackQuery.FeedbackOptionText
        ) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }

        val responseNames = listOf("text")
    }

    object FeedbackConfigurationAdapter : Adapter<DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration {
            var _dismissible: Boolean? = null
            var _feedbackOptions: List<DeviationFeedbackQuery.FeedbackOption>? = null
            while (true) {
                when (reader.selectName(FeedbackConfigurationAdapter.responseNames)) {
                    0 -> _dismissible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // list() walks the JSON array and reads each element as its own object through
                    // FeedbackOptionAdapter. An empty array gives an empty list, which passes the
                    // required check.
                    1 -> _feedbackOptions = FeedbackOptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> {
                        // Returns straight from inside the loop instead of breaking out first,
                        // with the same effect. For {"dismissible":true,"feedbackOptions":[]},
                        // selectName yields 0, then 1, then ends, giving dismissible true and an
                        // empty option list.
                        return DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration(
                            dismissible = _dismissible ?: missingField(reader, "dismissible"),
                            feedbackOptions = _feedbackOptions ?: missingField(reader, "feedbackOptions")
                        )
                    }
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration) {
            writer.name("dismissible")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.dismissible)
            writer.name("feedbackOptions")
            FeedbackOptionAdapter.obj().list().toJson(writer, customScalarAdapters, value.feedbackOptions)
        }

        /**
         * This order fixes the branch numbers 0 and 1 in fromJson. Changing one without the other
         * would hand a value to the wrong adapter.
         */
        val responseNames = listOf("dismissible", "feedbackOptions")
    }
}
