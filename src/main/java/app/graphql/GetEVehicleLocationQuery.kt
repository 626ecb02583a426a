/*
 * Defines the getEVehicleLocation GraphQL query, which fetches a vehicle's location by
 * VehicleIdentifierInput. VehicleInputAdapter writes the vehicle variable.
 * VehicleAdapters.VehicleResultAdapter parses the reply into GetEVehicleLocationData. That data
 * holds an optional VehicleDetails that carries __typename and the eVehicleLocationFragment data.
 * The document text includes the fragment definition, because the query spreads it. The
 * companion's execute builds fake query data from a FakeResolver through the same adapter and
 * selections.
 */
package app.graphql

import app.graphql.operations.VehicleDetailsV2Query
import app.fragments.VehicleLocationFragment
import app.graphql.adapters.VehicleAdapters
import app.graphql.adapters.VehicleInputAdapter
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
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput

/**
 * The single non-null input object is sent as the $vehicle variable.
 */
data class GetEVehicleLocationQuery(
  val vehicle: VehicleIdentifierInput,
) : Query<GetEVehicleLocationQuery.GetEVehicleLocationData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_TEXT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<GetEVehicleLocationData> =
      VehicleAdapters.VehicleResultAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit = VehicleInputAdapter.write(writer, this, customScalarAdapters, withDefaults)

  /**
   * Unlike the mutations, the root is typed from OperationVariables.queryType and uses
   * VehicleDetailsV2Query's selection list.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType)
        .selections(VehicleDetailsV2Query.instance.operations)
        .build()

  /**
   * vehicleDetails is nullable, matching the field's nullable type in the schema, so callers must
   * handle a null vehicle.
   */
  data class GetEVehicleLocationData(
    val vehicleDetails: VehicleDetails?,
  ) : Query.Data {
    // The label uses the GraphQL field name vehicleDetails_v2 rather than the Kotlin property
    // name.
    override fun toString(): String = "Data(vehicleDetails_v2=$vehicleDetails)"
  }

  /**
   * __typename is kept next to the fragment because the query selects it, and the fragment's
   * fields are exposed only through eVehicleLocationFragment.
   */
  data class VehicleDetails(
    val __typename: String,
    val eVehicleLocationFragment: VehicleLocationFragment,
  ) {
    override fun toString(): String =
        "VehicleDetails_v2(__typename=$__typename, eVehicleLocationFragment=$eVehicleLocationFragment)"
  }

  companion object {
    const val OPERATION_ID: String = "9cf77f5ea21088024228fa61a7461c548a5574ae2bf1ac8fe31d82606bf0bdaa"

    const val OPERATION_NAME: String = "getEVehicleLocation"

    /**
     * The fragment is appended after the query so that the spread ...eVehicleLocationFragment
     * resolves within one document. It selects only latitude and longitude under location.
     */
    val OPERATION_TEXT: String
      get() =
        "query getEVehicleLocation(\$vehicle: VehicleIdentifierInput!) { vehicleDetails_v2(vehicle: \$vehicle) { __typename ...eVehicleLocationFragment } }  fragment eVehicleLocationFragment on VehicleDetails_v2 { location { latitude longitude } }"

    /**
     * Builds a GetEVehicleLocationData from QueryOperation settings in block and resolver values,
     * with "Query" as the root type name.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = {}) =
        buildData(
          OperationVariables.Companion, block, VehicleAdapters.VehicleResultAdapter,
            VehicleDetailsV2Query.instance.operations, "Query", resolver,
            ExecutionContextHolder.getDefaultContext())
  }
}
