/*
 * Defines a GraphQL query that fetches translated strings for one version number, with Kotlin data
 * classes modelling the response tree. Apollo sends the query text from document() and the
 * variables written by serializeVariables, then parses the reply with the Data adapter. Each
 * translation's text is polymorphic: its __typename and two nullable fragment fields carry either
 * plural or plain text. The companion object holds the fixed id, query text and name, and a helper
 * that builds fake response data.
 */
package app.graphql

import app.graphql.operations.TranslationsQuery
import app.graphql.adapters.GraphqlAdapters
import app.graphql.adapters.VersionAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * As a data class, two queries with the same version compare equal.
 */
data class GetStringsQuery(
    val version: Int,
) : Query<GetStringsQuery.Data> {
    override fun document(): kotlin.String = document

    /**
     * obj() wraps the data adapter so it reads and writes the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = GraphqlAdapters.DataAdapter.obj()

    /**
     * The root field's selections come from the same definitions that execute passes to buildData,
     * so parsing and fake data follow one selection set.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(TranslationsQuery.INSTANCE.definitions)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Writes the version variable, passing withDefaults through unchanged.
        VersionAdapter.writeVersion(writer, this, customScalarAdapters, withDefaults)
    }

    override fun id(): kotlin.String = OPERATION_ID

    override fun name(): kotlin.String = OPERATION_NAME

    data class Data(
        val translations: Translations,
    ) : Query.Data

    data class Translations(
        val version: Int,
        val strings: List<String>,
    )

    data class Singular(val nb: kotlin.String, val nn: kotlin.String, val en: kotlin.String)

    data class Plural(val nb: kotlin.String, val nn: kotlin.String, val en: kotlin.String)

    // A single translated entry; named after the GraphQL type, so plain strings use kotlin.String here.
    data class String(
        val key: kotlin.String,
        val text: Text,
    )

    /**
     * For a LocalizedPluralText entry the query selects singular and plural forms; for a
     * LocalizedText entry it selects nb, nn and en directly.
     */
    data class Text(
        val __typename: kotlin.String,
        val onLocalizedPluralText: OnLocalizedPluralText?,
        val onLocalizedText: OnLocalizedText?,
    )

    data class OnLocalizedPluralText(
        val singular: Singular,
        val plural: Plural,
    )

    data class OnLocalizedText(
        val nb: kotlin.String,
        val nn: kotlin.String,
        val en: kotlin.String,
    )

    companion object {
        const val OPERATION_ID: kotlin.String = "28cae577512edcb2b4753ef302420a28c29ca4e39a2b8d17b4b9b1e00225a0eb"

        /**
         * ${'$'} puts a literal dollar sign in the text, so $version reaches the server as a
         * GraphQL variable and is not a Kotlin template.
         */
        val document: kotlin.String
            get() = "query getStrings(${'$'}version: Int!) { translations(version: ${'$'}version) { version strings { key text { __typename ... on LocalizedPluralText { singular { nb nn en } plural { nb nn en } } ... on LocalizedText { nb nn en } } } } }"

        const val OPERATION_NAME: kotlin.String = "getStrings"

        // Builds fake query data from the resolver and the builder block.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            GraphqlAdapters.DataAdapter,
            TranslationsQuery.INSTANCE.definitions,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
