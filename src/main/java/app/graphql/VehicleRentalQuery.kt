package app.graphql

import app.graphql.adapters.RentalInputAdapter2
import app.graphql.adapters.VehicleRentalAdapters
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import app.fragments.PelbeTecRentalFragment
import app.fragments.VehicleRentalFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.QueryType
import app.schema.TypeRegistry
import selections.VehicleRentalQuerySelections

/**
 * Fetches one rental by rentalId. The response field is polymorphic, and __typename decides which
 * fragment branch is filled.
 */
data class VehicleRentalQuery(
  val rentalId: String
) : com.apollographql.apollo.api.O0_2<VehicleRentalQuery.Data> {
  override fun a(): String = document

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun c(writer: U1.h_2, customScalarAdapters: K_2, withDefaults:
      Boolean) {
    // rentalId is declared String! in document, so it is always written as a non-null variable.
    RentalInputAdapter2.writeRentalInput(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): com.apollographql.apollo.api.a_2<Data> {
    return com.apollographql.apollo.api.b_2.h(VehicleRentalAdapters.VehicleRentalFieldAdapter, false)
  }

  override fun b(): B_2 =
      B_2.a_2("data", QueryType.type).g(VehicleRentalQuerySelections.operations).c()

  companion object {
    // Identifies exactly the text in document; editing the query text requires regenerating this
    // value with it.
    public const val OPERATION_ID: String =
        "46cb436d21f2c106ef6e44bd8fa5da51d6c90120b712124e45c844104cd34623"
    public const val OPERATION_NAME: String = "vehicleRental"

    public fun build(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {}
    ): Data = n0_2.b(QueryType, block, VehicleRentalAdapters.VehicleRentalFieldAdapter,
        VehicleRentalQuerySelections.operations, "Query", resolver,
        ExecutionContextHolder.defaultContext)

    // ${'$'} emits a literal dollar sign so Kotlin does not read $rentalId as a string template.
    // The fragment definitions must stay in this string because the selection spreads them.
    public val document: String
      get() = "query vehicleRental(${'$'}rentalId: String!) { vehicleRental_v2(rentalId: ${'$'}rentalId) { __typename ... on VehicleRental { __typename ...vehicleRentalFragment } ... on PelbeTecRental { __typename ...pelbeTecRentalFragment } } }  fragment vehicleRentalFragment on VehicleRental { id displayId externalId vendor vehicleId vehicleCode deliveryRef vendorRentalRef rentalProductType state orderId endedAt duration distanceTraveledMeters startedAt automaticEndAt reservedAmount pauseable errorCode }  fragment pelbeTecRentalFragment on PelbeTecRental { deliveryRef displayId dockingPointId duration externalId id orderId overtimeChargesDueAfter rentalProductType reservedAmount startedAt state stationId vendor vendorRentalRef errorCode }"
  }

  data class Data(
    @Deprecated(message = "Use rental query for v3 rentals")
    public val vehicleRental_v2: VehicleRental_v2
  ) : com.apollographql.apollo.api.O0_2.a_2

  /**
   * Only the branch whose type matches __typename is filled; the other is null, so both need null
   * checks.
   */
  data class VehicleRental_v2(
    public val __typename: String,
    public val onVehicleRental: OnVehicleRental?,
    public val onPelbeTecRental: OnPelbeTecRental?
  )

  data class OnVehicleRental(
    public val __typename: String,
    public val vehicleRentalFragment: VehicleRentalFragment
  )

  data class OnPelbeTecRental(
    public val __typename: String,
    public val pelbeTecRentalFragment: PelbeTecRentalFragment
  )
}
