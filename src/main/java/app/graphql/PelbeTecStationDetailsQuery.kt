/*
 * Describes the pelbeTecStationDetails GraphQL query, which fetches one station by stationId and
 * vendor and returns the fields of pelbeTecStationFragment. document() supplies the request text
 * with the fragment definition appended, and serializeVariables writes the two arguments through
 * StationVendorInputAdapter. adapter() parses the reply into Data. rootField() and invoke share
 * the selection tree from app.graphql.operations.
 */
package app.graphql

import app.fragments.PelbeTecStationFragment
import app.graphql.adapters.PelbeTecStationsAdapters
import app.graphql.adapters.StationVendorInputAdapter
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * vendor has the Kotlin type Vendor2 but is declared as Vendor_v2! in document().
 */
public data class PelbeTecStationDetailsQuery(
  public val stationId: String,
  public val vendor: Vendor2,
) : Query<PelbeTecStationDetailsQuery.Data> {
  public override fun document(): String = Companion.document()

  public override fun adapter(): Adapter<PelbeTecStationDetailsQuery.Data> =
      PelbeTecStationsAdapters.PelbeTecStationDetailsAdapter.obj()

  /**
   * The fully qualified name is needed because, inside this class, the simple name
   * PelbeTecStationDetailsQuery resolves to this data class and not to the selections holder in
   * app.graphql.operations.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder("data",
      OperationVariables.queryType).selections(app.graphql.operations.PelbeTecStationDetailsQuery.instance.selections).build()

  @Throws(IOException::class)
  public
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean): Unit =
      StationVendorInputAdapter.write(writer, this, customScalarAdapters, withDefaults)

  /**
   * Repeats the OPERATION_ID literal, so the two must stay identical.
   */
  public override fun id(): String =
      "6b33b9ce60cd3dccee5b0037d93c307c5b6610bc91d1183aa7dc46b91dfb915c"

  public override fun name(): String = OPERATION_NAME

  /**
   * The field is nullable and is null whenever the server returns null for it. The deprecation
   * only makes the Kotlin compiler warn callers that read it, and the requested fields stay the
   * same.
   */
  public data class Data(
    @Deprecated(message =
        "Use pelbeTecStationDetails_v2 instead which includes service discovery config")
    public val pelbeTecStationDetails: PelbeTecStationDetails?,
  ) : Query.Data

  /**
   * Station fields live in the fragment class, so callers read them through
   * pelbeTecStationFragment. The fragment applies only when the type is StationDetails.
   */
  public data class PelbeTecStationDetails(
    public val __typename: String,
    public val pelbeTecStationFragment: PelbeTecStationFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "6b33b9ce60cd3dccee5b0037d93c307c5b6610bc91d1183aa7dc46b91dfb915c"

    public const val OPERATION_NAME: String = "pelbeTecStationDetails"

    /**
     * The query and the fragment definition form one string, and the ...pelbeTecStationFragment
     * spread works only because a definition with that exact name follows in the same text.
     */
    public fun document(): String =
      "query pelbeTecStationDetails(${'$'}stationId: String!, ${'$'}vendor: Vendor_v2!) { pelbeTecStationDetails(stationId: ${'$'}stationId, vendor: ${'$'}vendor) { __typename ...pelbeTecStationFragment } }  fragment pelbeTecStationFragment on StationDetails { id vendor name location { latitude longitude } capacity bikesAvailable docksAvailable deepLinkUrl price { maxRentalTime overtimePrice overtimeChargeInterval overtimeAfterMinutes unlockPrice } }"

    // Builds fake response data from the schema types, e.g. for tests.
    public operator fun invoke(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block:
        QueryOperation.() -> Unit = {}): PelbeTecStationDetailsQuery.Data =
        buildData(OperationVariables, block, PelbeTecStationsAdapters.PelbeTecStationDetailsAdapter,
        app.graphql.operations.PelbeTecStationDetailsQuery.instance.selections, "Query", resolver, ExecutionContextHolder.defaultContext)
  }
}
