/*
 * Decodes and encodes the response of ConfirmEmailMutation. ConfirmEmailAdapter reads the single
 * confirmEmail field through LoginResultAdapter. That adapter reads __typename, rewinds the
 * buffered object and passes the same fields to SessionAdapter for Login or to the nested
 * OtpErrorAdapter for ConfirmEmailProblem. SessionAdapter in turn hands its tokens object to
 * TokensAdapter. Each fromJson fills nullable locals in a selectName loop and only afterwards
 * checks which required fields are still null; each toJson writes the same fields back in a fixed
 * order.
 */
package app.graphql.adapters

import app.api.adapters.OtpErrorAdapter
import app.api.adapters.RequiredActionAdapter
import app.graphql.ConfirmEmailMutation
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
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.RequiredAction

object LoginMutationAdapters {
    /**
     * Top-level adapter for the operation's data object; its only field, confirmEmail, is
     * required.
     */
    object ConfirmEmailAdapter : Adapter<ConfirmEmailMutation.Data> {
        val RESPONSE_NAMES = listOf("confirmEmail")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConfirmEmailMutation.Data {
            var confirmEmail: ConfirmEmailMutation.ConfirmEmail? = null
            while (true) {
                // selectName gives the index into RESPONSE_NAMES of the next listed field; any
                // other result takes the else branch and ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the confirmEmail object, which the rewind() calls inside
                    // LoginResultAdapter depend on.
                    0 -> confirmEmail = LoginResultAdapter.obj(
                        true
                    ).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // missingField throws, so a response without confirmEmail fails here instead of
            // producing Data with a null field.
            return ConfirmEmailMutation.Data(
                confirmEmail = confirmEmail ?: missingField(reader, "confirmEmail")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmEmailMutation.Data
        ) {
            writer.name("confirmEmail")
            // obj() opens and closes the nested object around the fields that LoginResultAdapter
            // writes flat.
            LoginResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.confirmEmail)
        }
    }

    /**
     * Reads a result whose concrete shape is chosen by __typename. It expects a reader that
     * supports rewind(), which the obj(true) wrapper in ConfirmEmailAdapter provides.
     */
    object LoginResultAdapter : Adapter<ConfirmEmailMutation.ConfirmEmail> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConfirmEmailMutation.ConfirmEmail {
            var typename: String? = null
            var readOnLogin: ConfirmEmailMutation.OnLogin? = null
            var readOnConfirmEmailProblem: ConfirmEmailMutation.OnConfirmEmailProblem? = null
            // This first pass keeps only __typename; the other fields are left for the
            // type-specific adapters after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException here, before any type-specific
            // decoding, instead of going through missingField.
            val readTypename = typename
                ?: throw IllegalStateException("__typename was not found")

            // Both checks run independently. A __typename of "Login" fills onLogin,
            // "ConfirmEmailProblem" fills onConfirmEmailProblem, and any other value leaves both
            // null without an error.
            if (possibleTypes("Login").evaluate(
                    customScalarAdapters.falseVariables,
                    readTypename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                // rewind() returns the reader to the start of the object, so SessionAdapter sees
                // every field, including those passed over in the first loop.
                reader.rewind()
                readOnLogin = SessionAdapter.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("ConfirmEmailProblem").evaluate(
                    customScalarAdapters.falseVariables,
                    readTypename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                // The bare name resolves to the nested OtpErrorAdapter of this object, which
                // yields OnConfirmEmailProblem.
                readOnConfirmEmailProblem = OtpErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            return ConfirmEmailMutation.ConfirmEmail(
                __typename = readTypename,
                onLogin = readOnLogin,
                onConfirmEmailProblem = readOnConfirmEmailProblem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmEmailMutation.ConfirmEmail
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written flat into the same object right after __typename, with
            // no name of their own, mirroring how fromJson reads them from one object.
            if (value.onLogin != null) {
                SessionAdapter.toJson(writer, customScalarAdapters, value.onLogin)
            }
            if (value.onConfirmEmailProblem != null) {
                OtpErrorAdapter.toJson(writer, customScalarAdapters, value.onConfirmEmailProblem)
            }
        }
    }

    object SessionAdapter : Adapter<ConfirmEmailMutation.OnLogin> {
        /**
         * The order of this list fixes the indices 0, 1 and 2 matched in fromJson; reordering it
         * without changing the when branches would store values in the wrong variables.
         */
        val RESPONSE_NAMES = listOf("session", "requiredActions", "tokens")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConfirmEmailMutation.OnLogin {
            var session: String? = null
            var requiredActions: List<RequiredAction>? = null
            var tokens: ConfirmEmailMutation.Tokens? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array whose elements RequiredActionAdapter decodes; the
                    // elements themselves are not nullable.
                    1 -> requiredActions = RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
                    2 -> tokens =
                        TokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Only requiredActions is required; a missing session or tokens field gives null, just
            // like an explicit JSON null.
            return ConfirmEmailMutation.OnLogin(
                session = session,
                requiredActions = requiredActions ?: missingField(reader, "requiredActions"),
                tokens = tokens
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmEmailMutation.OnLogin
        ) {
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
            writer.name("requiredActions")
            RequiredActionAdapter.list().toJson(
                writer,
                customScalarAdapters,
                value.requiredActions
            )
            writer.name("tokens")
            TokensAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.tokens)
        }
    }

    object TokensAdapter : Adapter<ConfirmEmailMutation.Tokens> {
        val RESPONSE_NAMES = listOf("accessToken", "refreshToken", "refreshTokenExpiration")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConfirmEmailMutation.Tokens {
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: OffsetDateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The date adapter is looked up in customScalarAdapters by
                    // DateTimeScalar.type, so the adapter registered there for that scalar decides
                    // how the value becomes an OffsetDateTime.
                    2 -> refreshTokenExpiration = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Every field is required. For example, a tokens object with accessToken and
            // refreshToken but no refreshTokenExpiration throws on the third argument.
            return ConfirmEmailMutation.Tokens(
                accessToken = accessToken ?: missingField(reader, "accessToken"),
                refreshToken = refreshToken ?: missingField(reader, "refreshToken"),
                refreshTokenExpiration = refreshTokenExpiration
                    ?: missingField(reader, "refreshTokenExpiration"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmEmailMutation.Tokens
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
            writer.name("refreshTokenExpiration")
            // Uses the same registered scalar adapter as fromJson, so written timestamps follow
            // the format it defines.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                .toJson(writer, customScalarAdapters, value.refreshTokenExpiration)
        }
    }

    object OtpErrorAdapter : Adapter<ConfirmEmailMutation.OnConfirmEmailProblem> {
        val RESPONSE_NAMES = listOf("otpError")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConfirmEmailMutation.OnConfirmEmailProblem {
            // otpError is required and is decoded through OtpErrorAdapter.
            var otpError: OtpError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The full package name is needed because, inside LoginMutationAdapters, the
                    // bare name OtpErrorAdapter means this nested object.
                    0 -> otpError =
                        app.api.adapters.OtpErrorAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            return ConfirmEmailMutation.OnConfirmEmailProblem(
                otpError = otpError ?: missingField(reader, "otpError")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmEmailMutation.OnConfirmEmailProblem
        ) {
            writer.name("otpError")
            app.api.adapters.OtpErrorAdapter.toJson(writer, customScalarAdapters, value.otpError)
        }
    }
}
