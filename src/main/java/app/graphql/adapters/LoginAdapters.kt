/*
 * Parses and writes the response of SkipMfaMutation. SkipMfaAdapter reads the single skipMfa field
 * through a buffered LoginResponseAdapter. LoginResponseAdapter reads __typename, then rewinds to
 * the start of the object and reads it again for each inline fragment whose possible type matches:
 * LoginResultAdapter for Login and MfaProblemAdapter for SkipMfaProblem. LoginResultAdapter uses
 * TokensAdapter for the nullable tokens object. Required fields that are still null after reading
 * go to missingField, while optional ones pass through as null, and toJson walks the same chain in
 * the same field order.
 */
package app.graphql.adapters

import app.api.adapters.RequiredActionsAdapter
import app.api.adapters.SkipMfaProblemTypeAdapter
import app.graphql.operations.SkipMfaMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import no.calvadex.lib.api.operations.type.RequiredActions
import no.calvadex.lib.api.operations.type.SkipMfaProblemType

object LoginAdapters {

    object SkipMfaAdapter : Adapter<SkipMfaMutation.Data> {
        val RESPONSE_FIELDS = listOf("skipMfa")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SkipMfaMutation.Data {
            // Null until skipMfa is seen. missingField below throws if the field never arrives, so
            // Data always receives a value.
            var skipMfa: SkipMfaMutation.SkipMfa? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(true) buffers the object, and the rewinds in LoginResponseAdapter rely
                    // on that buffering to go back to its start.
                    0 -> skipMfa =
                        LoginResponseAdapter.obj(true).fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break
                }
            }
            if (skipMfa == null) missingField(reader, "skipMfa")
            return SkipMfaMutation.Data(skipMfa)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SkipMfaMutation.Data
        ) {
            writer.name("skipMfa")
            LoginResponseAdapter.obj(true).toJson(writer, customScalarAdapters, value.skipMfa)
        }
    }

    object LoginResponseAdapter : Adapter<SkipMfaMutation.SkipMfa> {
        val RESPONSE_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SkipMfaMutation.SkipMfa {
            var _typename: String? = null
            // Only __typename is selected here, and any other result ends the loop. The remaining
            // fields are left for the fragment adapters, which read them after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the other required fields, a missing __typename raises IllegalStateException
            // directly instead of going through missingField. The fragment checks below need the
            // typename to decide anything.
            if (_typename == null) throw IllegalStateException("__typename was not found")

            // Each matching inline fragment is read again from the start of the object
            var onLogin: SkipMfaMutation.OnLogin? = null
            // evaluate uses the typename, plus the false variables and deferred fragment
            // identifiers held in customScalarAdapters, to decide whether the Login fragment
            // applies. For example, __typename "Login" sets onLogin and leaves onSkipMfaProblem
            // null, and a typename matching neither type leaves both null.
            if (possibleTypes("Login").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onLogin = LoginResultAdapter.fromJson(reader, customScalarAdapters)
            }
            var onSkipMfaProblem: SkipMfaMutation.OnSkipMfaProblem? = null
            // This check does not depend on the Login branch. It rewinds again because the reader
            // may already have been moved through the object.
            if (possibleTypes("SkipMfaProblem").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onSkipMfaProblem = MfaProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return SkipMfaMutation.SkipMfa(
                __typename = _typename,
                onLogin = onLogin,
                onSkipMfaProblem = onSkipMfaProblem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SkipMfaMutation.SkipMfa
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written into the same object after __typename, with no name of
            // their own. A null fragment writes nothing.
            if (value.onLogin != null) {
                LoginResultAdapter.toJson(writer, customScalarAdapters, value.onLogin)
            }
            if (value.onSkipMfaProblem != null) {
                MfaProblemAdapter.toJson(writer, customScalarAdapters, value.onSkipMfaProblem)
            }
        }
    }

    object LoginResultAdapter : Adapter<SkipMfaMutation.OnLogin> {
        val RESPONSE_FIELDS = listOf("mfa", "session", "requiredActions", "tokens")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SkipMfaMutation.OnLogin {
            // mfa, session and tokens may stay null. Only requiredActions is checked after the
            // loop.
            var mfa: Boolean? = null
            var session: String? = null
            var requiredActions: List<RequiredActions>? = null
            var tokens: SkipMfaMutation.Tokens? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> mfa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // RequiredActionsAdapter decodes each element of the JSON array into a
                    // RequiredActions value.
                    2 -> requiredActions =
                        RequiredActionsAdapter.list().fromJson(reader, customScalarAdapters)
                    // obj() is unbuffered here because TokensAdapter never rewinds. nullable()
                    // turns a JSON null into a null tokens value before TokensAdapter sees it.
                    3 -> tokens =
                        TokensAdapter.obj().nullable().fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break
                }
            }
            if (requiredActions == null) missingField(reader, "requiredActions")
            return SkipMfaMutation.OnLogin(mfa, session, requiredActions, tokens)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SkipMfaMutation.OnLogin
        ) {
            // All four keys are written on every call, in RESPONSE_FIELDS order, including
            // explicit nulls for mfa, session and tokens.
            writer.name("mfa")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mfa)
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
            writer.name("requiredActions")
            RequiredActionsAdapter.list().toJson(writer, customScalarAdapters, value.requiredActions)
            writer.name("tokens")
            TokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
        }
    }

    object MfaProblemAdapter : Adapter<SkipMfaMutation.OnSkipMfaProblem> {
        val RESPONSE_FIELDS = listOf("type")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SkipMfaMutation.OnSkipMfaProblem {
            // Required. SkipMfaProblemTypeAdapter decodes the JSON value into SkipMfaProblemType,
            // and a missing value ends in missingField.
            var type: SkipMfaProblemType? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> type = SkipMfaProblemTypeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (type == null) missingField(reader, "type")
            return SkipMfaMutation.OnSkipMfaProblem(type)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SkipMfaMutation.OnSkipMfaProblem
        ) {
            writer.name("type")
            SkipMfaProblemTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    object TokensAdapter : Adapter<SkipMfaMutation.Tokens> {
        val RESPONSE_FIELDS =
            listOf("accessToken", "refreshToken", "refreshTokenExpiration")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SkipMfaMutation.Tokens {
            // All three token fields are required. They are checked in the order accessToken,
            // refreshToken, refreshTokenExpiration, so when several are missing, the first of
            // these is the one reported.
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: OffsetDateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The expiration is a custom scalar whose adapter is looked up in
                    // customScalarAdapters by DateTimeScalar.type. An adapter mapping that type to
                    // OffsetDateTime must therefore be registered with the client.
                    2 ->
                        refreshTokenExpiration =
                            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(
                                reader,
                                customScalarAdapters
                            )
                    else -> break
                }
            }
            if (accessToken == null) missingField(reader, "accessToken")
            if (refreshToken == null) missingField(reader, "refreshToken")
            if (refreshTokenExpiration == null) {
                missingField(
                    reader,
                    "refreshTokenExpiration"
                )
            }
            return SkipMfaMutation.Tokens(accessToken, refreshToken, refreshTokenExpiration)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SkipMfaMutation.Tokens
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
            writer.name("refreshTokenExpiration")
            // Writing looks up the same registered adapter, so the date format written matches
            // what that adapter reads.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(
                writer,
                customScalarAdapters,
                value.refreshTokenExpiration
            )
        }
    }
}
