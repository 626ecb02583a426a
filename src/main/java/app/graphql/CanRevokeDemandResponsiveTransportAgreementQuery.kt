/*
 * Defines a GraphQL query without variables that asks whether a demand-responsive transport
 * agreement can be revoked, and reads the answer into a single Boolean. The Apollo runtime takes
 * the query text from document(), the selections under the query type from rootField(), and uses
 * adapter() to turn the JSON response into Data. buildQuery creates the same Data locally from a
 * builder block and a fake resolver, with no server involved.
 */
package app.graphql

import app.graphql.operations.CanRevokeAgreementQuery
import app.graphql.adapters.RevokeAgreementAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.OperationVariables

class CanRevokeDemandResponsiveTransportAgreementQuery : Query<CanRevokeDemandResponsiveTransportAgreementQuery.Data> {
  override fun document(): String = document

  override fun adapter(): Adapter<Data> = RevokeAgreementAdapters.RevokeAgreementAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(CanRevokeAgreementQuery.INSTANCE.selections).build()

  // The query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

  /**
   * Equality depends only on the exact class, so any two instances are equal because the query
   * holds no state, and hashCode agrees by hashing the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CanRevokeDemandResponsiveTransportAgreementQuery::class.java

  override fun hashCode(): Int = CanRevokeDemandResponsiveTransportAgreementQuery::class.hashCode()

  /**
   * Returns the same literal as operationId in the companion, so the two must be changed together.
   */
  override fun id(): String = "6b5a84f25c8d83158a6cc8a8f594dc075f34fb8d8051771aee00174a91b09ca9"

  override fun name(): String = "canRevokeDemandResponsiveTransportAgreement"

  /**
   * Holds the one Boolean field named in document.
   */
  data class Data(
    val canRevokeDemandResponsiveTransportAgreement: Boolean,
  ) : Query.Data

  companion object {
    const val operationId: String = "6b5a84f25c8d83158a6cc8a8f594dc075f34fb8d8051771aee00174a91b09ca9"

    const val operationName: String = "canRevokeDemandResponsiveTransportAgreement"

    /**
     * The getter builds the string on each access, and document() returns it, so this text and the
     * selections in rootField must name the same field.
     */
    val document: String
      get() = "query canRevokeDemandResponsiveTransportAgreement { canRevokeDemandResponsiveTransportAgreement }"

    // Builds response data from the builder block, filling the rest through the resolver.
    fun buildQuery(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: (QueryOperation.() -> Unit) = { }): CanRevokeDemandResponsiveTransportAgreementQuery.Data = buildData(OperationVariables, block, RevokeAgreementAdapters.RevokeAgreementAdapter, CanRevokeAgreementQuery.INSTANCE.selections, "Query", resolver, ExecutionContextHolder.getDefaultContext())
  }
}
