package app.graphql

import U1.h_2
import app.graphql.adapters.RentalIdInputAdapter
import app.graphql.adapters.RentalSupportAdapter
import app.graphql.operations.RentalSupportUrlQuery
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.O0_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * rentalId is the only variable. The document declares it as String!, so there is no null case.
 */
public data class PelbeTecSupportChatURLQuery(
  public val rentalId: String,
) : O0_2<PelbeTecSupportChatURLQuery.Data> {
  /**
   * Data always holds a RentalSupportUrl with a non-null url, and no empty result is modelled.
   */
  public data class Data(
    public val rentalSupportUrl: RentalSupportUrl,
  ) : O0_2.a_2

  public data class RentalSupportUrl(
    public val url: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9eb18e019f9d7a072334215a636fa9f09a6ffe1e240277a72bcfbdd719cf3ce2"

    public const val OPERATION_NAME: String = "pelbeTecSupportChatURL"

    public fun document(): String =
        "query pelbeTecSupportChatURL(${'$'}rentalId: String!) { rentalSupportUrl(rentalId: ${'$'}rentalId) { url } }"

    /**
     * Uses the same adapter as adapter() and the same selections as b(), so these should be
     * changed together.
     */
    public fun createData(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = n0_2.b(
      OperationVariables, block, RentalSupportAdapter.RentalSupportWrapperAdapter,
        RentalSupportUrlQuery.selections, "Query", resolver,
        ExecutionContextHolder.defaultContext,
    )
  }

  override public fun id(): String = OPERATION_ID

  override public fun a(): String = document()

  override public fun name(): String = OPERATION_NAME

  override public fun adapter(): com.apollographql.apollo.api.a_2<Data> =
      com.apollographql.apollo.api.b_2.h(RentalSupportAdapter.RentalSupportWrapperAdapter, false)

  override public fun b(): B_2 =
      B_2.a_2("data", OperationVariables.type).g(RentalSupportUrlQuery.selections).c()

  @Throws(IOException::class)
  override public fun c(
    writer: h_2,
    customScalarAdapters: K_2,
    withDefaultValues: Boolean,
  ) {
    // Writes rentalId as the $rentalId variable and passes withDefaultValues through unchanged.
    RentalIdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }
}
