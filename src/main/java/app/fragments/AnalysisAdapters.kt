/*
 * Converts analysis feedback between JSON and DemandResponsiveTransportFeedback, a three-level
 * tree in which the feedback holds a list of Category values and each Category holds a list of
 * Option values. AnalysisResultAdapter passes its categories array to OptionsAdapter, which passes
 * each options array to CategoryAdapter, so data moves downward through nested obj().list()
 * wrappers in both directions. Each adapter accepts fields in any order, keeps them in nullable
 * locals, and builds its value only after its object has been read. Writing emits fields in a
 * fixed order. No adapter opens or closes a JSON object itself; the obj() wrapper around it does
 * that.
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

object AnalysisAdapters {

    object AnalysisResultAdapter : Adapter<DemandResponsiveTransportFeedback> {
        /**
         * Order matters: selectName reports a match as its index in this list, so the when
         * branches below depend on these positions, and renaming or reordering an entry must be
         * mirrored there.
         */
        val responseNames: List<String> = listOf("sentiment", "text", "categories")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportFeedback {
            // Locals start as null so that an absent field can be told apart from one that was
            // read; a field seen twice overwrites the earlier value.
            var __sentiment: String? = null
            var __text: String? = null
            var __categories: List<DemandResponsiveTransportFeedback.Category>? = null

            loop@ while (true) {
                // Any result other than 0, 1 or 2 ends the loop, and that is how the end of the
                // object is detected.
                when (reader.selectName(responseNames)) {
                    0 -> __sentiment = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __text = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each array element is an object, so obj() opens and closes it around
                    // OptionsAdapter, while list() walks the array; the wrapper chain is built
                    // anew on every call.
                    2 -> __categories = OptionsAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Every field is required. For example, {"sentiment":"x","text":"y"} with no
            // categories reaches missingField for "categories", which raises an error rather than
            // producing an empty list.
            return DemandResponsiveTransportFeedback(
                sentiment = __sentiment ?: missingField(reader, "sentiment"),
                text = __text ?: missingField(reader, "text"),
                categories = __categories ?: missingField(reader, "categories")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportFeedback
        ) {
            // Fields are written in the fixed order sentiment, text, categories, whatever order
            // they were read in; the braces around them come from the caller's obj() wrapper.
            writer.name("sentiment")
            StringAdapter.toJson(writer, customScalarAdapters, value.sentiment)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("categories")
            OptionsAdapter.obj().list()
                .toJson(writer, customScalarAdapters, value.categories)
        }
    }

    object OptionsAdapter : Adapter<DemandResponsiveTransportFeedback.Category> {
        /**
         * The same positional contract applies here: index 2 means options, which are parsed by
         * CategoryAdapter.
         */
        val responseNames: List<String> = listOf("key", "text", "options")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportFeedback.Category {
            var __key: String? = null
            var __text: String? = null
            var __options: List<DemandResponsiveTransportFeedback.Option>? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __text = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> __options = CategoryAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Like the feedback, a Category needs key, text and options all present. An options
            // array that is present but empty yields an empty list and passes.
            return DemandResponsiveTransportFeedback.Category(
                key = __key ?: missingField(reader, "key"),
                text = __text ?: missingField(reader, "text"),
                options = __options ?: missingField(reader, "options")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportFeedback.Category
        ) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("options")
            CategoryAdapter.obj().list()
                .toJson(writer, customScalarAdapters, value.options)
        }
    }

    object CategoryAdapter : Adapter<DemandResponsiveTransportFeedback.Option> {
        /**
         * There are four leaf fields, all plain strings; this adapter delegates to no other object
         * adapter, so the nesting ends here.
         */
        val responseNames: List<String> = listOf("key", "text", "sentiment", "category")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportFeedback.Option {
            var __key: String? = null
            var __text: String? = null
            var __sentiment: String? = null
            var __category: String? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __text = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> __sentiment = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> __category = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing key, text, sentiment or category fails the whole parse. Because this runs
            // inside the enclosing lists, one bad option aborts the entire feedback.
            return DemandResponsiveTransportFeedback.Option(
                key = __key ?: missingField(reader, "key"),
                text = __text ?: missingField(reader, "text"),
                sentiment = __sentiment ?: missingField(reader, "sentiment"),
                category = __category ?: missingField(reader, "category")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportFeedback.Option
        ) {
            // Mirrors fromJson field for field, writing the four strings in the same order as
            // responseNames.
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("sentiment")
            StringAdapter.toJson(writer, customScalarAdapters, value.sentiment)
            writer.name("category")
            StringAdapter.toJson(writer, customScalarAdapters, value.category)
        }
    }

}
