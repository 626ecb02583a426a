/*
 * Describes one GraphQL query that fetches mobility services, optionally for a single zone, and
 * the typed result it is parsed into. An instance carries the zone argument, which
 * serializeVariables hands to ZoneAdapter. adapter() and rootField() tell the client how to read a
 * response into Data, which nests a Service list for each zone. The companion's execute builds a
 * Data from a FakeResolver instead of a server response.
 */
package app.graphql

import app.graphql.adapters.TransportServiceAdapters
import app.graphql.adapters.ZoneAdapter
import app.graphql.operations.MobilityServicesQuery as MobilityServicesQuerySelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType
import no.calvadex.lib.api.operations.type.MobilityServiceStatus
import no.calvadex.lib.api.operations.type.MobilityZoneName
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * zone defaults to Optional.Absent, which is distinct from Optional.Present(null), so a caller can
 * leave the variable out rather than send an explicit null.
 */
public data class MobilityServicesQuery(
  val zone: Optional<MobilityZoneName?> = Optional.Absent,
) : Query<MobilityServicesQuery.Data> {
  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = TransportServiceAdapters.MobilityServicesAdapter.obj()

  /**
   * Takes its selections from the same INSTANCE.selections that execute passes to buildData, so
   * real and fake data follow one field set.
   */
  public override fun rootField(): CompiledField =
    CompiledField.Builder(
      "data",
      OperationVariables.queryType,
    )
      .selections(app.graphql.operations.MobilityServicesQuery.INSTANCE.selections)
      .build()

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = ZoneAdapter.writeZone(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * There is one entry for each zone in the response, and the fields follow the document's
   * mobilityServices_v2 selection.
   */
  public data class MobilityServicesV2(
    public val zone: MobilityZoneName,
    public val services: List<Service>,
  )

  /**
   * openingHours, statusMessage and vehicleCodeRegExp are nullable, so callers must handle them
   * being null; the other fields are non-null types.
   */
  public data class Service(
    public val vendor: Vendor2,
    public val integrationType: MobilityServiceIntegrationType,
    public val openingHours: OpeningHours?,
    public val status: MobilityServiceStatus,
    public val statusMessage: String?,
    public val type: RentalProductType2,
    public val vehicleCodeRegExp: String?,
  )

  public data class Data(
    public val mobilityServicesV2: List<MobilityServicesV2>,
  ) : Query.Data

  public data class OpeningHours(
    public val start: String,
    public val end: String,
  )

  public companion object {
    public const val OPERATION_ID: String = "b67acbb73e39d1e2faeeb680c9121f1aa4978507cdb80a0e87c64e9d9c5dae79"

    /**
     * ${'$'} yields a literal dollar sign, so the text reads mobilityServices($zone:
     * MobilityZoneName) with a nullable zone variable.
     */
    public val document: String =
        "query mobilityServices(${'$'}zone: MobilityZoneName) { mobilityServices_v2(zone: ${'$'}zone) { zone services { vendor integrationType openingHours { start end } status statusMessage type vehicleCodeRegExp } } }"

    public const val OPERATION_NAME: String = "mobilityServices"

    /**
     * The block configures a QueryOperation, and the resolver, backed by TypeRegistry.types by
     * default, supplies field values; both go to buildData with the "Query" typename.
     */
    public fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(
        OperationVariables,
        block,
        TransportServiceAdapters.MobilityServicesAdapter,
        app.graphql.operations.MobilityServicesQuery.INSTANCE.selections,
        "Query",
        resolver,
        ExecutionContextHolder.defaultContext,
      )
  }
}
