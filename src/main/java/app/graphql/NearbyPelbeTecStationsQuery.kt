/*
 * Describes a GraphQL query for stations near an optional location within an optional radius,
 * limited to a required vendor list, and yields a Data holding a list of station fragments. The
 * client sends queryDocument with the variables that SearchInputAdapter writes, and parses the
 * reply with the adapter from adapter(); rootField points at the root selections. The companion
 * can also build a Data from a fake resolver.
 */
package app.graphql

import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.PelbeTecStationFragment
import app.graphql.adapters.NearbyPelbeTecStationsAdapters
import app.graphql.adapters.SearchInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.FakeResolver
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

/**
 * location and radius default to Optional.Absent, which Apollo keeps apart from
 * Optional.Present(null), an explicit null. vendors has no default and must be passed, matching
 * the non-null [Vendor_v2!]! variable.
 */
data class NearbyPelbeTecStationsQuery(
  val location: Optional<LocationInput?> = Optional.Absent,
  val radius: Optional<Int?> = Optional.Absent,
  val vendors: List<Vendor2>,
) : Query<NearbyPelbeTecStationsQuery.Data> {
  /**
   * The only field is deprecated in favour of nearbyPelbeTecStations_v2, yet queryDocument still
   * selects it, so the two must change together.
   */
  data class Data(
    @Deprecated(message = "Use nearbyPelbeTecStations_v2 instead")
    val nearbyPelbeTecStations: List<NearbyPelbeTecStation>,
  ) : Query.Data  {
  }

  /**
   * Each list element keeps its __typename, which queryDocument selects next to the spread, and
   * holds the fragment's fields as a non-null value.
   */
  data class NearbyPelbeTecStation(
    val __typename: String,
    val pelbeTecStationFragment: PelbeTecStationFragment,
  ) {
  }

  override fun document(): String = queryDocument()

  override fun adapter(): Adapter<Data> = NearbyPelbeTecStationsAdapters.NearbyPelbeTecStationsDataAdapter.obj(false)

  /**
   * The selections come from the same-named object in the app.graphql.operations package, and the
   * full name is needed because the simple name here resolves to this class.
   */
  override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
                .selections(app.graphql.operations.NearbyPelbeTecStationsQuery.INSTANCE.rootSelections)
                .build()

  /**
   * The whole query object goes to SearchInputAdapter, and withDefaults is passed on unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    SearchInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  /**
   * parseData uses OperationVariables and the "Query" root type name, and its default resolver is
   * built from TypeRegistry.types; the empty default block sets no fields itself.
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
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block,
            NearbyPelbeTecStationsAdapters.NearbyPelbeTecStationsDataAdapter,
            app.graphql.operations.NearbyPelbeTecStationsQuery.INSTANCE.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.getDefaultContext(),)
  }
}
