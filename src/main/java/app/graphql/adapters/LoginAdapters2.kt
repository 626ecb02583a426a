/*
 * Converts the JSON for the phone OTP verification mutation to and from its model types, in both
 * directions. OtpVerifyPhoneAdapter reads the "otpVerifyPhone" object through LoginDataAdapter.
 * LoginDataAdapter first reads __typename, then rewinds the reader and reads the same object again
 * with LoginResultAdapter, OtpErrorAdapter, or both, depending on which type condition the name
 * matches. TokensAdapter handles the tokens object nested inside the login result. Writing follows
 * the same path in reverse: the type name comes first, then the fields of whichever branch is set,
 * all inside one JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.OtpErrorAdapter as OtpErrorTypeAdapter
import app.api.adapters.RequiredActionAdapter
import app.graphql.VerifyOtpPhoneMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.OtpError
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object LoginAdapters2 {
    /**
     * Reads and writes the top-level data object, whose only field is the "otpVerifyPhone" result.
     */
    public object OtpVerifyPhoneAdapter : Adapter<VerifyOtpPhoneMutation.Data> {
        /**
         * selectName returns an index into this list, so the order here must match the numbered
         * branches of the when in fromJson.
         */
        public val responseFields: List<String> = listOf("otpVerifyPhone")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyOtpPhoneMutation.Data {
            var otpVerifyPhone: VerifyOtpPhoneMutation.OtpVerifyPhone? = null
            // Each pass reads one field name, and any result outside the listed indexes ends the
            // loop.
            while (true) {
                when (reader.selectName(responseFields)) {
                    // obj(true) buffers the whole object before LoginDataAdapter runs. This
                    // buffering is what lets its rewind calls read the same object more than once;
                    // with obj(false) a rewind would have nothing to go back to.
                    0 -> otpVerifyPhone = LoginDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField has return type Nothing, so it never returns normally, and a Data
            // object is only built when otpVerifyPhone was present.
            return VerifyOtpPhoneMutation.Data(
                otpVerifyPhone = otpVerifyPhone ?: missingField(reader, "otpVerifyPhone")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyOtpPhoneMutation.Data
        ) {
            writer.name("otpVerifyPhone")
            // The same buffered object wrapper writes the begin-object and end-object tokens
            // around the fields that LoginDataAdapter emits.
            LoginDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.otpVerifyPhone)
        }
    }

    /**
     * Reads the fields of the "Login" branch. It is called only after LoginDataAdapter has rewound
     * the reader to the start of the object it already read.
     */
    public object LoginResultAdapter : Adapter<VerifyOtpPhoneMutation.OnLogin> {
        public val responseFields: List<String> = listOf(
            "mfa",
            "session",
            "requiredActions",
            "tokens"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyOtpPhoneMutation.OnLogin {
            var mfa: Boolean? = null
            var session: String? = null
            // The fully qualified name keeps this RequiredAction type apart from the imported
            // RequiredActionAdapter.
            var requiredActions: List<no.calvadex.lib.api.operations.type.RequiredAction>? = null
            var tokens: VerifyOtpPhoneMutation.Tokens? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> mfa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list() gives a non-null list of non-null items, so a present requiredActions
                    // must be an array of valid actions.
                    2 -> requiredActions =
                        RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
                    // tokens may be null or absent, and either case leaves it null. obj(false)
                    // reads the nested object without buffering, because nothing rewinds inside
                    // it.
                    3 -> tokens = (TokensAdapter.obj(false)).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // requiredActions is the only field here that goes to missingField when it is absent.
            return VerifyOtpPhoneMutation.OnLogin(
                mfa = mfa,
                session = session,
                requiredActions = requiredActions ?: missingField(reader, "requiredActions"),
                tokens = tokens
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyOtpPhoneMutation.OnLogin
        ) {
            // All four names are always written, in the same order as responseFields, and null
            // values are written as JSON null by the nullable adapters.
            writer.name("mfa")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mfa)
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
            writer.name("requiredActions")
            RequiredActionAdapter.list().toJson(
                writer,
                customScalarAdapters,
                value.requiredActions
            )
            writer.name("tokens")
            (TokensAdapter.obj(false)).nullable().toJson(writer, customScalarAdapters, value.tokens)
        }
    }

    /**
     * Reads the "OtpVerifyPhoneProblem" branch. Both fields are nullable and neither goes to
     * missingField, so an object carrying only a __typename still yields a problem value with two
     * nulls.
     */
    public object OtpErrorAdapter : Adapter<VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem> {
        public val responseFields: List<String> = listOf(
            "otpError",
            "session"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem {
            var otpError: OtpError? = null
            var session: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    // OtpErrorTypeAdapter is the imported enum adapter, renamed on import because
                    // this object is itself called OtpErrorAdapter.
                    0 -> otpError = OtpErrorTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem(
                otpError = otpError,
                session = session
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem
        ) {
            writer.name("otpError")
            OtpErrorTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.otpError)
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
        }
    }

    /**
     * Reads the union-like result by dispatching on __typename, and fills at most the branches
     * whose type condition matches.
     */
    public object LoginDataAdapter : Adapter<VerifyOtpPhoneMutation.OtpVerifyPhone> {
        public val responseFields: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyOtpPhoneMutation.OtpVerifyPhone {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    // The loop only looks for __typename. The branch fields are picked up later,
                    // when the reader is rewound.
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename = typename
            // check throws IllegalStateException when the name is absent, because neither branch
            // can be chosen without it.
            check(__typename != null) { "__typename was not found" }
            var onLogin: VerifyOtpPhoneMutation.OnLogin? = null
            var onOtpVerifyPhoneProblem: VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem? = null
            // Each type condition is checked on its own, and each matching branch rewinds before
            // reading. For example, __typename "Login" fills onLogin and leaves
            // onOtpVerifyPhoneProblem null, while a name matching neither condition leaves both
            // null.
            if ((possibleTypes("Login")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)
            ) {
                // Rewinding returns the buffered reader to the start of the object, so the branch
                // adapter sees every field again.
                reader.rewind()
                onLogin = LoginResultAdapter.fromJson(reader, customScalarAdapters)
            }
            if ((possibleTypes("OtpVerifyPhoneProblem")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)
            ) {
                reader.rewind()
                onOtpVerifyPhoneProblem = OtpErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return VerifyOtpPhoneMutation.OtpVerifyPhone(
                __typename = __typename,
                onLogin = onLogin,
                onOtpVerifyPhoneProblem = onOtpVerifyPhoneProblem
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyOtpPhoneMutation.OtpVerifyPhone
        ) {
            // The branch fields are written flat into the same object after __typename, with no
            // nested name. A value with both branches null writes only the type name.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onLogin != null) {
                LoginResultAdapter.toJson(writer, customScalarAdapters, value.onLogin)
            }
            if (value.onOtpVerifyPhoneProblem != null) {
                OtpErrorAdapter.toJson(writer, customScalarAdapters, value.onOtpVerifyPhoneProblem)
            }
        }
    }

    /**
     * All three token fields are required; any missing one goes to missingField with its name.
     */
    public object TokensAdapter : Adapter<VerifyOtpPhoneMutation.Tokens> {
        public val responseFields: List<String> = listOf(
            "accessToken",
            "refreshToken",
            "refreshTokenExpiration"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyOtpPhoneMutation.Tokens {
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: java.time.OffsetDateTime? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The OffsetDateTime conversion comes from the adapter registered for
                    // DateTimeScalar in customScalarAdapters, so that registration decides the
                    // accepted date format.
                    2 -> refreshTokenExpiration =
                        customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type)
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return VerifyOtpPhoneMutation.Tokens(
                accessToken = accessToken ?: missingField(reader, "accessToken"),
                refreshToken = refreshToken ?: missingField(reader, "refreshToken"),
                refreshTokenExpiration = refreshTokenExpiration
                    ?: missingField(reader, "refreshTokenExpiration")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyOtpPhoneMutation.Tokens
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
            writer.name("refreshTokenExpiration")
            // toJson uses the same registered DateTimeScalar adapter as fromJson, so reading and
            // writing stay symmetric.
            customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type)
                .toJson(writer, customScalarAdapters, value.refreshTokenExpiration)
        }
    }
}
