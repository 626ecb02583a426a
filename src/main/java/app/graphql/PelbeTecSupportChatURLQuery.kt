/*
 * Defines a GraphQL query that takes a rental ID and returns one support URL, plus the data
 * classes that hold its response. The Apollo client identifies and sends it through id(),
 * document() and name(), writes the rentalId variable through serializeVariables, and parses the
 * reply into Data with the adapter from adapter(). createData builds a Data without a network
 * call, using the same adapter and selections as adapter() and rootField(), so fake and real
 * responses share one shape.
 */
package app.graphql

import app.graphql.operations.RentalSupportUrlQuery
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapters.RentalIdInputAdapter
import app.graphql.adapters.RentalSupportAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

/**
 * rentalId is the only variable, and as a data class two queries with the same rentalId are equal.
 */
public data class PelbeTecSupportChatURLQuery(
  public val rentalId: String,
) : Query<PelbeTecSupportChatURLQuery.Data> {
  /**
   * rentalSupportUrl is non-nullable, so a response lacking it cannot be held in Data.
   */
  public data class Data(
    public val rentalSupportUrl: RentalSupportUrl,
  ) : Query.Data

  public data class RentalSupportUrl(
    public val url: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9eb18e019f9d7a072334215a636fa9f09a6ffe1e240277a72bcfbdd719cf3ce2"

    public const val OPERATION_NAME: String = "pelbeTecSupportChatURL"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $rentalId inside a Kotlin string would be
     * treated as a template and replaced by the property's value.
     */
    public fun document(): String =
        "query pelbeTecSupportChatURL(${'$'}rentalId: String!) { rentalSupportUrl(rentalId: ${'$'}rentalId) { url } }"

    public fun createData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block, RentalSupportAdapter.RentalSupportWrapperAdapter,
        RentalSupportUrlQuery.instance.selections, "Query", resolver,
        ExecutionContextHolder.defaultContext,)
  }

  override public fun id(): String = OPERATION_ID

  override public fun document(): String = Companion.document()

  override public fun name(): String = OPERATION_NAME

  /**
   * Passing false to obj means the response object is read without buffering it first.
   */
  override public fun adapter(): com.apollographql.apollo.api.Adapter<Data> =
      RentalSupportAdapter.RentalSupportWrapperAdapter.obj(false)

  override public fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(RentalSupportUrlQuery.instance.selections).build()

  @Throws(IOException::class)
  override public fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes rentalId into the variables JSON; the query text refers to it as $rentalId.
    RentalIdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }
}
