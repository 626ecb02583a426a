/*
 * Describes a paged GraphQL query for product history, filtered by a list of product types, and
 * gives Apollo what it needs to send it and read the reply. The three constructor values are the
 * only per-instance state. serializeVariables hands the whole query to a variables adapter, while
 * equals, hashCode, copy and the componentN functions all use the same three values. The reply is
 * parsed by ProductHistoryAdapter against the productHistory selection, and the companion's build
 * runs that adapter and selection over a fake resolver to make data without a server.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.operations.ProductHistorySelection
import app.graphql.adapters.ProductHistoryAdapters
import app.graphql.adapters.ProductTypesVariablesAdapter
import app.fragments.ProductHistoryFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.ProductHistoryType2
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

/**
 * GraphQL query for the product history of the given product types, paged by cursor and limit.
 */
public class ProductHistoryQuery(
  public val productTypes: List<ProductHistoryType2>,
  public val cursor: Optional<String> = Optional.Absent,
  public val limit: Optional<Int> = Optional.Absent,
) : Query<ProductHistoryQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Builds the query string again on each call through queryText instead of holding a constant.
   */
  public override fun document(): String = queryText()

  public override fun adapter(): Adapter<Data> = ProductHistoryAdapters.ProductHistoryAdapter.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType)
      .selections(ProductHistorySelection.productHistory).build()

  /**
   * Passes the query itself, so the adapter reads productTypes, cursor and limit straight from its
   * properties.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = ProductTypesVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  public operator fun component1(): List<ProductHistoryType2> = productTypes

  public operator fun component2(): Optional<String> = cursor

  public operator fun component3(): Optional<Int> = limit

  public fun copy(
    productTypes: List<ProductHistoryType2> = this.productTypes,
    cursor: Optional<String> = this.cursor,
    limit: Optional<Int> = this.limit,
  ): ProductHistoryQuery = ProductHistoryQuery(productTypes, cursor, limit)

  /**
   * Compares all three variables, so the same product types with a different cursor or limit make
   * a different query.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductHistoryQuery) return false

    if (this.productTypes != other.productTypes) return false
    if (this.cursor != other.cursor) return false
    if (this.limit != other.limit) return false

    return true
  }

  /**
   * Combines the field hashes with a multiplier of 31. For example, hashes 1, 2 and 3 give
   * (1*31+2)*31+3 = 1026. Large values wrap on Int overflow without an error.
   */
  public override fun hashCode(): Int {
    val prime = 31

    var result = this.productTypes.hashCode()
    result = result * prime + this.cursor.hashCode()
    result = result * prime + this.limit.hashCode()

    return result
  }

  public override fun toString(): String =
      "GetProductHistoryQuery(productTypes=$productTypes, cursor=$cursor, limit=$limit)"

  /**
   * Entries in productHistory may be null. Each non-null entry keeps its __typename so the
   * fragment can tell mobility history from ticket history.
   */
  public data class Data(
    public val productHistory: List<ProductHistory?>,
  ) : Query.Data

  public data class ProductHistory(
    public val __typename: String,
    public val productHistoryFragment: ProductHistoryFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "ce5a780a1cb03a5a0642a192a2ed561a49ed397d59b6d0d82a9da56217141b1e"

    public const val OPERATION_NAME: String = "getProductHistory"

    /**
     * The default resolver fills fields using TypeRegistry.types, and block can set values before
     * the adapter builds Data from them.
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(
      OperationVariables,
      block,
      ProductHistoryAdapters.ProductHistoryAdapter,
      ProductHistorySelection.productHistory,
      "Query",
      resolver,
      ExecutionContextHolder.defaultContext
    )

    /**
     * Dollar signs are escaped so Kotlin does not interpolate the GraphQL variable names.
     * ProductHistoryFragment picks fields by concrete type through inline fragments on
     * ProductHistoryMobility and ProductHistoryTicket_v2, and the remaining fragments are nested
     * inside those two.
     */
    public fun queryText(): String = "query getProductHistory(\$productTypes: [ProductHistoryTypes!]!, \$cursor: String, \$limit: Int) " +
        "{ productHistory(productTypes: \$productTypes, cursor: \$cursor, limit: \$limit) { __typename ...ProductHistoryFragment } } " +
        " fragment ProductHistoryMobilityFragment on ProductHistoryMobility { id cursor endDate } " +
        " fragment PassengerTypeTextFragment on PassengerText { description name namePlural } " +
        " fragment PassengerFragmentV2 on Passenger_v2 { numberOfPassengers passengerType readablePassengerTypeText { __typename ...PassengerTypeTextFragment } } " +
        " fragment ZoneFragmentV2 on Zone_v2 { id name } " +
        " fragment ProductHistoryTicketFragmentV2 on ProductHistoryTicket_v2 { id cursor endDate isExpired tags passengers { __typename ...PassengerFragmentV2 } zoneList { __typename ...ZoneFragmentV2 } validAllZones ticketType readableTicketType { productName description } } " +
        " fragment ProductHistoryFragment on ProductHistory { __typename ... on ProductHistoryMobility { __typename ...ProductHistoryMobilityFragment } ... on ProductHistoryTicket_v2 { __typename ...ProductHistoryTicketFragmentV2 } }"
  }
}
