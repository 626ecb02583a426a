/*
 * Parses and writes the result of the profile creation mutation, whose payload is told apart by
 * __typename as either a login or a profile creation problem. CreateProfileAdapter reads the
 * createProfile_v2 key and passes its buffered object to LoginDataAdapter. LoginDataAdapter reads
 * __typename first, then rewinds and reads the same object again with SessionAdapter when the type
 * is Login, or with ProblemTypeAdapter when it is CreateProfileProblem_v2. SessionAdapter in turn
 * reads the nested tokens object with TokensAdapter. Writing mirrors this path, with the matching
 * fragment's fields flattened into the object after __typename.
 */
package app.graphql.adapters

import app.api.adapters.CreateProfileProblemTypeAdapter
import app.api.adapters.RequiredActionAdapter
import app.graphql.CreateProfileV2Mutation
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
import no.calvadex.lib.api.operations.type.CreateProfileProblemType
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.RequiredAction

object LoginResponseAdapters {

    object LoginDataAdapter : Adapter<CreateProfileV2Mutation.CreateProfileV2> {
        val responseNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateProfileV2Mutation.CreateProfileV2 {
            var typename: String? = null
            // Declared before the loop but set only by the fragment branch further down. It stays
            // null whenever the typename is not CreateProfileProblem_v2.
            var onCreateProfileProblem_v2: CreateProfileV2Mutation.OnCreateProfileProblemV2? = null

            while (true) {

                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }

            // A missing __typename fails here with IllegalStateException rather than the
            // missingField error used for other required keys. The fragment choice below needs a
            // non-null name to compare against.
            check(typename != null) {
                "__typename was not found"
            }

            var onLogin: CreateProfileV2Mutation.OnLogin? = null

            // Each fragment is read from the start of the object again if the typename matches
            if (possibleTypes("Login").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                // Rewinding depends on the buffered reader supplied by obj(true) in
                // CreateProfileAdapter. After it, SessionAdapter starts again from the object's
                // first key.
                reader.rewind()
                onLogin = SessionAdapter.fromJson(reader, customScalarAdapters)
            }
            // The two checks are independent, but a single typename can satisfy only one of them.
            // For "CreateProfileProblem_v2", onLogin stays null and only the problem is set. Any
            // other unknown typename leaves both fragments null, with no error.
            if (possibleTypes("CreateProfileProblem_v2").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                onCreateProfileProblem_v2 = ProblemTypeAdapter.fromJson(reader, customScalarAdapters)
            }

            return CreateProfileV2Mutation.CreateProfileV2(
                __typename = typename,
                onLogin = onLogin,
                onCreateProfileProblemV2 = onCreateProfileProblem_v2,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateProfileV2Mutation.CreateProfileV2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only a non-null fragment writes its fields, directly into the current object. A
            // value with neither fragment therefore produces an object holding just __typename.
            value.onLogin?.let { SessionAdapter.toJson(writer, customScalarAdapters, it) }
            value.onCreateProfileProblemV2?.let {
                ProblemTypeAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    it,
                )
            }
        }
    }

    object CreateProfileAdapter : Adapter<CreateProfileV2Mutation.Data> {
        val responseNames = listOf("createProfile_v2")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateProfileV2Mutation.Data {
            var createProfileV2: CreateProfileV2Mutation.CreateProfileV2? = null
            while (true) {

                when (reader.selectName(responseNames)) {
                    // obj(true) opens the nested object and buffers it whole. LoginDataAdapter
                    // relies on this buffer to rewind once for each fragment that matches.
                    0 -> createProfileV2 = LoginDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without createProfile_v2 leaves the variable null, and missingField then
            // throws.
            return CreateProfileV2Mutation.Data(
                createProfile_v2 = createProfileV2
                    ?: missingField(reader, "createProfile_v2"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateProfileV2Mutation.Data,
        ) {
            writer.name("createProfile_v2")
            LoginDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.createProfile_v2)
        }
    }

    object ProblemTypeAdapter : Adapter<CreateProfileV2Mutation.OnCreateProfileProblemV2> {
        val responseNames = listOf("problemType")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateProfileV2Mutation.OnCreateProfileProblemV2 {
            var problemType: CreateProfileProblemType? = null
            while (true) {

                when (reader.selectName(responseNames)) {
                    // nullable() accepts a JSON null. Because problemType is never passed to
                    // missingField, an absent key also ends as null rather than as an error.
                    0 -> problemType =
                        CreateProfileProblemTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            return CreateProfileV2Mutation.OnCreateProfileProblemV2(
                problemType = problemType,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateProfileV2Mutation.OnCreateProfileProblemV2,
        ) {
            writer.name("problemType")
            CreateProfileProblemTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.problemType)
        }
    }

    object SessionAdapter : Adapter<CreateProfileV2Mutation.OnLogin> {
        /**
         * These keys map to indexes 0, 1 and 2 in the when below. Reordering the list without also
         * reordering the branches would store values in the wrong variables.
         */
        val responseNames = listOf("session", "requiredActions", "tokens")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateProfileV2Mutation.OnLogin {
            var session: String? = null
            var requiredActions: List<RequiredAction>? = null
            var tokens: CreateProfileV2Mutation.Tokens? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Of the three fields, only requiredActions is required: session and tokens
                    // may be null or missing. list() without nullable() on the elements expects an
                    // array of non-null actions.
                    1 -> requiredActions = RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
                    // Plain obj() without buffering is enough here because TokensAdapter never
                    // rewinds. nullable() lets a JSON null produce null tokens.
                    2 -> tokens = TokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only a missing requiredActions key fails here. A missing session or tokens key
            // simply leaves that field null.
            return CreateProfileV2Mutation.OnLogin(
                session = session,
                requiredActions = requiredActions ?: missingField(reader, "requiredActions"),
                tokens = tokens,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateProfileV2Mutation.OnLogin,
        ) {
            writer.name("session")

            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)

            writer.name("requiredActions")
            RequiredActionAdapter.list().toJson(writer, customScalarAdapters, value.requiredActions)

            writer.name("tokens")
            TokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
        }
    }

    object TokensAdapter : Adapter<CreateProfileV2Mutation.Tokens> {
        val responseNames = listOf("accessToken", "refreshToken", "refreshTokenExpiration")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileV2Mutation.Tokens {
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: OffsetDateTime? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The date is read by the adapter registered in customScalarAdapters for
                    // DateTimeScalar.type. How the JSON value becomes an OffsetDateTime therefore
                    // depends on that registration.
                    2 ->
                        refreshTokenExpiration = customScalarAdapters
                            .responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // All three fields are required. A token object missing any of them fails in
            // missingField, which names the first absent field in the order listed here.
            return CreateProfileV2Mutation.Tokens(
                accessToken = accessToken ?: missingField(reader, "accessToken"),
                refreshToken = refreshToken ?: missingField(reader, "refreshToken"),
                refreshTokenExpiration = refreshTokenExpiration ?: missingField(reader, "refreshTokenExpiration"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateProfileV2Mutation.Tokens,
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

            writer.name("refreshTokenExpiration")
            // Writing goes through the same adapter registered for DateTimeScalar.type that
            // reading uses.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                .toJson(writer, customScalarAdapters, value.refreshTokenExpiration)
        }
    }
}
