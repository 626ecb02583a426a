/*
 * Reads and writes the GetEditTokenMutation response through Apollo adapters.
 * GetEditTokenFieldAdapter requires the getEditToken object and passes it, buffered, to
 * EditTokenResultAdapter. That adapter reads __typename and then rewinds once per matching type,
 * so EditTokenValueAdapter or EditTokenProblemAdapter can read the fields of the same object. The
 * result carries the typename and two fragment slots, each null unless its type matched, so a
 * token and a problem are told apart by which slot is filled. toJson walks the same chain and
 * writes only the non-null fragments.
 */
package app.graphql.adapters

import app.api.adapters.PaymentMethodAdapter
import app.graphql.GetEditTokenMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType

object EditTokenAdapters {
    object GetEditTokenFieldAdapter : Adapter<GetEditTokenMutation.Data> {
        val RESPONSE_NAMES = listOf("getEditToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEditTokenMutation.Data {
            var getEditToken: GetEditTokenMutation.GetEditToken? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the nested object as a buffered one, which the rewinds in
                    // EditTokenResultAdapter rely on.
                    0 -> getEditToken = EditTokenResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // An absent getEditToken key leaves the variable null, and missingField then raises an
            // error naming the field.
            return GetEditTokenMutation.Data(getEditToken ?: missingField(reader, "getEditToken"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEditTokenMutation.Data) {
            writer.name("getEditToken")
            EditTokenResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.getEditToken)
        }
    }

    object EditTokenResultAdapter : Adapter<GetEditTokenMutation.GetEditToken> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEditTokenMutation.GetEditToken {
            var typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The typename decides which fragments are read, so without it decoding stops before
            // either fragment.
            if (typename == null) throw IllegalStateException("__typename was not found")

            // Each matching inline fragment re-reads the object from the start
            var onGetEditToken: GetEditTokenMutation.OnGetEditToken? = null
            // True only for the typename GetEditToken. For that value onGetEditToken is filled and
            // the problem block below is skipped; GetEditTokenProblem goes the other way, and any
            // other name leaves both null.
            if (possibleTypes("GetEditToken").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Going back is needed because the typename scan may already have moved past
                // editToken.
                reader.rewind()
                onGetEditToken = EditTokenValueAdapter.fromJson(reader, customScalarAdapters)
            }

            var onGetEditTokenProblem: GetEditTokenMutation.OnGetEditTokenProblem? = null
            if (possibleTypes("GetEditTokenProblem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onGetEditTokenProblem = EditTokenProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return GetEditTokenMutation.GetEditToken(typename, onGetEditToken, onGetEditTokenProblem)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEditTokenMutation.GetEditToken) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only decoded fragments are written, and each adds its fields to the object that
            // already holds __typename.
            if (value.onGetEditToken != null) {
                EditTokenValueAdapter.toJson(writer, customScalarAdapters, value.onGetEditToken)
            }
            if (value.onGetEditTokenProblem != null) {
                EditTokenProblemAdapter.toJson(writer, customScalarAdapters, value.onGetEditTokenProblem)
            }
        }
    }

    object EditTokenValueAdapter : Adapter<GetEditTokenMutation.OnGetEditToken> {
        val RESPONSE_NAMES = listOf("editToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEditTokenMutation.OnGetEditToken {
            var editToken: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> editToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // editToken is required: a missing key raises an error through missingField rather
            // than producing an empty token.
            return GetEditTokenMutation.OnGetEditToken(editToken ?: missingField(reader, "editToken"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEditTokenMutation.OnGetEditToken) {
            writer.name("editToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.editToken)
        }
    }

    object EditTokenProblemAdapter : Adapter<GetEditTokenMutation.OnGetEditTokenProblem> {
        val RESPONSE_NAMES = listOf("problemType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEditTokenMutation.OnGetEditTokenProblem {
            var problemType: GetEditTokenProblemType? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> problemType = PaymentMethodAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Like editToken, problemType must be present, or missingField raises an error.
            return GetEditTokenMutation.OnGetEditTokenProblem(problemType ?: missingField(reader, "problemType"))
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetEditTokenMutation.OnGetEditTokenProblem,
        ) {
            writer.name("problemType")
            PaymentMethodAdapter.toJson(writer, customScalarAdapters, value.problemType)
        }
    }
}
