/*
 * Describes the variable-free activeRental GraphQL query to the Apollo runtime: the text sent to
 * the server, its name and id, the adapter that turns the response into Data, and the compiled
 * selections that rootField and buildData share. The response holds one optional rental that may
 * match either of two fragments.
 */
package app.graphql

import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import app.graphql.adapters.ActiveRentalAdapters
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

class ActiveRentalQuery : Query<ActiveRentalQuery.Data> {
    override fun document(): String = queryDocument()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = ActiveRentalAdapters.ActiveRentalFieldAdapter.obj()

    /**
     * The simple name ActiveRentalQuery would resolve to this class, so the generated operations
     * object is named in full; its root selections hang under a field named data of the query
     * type.
     */
    override fun rootField(): CompiledField = CompiledField
        .Builder("data", OperationVariables.queryType)
        .selections(app.graphql.operations.ActiveRentalQuery.INSTANCE.rootSelections)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
        // The query declares no variables
    }

    /**
     * With no variables, any two instances describe the same request, so equality rests only on
     * the exact runtime class and hashCode gives every instance one shared value.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == ActiveRentalQuery::class.java

    override fun hashCode(): Int = ActiveRentalQuery::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "d7b5991ac71154b7f676c91dbf0b7186d4332c9072aa1d73c7173a521a2061b4"

        const val OPERATION_NAME: String = "activeRental"

        fun queryDocument(): String =
            "query activeRental { activeRental { __typename ...vehicleRentalV3Fragment ...pelbeTecRentalV3Fragment } }  fragment vehicleRentalV3Fragment on VehicleRentalV3 { id vehicleId vehicleCode vehicleType endedAt startedAt overtimeAt reservedAmount supplier status paymentStatus orderRef totalPrice { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment pelbeTecRentalV3Fragment on PelbeTecRentalV3 { endedAt id overtimeAt reservedAmount startedAt status startStation { id lockNumber } supplier vehicleType paymentStatus totalPrice { grossAmount vatAmount vatPercentage grossAmountBeforeDiscounts discounts { type percentage amount description } } }"

        // Builds a Data value without a server: the resolver fills every selected field the block
        // leaves unset, starting from the Query root type, and the result is shaped by the same
        // adapter as real responses.
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            ActiveRentalAdapters.ActiveRentalFieldAdapter,
            app.graphql.operations.ActiveRentalQuery.INSTANCE.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    data class Data(
        val activeRental: ActiveRental?,
    ) : Query.Data

    /**
     * The query spreads both fragments, so __typename tells which concrete rental type came back;
     * both fragment properties are nullable because a returned object need not match either type
     * condition.
     */
    data class ActiveRental(
        val __typename: String,
        val vehicleRentalV3Fragment: VehicleRentalV3Fragment?,
        val pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment?,
    )
}
