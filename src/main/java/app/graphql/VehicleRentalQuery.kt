/*
 * Describes a GraphQL query that fetches one rental by rentalId, where the result may be either of
 * two concrete types. The document selects __typename plus one inline fragment per type. The
 * response is parsed into VehicleRental_v2, whose onVehicleRental or onPelbeTecRental holds the
 * matching fragment data. Variables go out through VehicleRentalVariablesAdapter and responses
 * come back through VehicleRentalFieldAdapter. The companion's build produces fake Data for tests.
 */
package app.graphql

import app.graphql.adapters.VehicleRentalVariablesAdapter
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.VehicleRentalAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import app.fragments.PelbeTecRentalFragment
import app.fragments.VehicleRentalFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

data class VehicleRentalQuery(
  val rentalId: String
) : com.apollographql.apollo.api.Query<VehicleRentalQuery.Data> {
  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults:
      Boolean) {
    // The operation is passed whole so the adapter reads rentalId from it; the name written must
    // match $rentalId in the document.
    VehicleRentalVariablesAdapter.writeRentalInput(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): com.apollographql.apollo.api.Adapter<Data> {
    // The same field adapter also backs build below, so real and fake responses share one parsing
    // path.
    return VehicleRentalAdapters.VehicleRentalFieldAdapter.obj(false)
  }

  /**
   * The operations object is reached by its full package name because its simple name,
   * VehicleRentalQuery, is the same as this class's.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(app.graphql.operations.VehicleRentalQuery.instance.operations).build()

  companion object {
    public const val OPERATION_ID: String =
        "46cb436d21f2c106ef6e44bd8fa5da51d6c90120b712124e45c844104cd34623"
    public const val OPERATION_NAME: String = "vehicleRental"

    // With the default empty block, every field value comes from the resolver, which draws on
    // TypeRegistry.types.
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {}
    ): Data = buildData(OperationVariables, block, VehicleRentalAdapters.VehicleRentalFieldAdapter,
        app.graphql.operations.VehicleRentalQuery.instance.operations, "Query", resolver,
        ExecutionContextHolder.defaultContext)

    public val document: String
      get() = "query vehicleRental(${'$'}rentalId: String!) { vehicleRental_v2(rentalId: ${'$'}rentalId) { __typename ... on VehicleRental { __typename ...vehicleRentalFragment } ... on PelbeTecRental { __typename ...pelbeTecRentalFragment } } }  fragment vehicleRentalFragment on VehicleRental { id displayId externalId vendor vehicleId vehicleCode deliveryRef vendorRentalRef rentalProductType state orderId endedAt duration distanceTraveledMeters startedAt automaticEndAt reservedAmount pauseable errorCode }  fragment pelbeTecRentalFragment on PelbeTecRental { deliveryRef displayId dockingPointId duration externalId id orderId overtimeChargesDueAfter rentalProductType reservedAmount startedAt state stationId vendor vendorRentalRef errorCode }"
  }

  data class Data(
    @Deprecated(message = "Use rental query for v3 rentals")
    public val vehicleRental_v2: VehicleRental_v2
  ) : com.apollographql.apollo.api.Query.Data

  /**
   * Apollo fills an on-property only when __typename matches its type condition, so callers check
   * which one is non-null; for any other returned type both are null.
   */
  data class VehicleRental_v2(
    public val __typename: String,
    public val onVehicleRental: OnVehicleRental?,
    public val onPelbeTecRental: OnPelbeTecRental?
  )

  /**
   * Callers reach the rental fields through vehicleRentalFragment once this wrapper is known to be
   * non-null.
   */
  data class OnVehicleRental(
    public val __typename: String,
    public val vehicleRentalFragment: VehicleRentalFragment
  )

  data class OnPelbeTecRental(
    public val __typename: String,
    public val pelbeTecRentalFragment: PelbeTecRentalFragment
  )
}
