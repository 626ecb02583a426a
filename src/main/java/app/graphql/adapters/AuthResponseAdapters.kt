/*
 * Decodes and encodes the JSON response of the setupPassword mutation through nested Apollo
 * adapters. SetupPasswordAdapter reads the root data object and hands the setupPassword object to
 * SetupPasswordResultAdapter inside a buffered obj(true) wrapper. That adapter reads __typename
 * first, then rewinds so LoginAdapter or SetupPasswordProblemAdapter can read the same object
 * again from its start. LoginAdapter in turn passes the nested tokens object to TokensAdapter.
 * Each fromJson here loops over selectName against its own FIELD_NAMES list, and each toJson
 * writes fields into an object its caller has already opened.
 */
package app.graphql.adapters

import app.api.adapters.RequiredActionAdapter
import app.graphql.SetupPasswordMutation
import app.graphql.SetupPasswordMutation.Data
import app.graphql.SetupPasswordMutation.OnLogin
import app.graphql.SetupPasswordMutation.OnSetupPasswordProblem
import app.graphql.SetupPasswordMutation.SetupPassword
import app.graphql.SetupPasswordMutation.Tokens
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * Response adapters for the `setupPassword` mutation.
 */
object AuthResponseAdapters {

    // =============================================================================
    // TOKENS  —  {accessToken, refreshToken, refreshTokenExpiration}
    // =============================================================================

    object TokensAdapter : Adapter<Tokens> {
        /**
         * selectName returns an index into this list, so branches 0, 1 and 2 in fromJson depend on
         * this exact order; reordering or inserting a name would send a value into the wrong
         * variable.
         */
        private val FIELD_NAMES = listOf("accessToken", "refreshToken", "refreshTokenExpiration")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Tokens {
            // All three fields are required: each starts null, is set when its name comes up, and
            // is checked once the object ends.
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: OffsetDateTime? = null
            // Fields may arrive in any order; the loop ends as soon as selectName returns
            // something other than a listed index.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The expiration is a custom scalar, so it is decoded by the OffsetDateTime
                    // adapter that the CustomScalarAdapters registry holds for
                    // DateTimeScalar.type, not by a built-in adapter.
                    2 -> refreshTokenExpiration =
                        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a response lacking any of these fields fails here, and the
            // non-null assertions below run only when all three are set.
            if (accessToken == null) missingField(reader, "accessToken")
            if (refreshToken == null) missingField(reader, "refreshToken")
            if (refreshTokenExpiration == null) missingField(reader, "refreshTokenExpiration")
            return Tokens(accessToken!!, refreshToken!!, refreshTokenExpiration!!)
        }

        /**
         * Writes the fields in FIELD_NAMES order and uses the same registered scalar adapter for
         * the expiration, so encoding mirrors decoding.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Tokens
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
            writer.name("refreshTokenExpiration")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                .toJson(writer, customScalarAdapters, value.refreshTokenExpiration)
        }
    }

    // =============================================================================
    // LOGIN  (inline fragment)
    // =============================================================================

    object LoginAdapter : Adapter<OnLogin> {
        private val FIELD_NAMES = listOf("session", "requiredActions", "tokens")

        fun getFieldNames(): List<String> = FIELD_NAMES

        /**
         * Only requiredActions is required; session and tokens stay null when they are absent or
         * null in the JSON.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLogin {
            var session: String? = null
            var requiredActions: List<RequiredAction>? = null
            var tokens: Tokens? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list() applies RequiredActionAdapter to each element of a JSON array; the
                    // list itself must not be null.
                    1 -> requiredActions = RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
                    // obj() lets TokensAdapter read the nested object's fields, and nullable()
                    // accepts a JSON null, so a Login without tokens yields tokens = null instead
                    // of an error.
                    2 -> tokens = TokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // session and tokens need no check because OnLogin declares them nullable.
            if (requiredActions == null) missingField(reader, "requiredActions")
            return OnLogin(session, requiredActions!!, tokens)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLogin) {
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
            writer.name("requiredActions")
            RequiredActionAdapter.list().toJson(writer, customScalarAdapters, value.requiredActions)
            writer.name("tokens")
            TokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
        }
    }

    // =============================================================================
    // SETUP PASSWORD PROBLEM  (inline fragment)
    // =============================================================================

    object SetupPasswordProblemAdapter : Adapter<OnSetupPasswordProblem> {
        private val FIELD_NAMES = listOf("session")

        fun getFieldNames(): List<String> = FIELD_NAMES

        /**
         * The only field is optional, so this adapter has no missing-field case; an object without
         * session yields OnSetupPasswordProblem(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSetupPasswordProblem {
            var session: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OnSetupPasswordProblem(session)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSetupPasswordProblem) {
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
        }
    }

    // =============================================================================
    // SETUP PASSWORD RESULT  (__typename dispatcher — no common fields, only inline fragments)
    // =============================================================================

    object SetupPasswordResultAdapter : Adapter<SetupPassword> {
        private val FIELD_NAMES = listOf("__typename")

        fun getFieldNames(): List<String> = FIELD_NAMES

        /**
         * Reads one object in two passes: first only __typename, then each matching fragment
         * adapter from the start after a rewind.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SetupPassword {
            var typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename the concrete type cannot be chosen, so decoding stops here with
            // an IllegalStateException from error().
            val __typename = typename ?: error("__typename was not found")

            var onLogin: OnLogin? = null
            var onSetupPasswordProblem: OnSetupPasswordProblem? = null

            // The two checks are independent and compare the typename against the named type. For
            // {"__typename":"SetupPasswordProblem","session":"s1"} only the second matches, giving
            // onLogin = null and onSetupPasswordProblem.session = "s1". An unknown typename leaves
            // both null.
            if (possibleTypes("Login").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass consumed the object up to where selectName stopped, so the reader
                // must return to the start before the fragment adapter can see its fields; this
                // depends on the buffered reader from obj(true).
                reader.rewind()
                onLogin = LoginAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("SetupPasswordProblem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onSetupPasswordProblem = SetupPasswordProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return SetupPassword(__typename, onLogin, onSetupPasswordProblem)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SetupPassword
        ) {
            // Fragment fields follow __typename in the same JSON object, flattening onLogin or
            // onSetupPasswordProblem back into the single-object shape that fromJson reads.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onLogin != null) LoginAdapter.toJson(writer, customScalarAdapters, value.onLogin)
            if (value.onSetupPasswordProblem != null) SetupPasswordProblemAdapter.toJson(writer, customScalarAdapters, value.onSetupPasswordProblem)
        }
    }

    // =============================================================================
    // SETUP PASSWORD DATA  (root mutation data)
    // =============================================================================

    object SetupPasswordAdapter : Adapter<SetupPasswordMutation.Data> {
        private val FIELD_NAMES = listOf("setupPassword")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Data {
            var setupPassword: SetupPassword? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> {
                        // obj(true) buffers the nested object so SetupPasswordResultAdapter can
                        // rewind and read it more than once.
                        setupPassword =
                            SetupPasswordResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            // setupPassword is required, and missingField throws when it is absent.
            if (setupPassword == null) missingField(reader, "setupPassword")
            return Data(setupPassword!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
            writer.name("setupPassword")
            // Uses the same obj(true) wrapper as fromJson, so the nested object is framed the same
            // way on write.
            SetupPasswordResultAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.setupPassword)
        }
    }
}
