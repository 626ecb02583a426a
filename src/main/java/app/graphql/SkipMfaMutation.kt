/*
 * Sends the skipMfa mutation with a phone number and session id and turns its response into Data.
 * serializeVariables writes the two variables. DataAdapter reads the skipMfa object and buffers it
 * so that SkipMfaAdapter can read __typename first and then rewind. Depending on that typename,
 * the same object is read again as a Login result through LoginAdapters2, as a SkipMfaProblem
 * through ProblemAdapter, or both. toJson takes the same path in reverse and writes the typename,
 * then each present fragment, into one object.
 */
package app.graphql

import app.graphql.adapters.LoginAdapters2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.SkipMfaProblemType

/**
 * The skipMfa operation over the selections in app.graphql.operations.SkipMfaMutation. Its Login
 * fragment selects what verifyOtpPhone's does, so it reads into VerifyOtpPhoneMutation.OnLogin.
 */
data class SkipMfaMutation(
    val phoneNumber: String,
    val sessionId: String,
) : Mutation<SkipMfaMutation.Data> {

    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME
    override fun document(): String = DOCUMENT

    /**
     * Wraps DataAdapter so that the outer braces of the response data are read and written around
     * the single skipMfa field.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root is named data and has the mutation type. Its children come from the skipMfa
     * selections of the operations object, not from DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.SkipMfaMutation.INSTANCE.skipMfaSelections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Both variables are non-null strings in DOCUMENT, so they are written directly with no
        // null handling. sessionId feeds the field's session argument.
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, phoneNumber)
        writer.name("sessionId")
        StringAdapter.toJson(writer, customScalarAdapters, sessionId)
    }

    data class Data(val skipMfa: SkipMfa) : Mutation.Data

    data class SkipMfa(
        val __typename: String,
        val onLogin: VerifyOtpPhoneMutation.OnLogin?,
        val onSkipMfaProblem: OnSkipMfaProblem?,
    )

    data class OnSkipMfaProblem(val type: SkipMfaProblemType)

    private object ProblemAdapter : Adapter<OnSkipMfaProblem> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSkipMfaProblem {
            var type: SkipMfaProblemType? = null
            while (true) {
                when (reader.selectName(listOf("type"))) {
                    // The raw string is mapped through fromRawValue, and toJson writes rawValue
                    // back, so a type that is written reads back as the same constant.
                    0 -> type = SkipMfaProblemType.fromRawValue(reader.nextString()!!)
                    else -> break
                }
            }
            // missingField never returns, so the assertion on the next line runs only once type
            // has been set.
            if (type == null) missingField(reader, "type")
            return OnSkipMfaProblem(type!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSkipMfaProblem) {
            writer.name("type")
            writer.value(value.type.rawValue)
        }
    }

    private object SkipMfaAdapter : Adapter<SkipMfa> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipMfa {
            var typename: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent __typename fails here through error rather than missingField, before any
            // fragment is read.
            val __typename = typename ?: error("__typename was not found")
            var onLogin: VerifyOtpPhoneMutation.OnLogin? = null
            var onSkipMfaProblem: OnSkipMfaProblem? = null
            // Each check tests __typename against one type. For example, __typename Login fills
            // onLogin and leaves onSkipMfaProblem null. rewind is needed because the first loop
            // already moved past __typename, and it depends on the buffering from obj(true) in
            // DataAdapter.
            if (possibleTypes("Login").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onLogin = LoginAdapters2.LoginResultAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("SkipMfaProblem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onSkipMfaProblem = ProblemAdapter.fromJson(reader, customScalarAdapters)
            }
            return SkipMfa(__typename, onLogin, onSkipMfaProblem)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipMfa) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields go into the same open object with no key of their own, mirroring the
            // shared-object read. A null fragment writes nothing.
            if (value.onLogin != null) LoginAdapters2.LoginResultAdapter.toJson(writer, customScalarAdapters, value.onLogin)
            if (value.onSkipMfaProblem != null) ProblemAdapter.toJson(writer, customScalarAdapters, value.onSkipMfaProblem)
        }
    }

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var skipMfa: SkipMfa? = null
            while (true) {
                when (reader.selectName(listOf("skipMfa"))) {
                    // obj(true) buffers this object so that the rewinds in SkipMfaAdapter can
                    // replay it.
                    0 -> skipMfa = SkipMfaAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (skipMfa == null) missingField(reader, "skipMfa")
            return Data(skipMfa!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("skipMfa")
            SkipMfaAdapter.obj(true).toJson(writer, customScalarAdapters, value.skipMfa)
        }
    }

    companion object {
        /**
         * These constants back id(), name() and document(). The Login and SkipMfaProblem fields
         * that the document selects must match what the adapters above read and write.
         */
        const val OPERATION_ID: String = "811d61c44a31de528d9a50a219805e0c78ff02c0df2606ff71e28a0e467e4fea"
        const val OPERATION_NAME: String = "skipMfa"
        const val DOCUMENT: String =
            "mutation skipMfa(\$phoneNumber: String!, \$sessionId: String!) { skipMfa(phoneNumber: \$phoneNumber, session: \$sessionId) { __typename ... on Login { mfa session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } ... on SkipMfaProblem { type } } }"
    }
}
