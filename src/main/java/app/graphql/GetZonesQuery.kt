/*
 * Defines the parameterless GraphQL query that fetches the list of zones, with each entry's
 * optional description and message, its discoverability flag and its zone. The nested data classes
 * mirror the response shape: Data holds a list of ZoneEntry, and each entry holds a Message and a
 * Zone. adapter() parses a response into Data through ZonesAdapters, and rootField() binds the
 * ZonesSelections selections to the query root type. document(), name() and id() return the
 * companion constants, and buildData makes fake Data through the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.ZonesSelections
import app.fragments.MessageFragment
import app.graphql.adapters.ZonesAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Fetches the zones with their description, discoverability, message and zone details.
 * 
 * Query: getZonesV2
 * Operation ID: d7cbd8936da5ac566ec0d56abcd93cc683a8d6cc6a20a944bfb3f8ff50a6a624
 */
class GetZonesQuery : Query<GetZonesQuery.Data> {

    data class Data(
        val zones_v2: List<ZoneEntry>
    ) : Query.Data

    /**
     * A zone entry containing zone info, message, and details.
     */
    data class ZoneEntry(
        val description: String?,
        val isDiscoverable: Boolean,
        val message: Message?,
        val zone: Zone
    ) {
        /**
         * The printed label uses the response names zones_v2 and description_v2 from the query
         * document, not the Kotlin class and property names.
         */
        override fun toString(): String {
            return "Zones_v2(description_v2=$description, isDiscoverable=$isDiscoverable, message=$message, zone=$zone)"
        }
    }

    /**
     * Message attached to a zone, held as a message fragment.
     */
    data class Message(
        val __typename: String,
        val messageFragment: MessageFragment
    )

    /**
     * Zone identification with its id, name and legacy id.
     */
    data class Zone(
        val id: String,
        val name: String,
        val legacyId: String?
    )

    override fun adapter(): Adapter<Data> {
        return ZonesAdapters.ZonesListAdapter.obj()
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(ZonesSelections.INSTANCE.selections)
            .build()
    }

    /**
     * The query declares no variables, so the body is empty and nothing is written to the JSON
     * variables object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    /**
     * With no variables, every instance describes the same request, so equality depends only on
     * the runtime class; hashCode hashes the class so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun id(): String {
        return OPERATION_ID
    }

    companion object {
        const val OPERATION_ID = "d7cbd8936da5ac566ec0d56abcd93cc683a8d6cc6a20a944bfb3f8ff50a6a624"
        const val OPERATION_NAME = "getZonesV2"

        /**
         * Both fragments are included because messageFragment spreads textFragment, and a GraphQL
         * document must define every fragment it references.
         */
        val OPERATION_DOCUMENT = "query getZonesV2 { zones_v2 { description_v2 isDiscoverable message { __typename ...messageFragment } zone { id name legacyId } } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }"

        /**
         * Builds a Data without a network call: values set in block are used, and the resolver
         * fills the rest, by default a DefaultFakeResolver over TypeRegistry.types; an empty block
         * gives fully resolver-made data.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data {
            // "Query" names the root type the selections start from; the adapter and selections
            // are the same ones adapter() and rootField() use, so fake data has the real response
            // shape.
            return com.apollographql.apollo.api.buildData(
                OperationVariables,
                block,
                ZonesAdapters.ZonesListAdapter,
                ZonesSelections.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }
    }
}
