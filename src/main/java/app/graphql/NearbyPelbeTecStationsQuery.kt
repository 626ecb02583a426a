package app.graphql

import U1.h_2
import app.fragments.PelbeTecStationFragment
import app.graphql.adapters.NearbyPelbeTecStationsAdapters
import app.graphql.adapters.SearchInputAdapter
import app.graphql.selections.NearbyPelbeTecStationsQuerySelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.I0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.O0_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * vendors has no default because the document declares it `[Vendor_v2!]!`, a required list of
 * non-null values. location and radius are nullable there and may keep their defaults.
 */
data class NearbyPelbeTecStationsQuery(
  val location: I0_2<LocationInput> = I0_2.a_2.b,
  val radius: I0_2<Int> = I0_2.a_2.b,
  val vendors: List<Vendor2>,
) : O0_2<NearbyPelbeTecStationsQuery.Data> {
  /**
   * The only field is deprecated in favour of nearbyPelbeTecStations_v2, yet queryDocument still
   * selects it, so the two must change together.
   */
  data class Data(
    @Deprecated(message = "Use nearbyPelbeTecStations_v2 instead")
    val nearbyPelbeTecStations: List<NearbyPelbeTecStation>,
  ) : O0_2.a_2  {
  }

  data class NearbyPelbeTecStation(
    val __typename: String,
    val pelbeTecStationFragment: PelbeTecStationFragment,
  ) {
  }

  override fun a(): String = queryDocument()

  override fun adapter(): a_2<Data> = b_2.h(NearbyPelbeTecStationsAdapters.NearbyPelbeTecStationsDataAdapter, false)

  override fun b(): B_2 =
        B_2.a_2("data", OperationVariables.type())
                .g(NearbyPelbeTecStationsQuerySelections.rootSelections)
                .c()

  override fun c(writer: h_2, customScalarAdapters: K_2,
      withDefaults: Boolean) {
    SearchInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  /**
   * parseData passes "Query" as the root type name, which must agree with the `query` keyword in
   * queryDocument.
   */
  companion object {
    const val operationId: String =
        "4b056e4274956f09b529053551db942b69bf36b5b9bd35049395667361bae5e9"

    const val operationName: String = "nearbyPelbeTecStations"

    /**
     * GraphQL requires every spread fragment to be defined in the same document, so
     * pelbeTecStationFragment follows the operation. operationName matches the operation name
     * written here.
     */
    fun queryDocument(): String = """query nearbyPelbeTecStations(${'$'}location: LocationInput, ${'$'}radius: Int, ${'$'}vendors: [Vendor_v2!]!) { nearbyPelbeTecStations(location: ${'$'}location, radius: ${'$'}radius, vendors: ${'$'}vendors) { __typename ...pelbeTecStationFragment } }  fragment pelbeTecStationFragment on StationDetails { id vendor name location { latitude longitude } capacity bikesAvailable docksAvailable deepLinkUrl price { maxRentalTime overtimePrice overtimeChargeInterval overtimeAfterMinutes unlockPrice } }"""

    // Builds response data through the given fake resolver.
    fun parseData(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = n0_2.b(
            OperationVariables,
            block,
            NearbyPelbeTecStationsAdapters.NearbyPelbeTecStationsDataAdapter,
            NearbyPelbeTecStationsQuerySelections.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.getDefaultContext(),
    )
  }
}
