/*
 * Defines a GraphQL query that asks whether a trip between two locations at a given time qualifies
 * for demand-responsive transport. It is wired into Apollo the same way as the other operations:
 * the document text, operation id and name, the EligibilityAdapter for the response and a root
 * field built from DemandResponsiveEligibilitySelection. Variables go through
 * IsEligibleForDemandResponsiveTransportVariablesAdapter, which receives the whole query object.
 * The answer separates actual eligibility from wouldHaveBeenEligibleIfLoggedIn, so callers can
 * tell a refusal from a case where the user is not logged in. buildQuery returns a resolver-filled
 * Data built from the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.DemandResponsiveEligibilitySelection
import app.graphql.adapters.DemandResponsiveTransportAdapters
import app.graphql.adapters.IsEligibleForDemandResponsiveTransportVariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import java.io.IOException
import java.time.OffsetDateTime

/**
 * The document declares all three properties as non-null variables (from, to, date), so none of
 * them has a default or is wrapped in Optional.
 */
public data class IsEligibleForDemandResponsiveTransportQuery(
  public val from: LocationInput,
  public val to: LocationInput,
  public val date: OffsetDateTime,
) : Query<IsEligibleForDemandResponsiveTransportQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT
  public override fun id(): String = OPERATION_ID
  public override fun name(): String = OPERATION_NAME
  public override fun adapter(): Adapter<Data> =
      DemandResponsiveTransportAdapters.EligibilityAdapter.obj()
  /**
   * The root field uses OperationVariables.queryType, and its selections must stay in step with
   * the fields requested in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType)
        .selections(DemandResponsiveEligibilitySelection.INSTANCE.selections)
        .build()
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    IsEligibleForDemandResponsiveTransportVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }
  public companion object {
    public const val OPERATION_ID: String =
        "ab9b5f42cad693ebb5fb0e6db81aa2b1a02e97f5e978524f1d13cdeb5fe13213"
    public const val OPERATION_NAME: String = "isEligibleForDemandResponsiveTransport"
    /**
     * Each ${'$'} becomes a literal $, so the variables appear as $from, $to and $date in the
     * GraphQL text.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query isEligibleForDemandResponsiveTransport(${'$'}from: LocationInput!, ${'$'}to: LocationInput!, ${'$'}date: DateTime!) { isEligibleForDemandResponsiveTransport(from: ${'$'}from, to: ${'$'}to, date: ${'$'}date) { wouldHaveBeenEligibleIfLoggedIn isEligible agreement { id privacyStatementUrl } } }"
    /**
     * Without arguments it fills every field from the type registry's DefaultFakeResolver, and the
     * block can override values through QueryOperation.
     */
    public fun buildQuery(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block:
        QueryOperation.() -> Unit = {}): Data = buildData(OperationVariables, block,
        DemandResponsiveTransportAdapters.EligibilityAdapter,
        DemandResponsiveEligibilitySelection.INSTANCE.selections, "Query", resolver,
        ExecutionContextHolder.defaultContext)
  }
  public data class Data(
    public val isEligibleForDemandResponsiveTransport: IsEligibleForDemandResponsiveTransport,
  ) : Query.Data
  /**
   * Both flags are non-null, so the response always says whether the user is eligible and whether
   * logging in would have made them eligible.
   */
  public data class IsEligibleForDemandResponsiveTransport(
    public val wouldHaveBeenEligibleIfLoggedIn: Boolean,
    public val isEligible: Boolean,
    public val agreement: Agreement?,
  )
  public data class Agreement(
    public val id: String,
    public val privacyStatementUrl: String?,
  )
}
