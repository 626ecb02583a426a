/*
 * Decodes and encodes the InitiateChangePhoneNumberMutation response with Apollo's JSON adapters.
 * The field adapter reads the single top-level field and hands its object to the result adapter.
 * The result adapter reads __typename first and then, depending on that name, rewinds the buffered
 * object so the status or problem adapter can read the same object again. Each of the two fragment
 * results is null unless the typename matched it, so a caller tells the outcomes apart by which
 * one is set. Encoding runs the same chain in reverse, writing __typename and then the fields of
 * each non-null fragment into one object.
 */
package app.graphql.adapters

import app.api.adapters.TravelModeAdapter
import app.graphql.InitiateChangePhoneNumberMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2

object ChangePhoneNumberAdapters {
    object InitiateChangePhoneNumberFieldAdapter : Adapter<InitiateChangePhoneNumberMutation.Data> {
        val RESPONSE_NAMES = listOf("initiateChangePhoneNumber")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberMutation.Data {
            var initiate: InitiateChangePhoneNumberMutation.InitiateChangePhoneNumber? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) makes the result adapter open and close the nested object itself
                    // and read it as a buffered object, which is what lets
                    // ChangePhoneNumberResultAdapter call rewind on it.
                    0 -> initiate =
                        ChangePhoneNumberResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // initiate stays null when the key never appears, and missingField then raises an
            // error naming the field instead of building Data.
            return InitiateChangePhoneNumberMutation.Data(initiate ?: missingField(reader, "initiateChangePhoneNumber"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateChangePhoneNumberMutation.Data) {
            writer.name("initiateChangePhoneNumber")
            // The same obj(true) wrapper writes the surrounding object braces, so the result
            // adapter only emits field names and values.
            ChangePhoneNumberResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.initiateChangePhoneNumber)
        }
    }

    object ChangePhoneNumberResultAdapter : Adapter<InitiateChangePhoneNumberMutation.InitiateChangePhoneNumber> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberMutation.InitiateChangePhoneNumber {
            var typename: String? = null

            // selectName yields 0 only for __typename, and any other result ends this scan; the
            // fragment fields are read later, after a rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename is an error raised before either fragment is considered,
            // because the choice of fragment depends on it.
            if (typename == null) throw IllegalStateException("__typename was not found")

            // Each matching inline fragment re-reads the object from the start
            var onInitiateChangePhoneNumber: InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumber? =
                null
            // With one listed type this is true only when typename equals
            // InitiateChangePhoneNumber. For example, a typename of
            // InitiateChangePhoneNumberProblem skips this block and only the next one runs, while
            // an unknown typename leaves both fragments null.
            if (possibleTypes(("InitiateChangePhoneNumber")).evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Going back to the start of the buffered object is needed because the typename
                // scan may already have passed the status field.
                reader.rewind()
                onInitiateChangePhoneNumber =
                    ChangePhoneNumberStatusAdapter.fromJson(reader, customScalarAdapters)
            }

            var onInitiateChangePhoneNumberProblem: InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumberProblem? =
                null
            // This is tested on its own rather than as an else branch, so each fragment depends
            // only on whether its own type list contains typename.
            if (possibleTypes(("InitiateChangePhoneNumberProblem")).evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onInitiateChangePhoneNumberProblem =
                    ChangePhoneNumberProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return InitiateChangePhoneNumberMutation.InitiateChangePhoneNumber(
                typename,
                onInitiateChangePhoneNumber,
                onInitiateChangePhoneNumberProblem,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateChangePhoneNumberMutation.InitiateChangePhoneNumber) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null fragments are skipped, so the written object holds __typename plus only the
            // fields of the fragment that was decoded.
            if (value.onInitiateChangePhoneNumber != null) {
                ChangePhoneNumberStatusAdapter.toJson(writer, customScalarAdapters, value.onInitiateChangePhoneNumber)
            }
            if (value.onInitiateChangePhoneNumberProblem != null) {
                ChangePhoneNumberProblemAdapter.toJson(writer, customScalarAdapters, value.onInitiateChangePhoneNumberProblem)
            }
        }
    }

    object ChangePhoneNumberStatusAdapter : Adapter<InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumber> {
        val RESPONSE_NAMES = listOf("status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumber {
            var status: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // status is nullable: an absent key and a JSON null both leave it null, and no
                    // missingField check follows.
                    0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumber(status)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumber,
        ) {
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object ChangePhoneNumberProblemAdapter : Adapter<InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumberProblem> {
        val RESPONSE_NAMES = listOf("problemType")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumberProblem {
            var problemType: InitiateChangePhoneNumberProblemType2? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> problemType = TravelModeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike status, problemType is required; if the loop ends without it, missingField
            // raises an error.
            return InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumberProblem(problemType ?: missingField(reader, "problemType"))
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitiateChangePhoneNumberMutation.OnInitiateChangePhoneNumberProblem,
        ) {
            writer.name("problemType")
            TravelModeAdapter.toJson(writer, customScalarAdapters, value.problemType)
        }
    }
}
