/*
 * Converts the JSON response of the phone-auth initiation mutation into InitAuthPhoneMutation
 * objects and back. DataAdapter reads the top-level initiateAuthPhone object through a buffered
 * wrapper and hands it to ResultAdapter. ResultAdapter reads __typename first, then rewinds and
 * lets SessionAdapter or ProblemAdapter read that same object as the matching fragment. Each
 * fromJson loops on selectName against its own name list and stores fields by index until the
 * result is not a matched index. Writing mirrors reading: fragment fields are written flat into
 * the object that also holds __typename.
 */
package app.graphql.adapters

import app.graphql.InitAuthPhoneMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import app.api.adapters.CurrencyCodeAdapter
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object InitiateAuthPhoneAdapters {

    object InitiateAuthPhoneDataAdapter : Adapter<InitAuthPhoneMutation.Data> {
        private val RESPONSE_NAMES = listOf("initiateAuthPhone")

        val responseNames: List<String>
            get() = RESPONSE_NAMES


        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitAuthPhoneMutation.Data {
            var _initiateAuthPhone: InitAuthPhoneMutation.InitiateAuthPhone? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the nested object through a buffer and handles its braces,
                    // which is what lets ResultAdapter call reader.rewind() while inside it.
                    0 -> _initiateAuthPhone = InitiateAuthPhoneResultAdapter.obj(
                        true
                    ).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a response without initiateAuthPhone fails here; because it
            // returns Nothing, _initiateAuthPhone is smart-cast to non-null for the constructor
            // below.
            if (_initiateAuthPhone == null) {
                missingField(reader, "initiateAuthPhone")
            }
            return InitAuthPhoneMutation.Data(_initiateAuthPhone)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitAuthPhoneMutation.Data
        ) {
            writer.name("initiateAuthPhone")
            // Uses the same buffered object wrapper as fromJson, which also writes the braces
            // around the result object.
            InitiateAuthPhoneResultAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.initiateAuthPhone)
        }

    }


    object InitiateAuthPhoneResultAdapter : Adapter<InitAuthPhoneMutation.InitiateAuthPhone> {
        private val RESPONSE_NAMES = listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitAuthPhoneMutation.InitiateAuthPhone {
            var _typename: String? = null
            var onInitiateAuthPhone: InitAuthPhoneMutation.OnInitiateAuthPhone? = null
            var onInitiateAuthPhoneProblem: InitAuthPhoneMutation.OnInitiateAuthPhoneProblem? = null
            // This first pass looks only for __typename; the fragment fields are read on later
            // passes, after the reader is rewound.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename = _typename
            // check throws IllegalStateException with this message if the object had no
            // __typename, because choosing a fragment depends on it.
            check(__typename != null) { "__typename was not found" }
            // The buffered reader is rewound so each matching fragment reads the whole object again
            if (possibleTypes("InitiateAuthPhone").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onInitiateAuthPhone = SessionAdapter.fromJson(reader, customScalarAdapters)
            }

            // evaluate is true when __typename is among the listed possible types, so a typename
            // of "InitiateAuthPhoneProblem" fills only onInitiateAuthPhoneProblem and leaves
            // onInitiateAuthPhone null.
            if (possibleTypes("InitiateAuthPhoneProblem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onInitiateAuthPhoneProblem = ProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            // A typename that matches neither check still returns normally, with both fragment
            // fields null.
            return InitAuthPhoneMutation.InitiateAuthPhone(__typename, onInitiateAuthPhone, onInitiateAuthPhoneProblem)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitAuthPhoneMutation.InitiateAuthPhone
        ) {
            // Fragment fields are written into this same object after __typename, without a key of
            // their own, mirroring how fromJson reads them from one flat object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value. onInitiateAuthPhone != null) {
                SessionAdapter.toJson(writer, customScalarAdapters, value.onInitiateAuthPhone)
            }
            if (value.onInitiateAuthPhoneProblem != null) {
                ProblemAdapter.toJson(writer, customScalarAdapters, value.onInitiateAuthPhoneProblem)
            }
        }
    }

    object SessionAdapter : Adapter<InitAuthPhoneMutation.OnInitiateAuthPhone> {
        private val RESPONSE_NAMES = listOf("session")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitAuthPhoneMutation.OnInitiateAuthPhone {
            // session may be absent or null; there is no missingField check here, unlike
            // problemType below, so both cases yield a null session.
            var _session: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return InitAuthPhoneMutation.OnInitiateAuthPhone(_session)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitAuthPhoneMutation.OnInitiateAuthPhone
        ) {
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
        }
    }

    object ProblemAdapter : Adapter<InitAuthPhoneMutation.OnInitiateAuthPhoneProblem> {
        /**
         * selectName returns a position in this list, so index 0 is problemType and index 1 is
         * shouldMerge in the when below; reordering only one side would assign values to the wrong
         * fields.
         */
        private val RESPONSE_NAMES = listOf("problemType", "shouldMerge")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitAuthPhoneMutation.OnInitiateAuthPhoneProblem {
            var _problemType: InitiateAuthPhoneProblemType2? = null
            var _shouldMerge: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _problemType = CurrencyCodeAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _shouldMerge = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        if (_problemType == null) {
                            missingField(reader, "problemType")
                        }

                        return InitAuthPhoneMutation.OnInitiateAuthPhoneProblem(_problemType, _shouldMerge)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitAuthPhoneMutation.OnInitiateAuthPhoneProblem
        ) {
            // Both keys are always written; shouldMerge is written as an explicit JSON null when
            // it is null.
            writer.name("problemType")
            CurrencyCodeAdapter.toJson(writer, customScalarAdapters, value.problemType)
            writer.name("shouldMerge")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.shouldMerge)
        }
    }
}
