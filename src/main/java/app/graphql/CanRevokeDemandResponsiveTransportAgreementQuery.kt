package app.graphql

import app.graphql.adapters.RevokeAgreementAdapters
import app.graphql.selections.CanRevokeDemandResponsiveTransportAgreementQuerySelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.O0_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.l0_2
import json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryBuilder
import no.calvadex.lib.api.operations.type.QueryOperation

class CanRevokeDemandResponsiveTransportAgreementQuery : O0_2<CanRevokeDemandResponsiveTransportAgreementQuery.Data> {
  override fun a(): String = document

  override fun adapter(): a_2<Data> = RevokeAgreementAdapters.Data.h()

  override fun b(): B_2 = B_2.a_2("data", QueryOperation.type).g(CanRevokeDemandResponsiveTransportAgreementQuerySelections.root).c()

  // The query has no variables to write.
  override fun c(writer: JsonWriter, customScalarAdapters: K_2, withDefaultValues: Boolean) {}

  /**
   * The query holds no variables or state, so any two instances are equal. The exact class check
   * keeps other types unequal.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CanRevokeDemandResponsiveTransportAgreementQuery::class.java

  /**
   * Matches equals: every instance shares the same class hash.
   */
  override fun hashCode(): Int = CanRevokeDemandResponsiveTransportAgreementQuery::class.hashCode()

  /**
   * Repeats operationId literally; change both together.
   */
  override fun id(): String = "6b5a84f25c8d83158a6cc8a8f594dc075f34fb8d8051771aee00174a91b09ca9"

  override fun name(): String = "canRevokeDemandResponsiveTransportAgreement"

  /**
   * The only selected field is a non-null Boolean scalar.
   */
  data class Data(
    val canRevokeDemandResponsiveTransportAgreement: Boolean,
  ) : O0_2.a_2

  companion object {
    const val operationId: String = "6b5a84f25c8d83158a6cc8a8f594dc075f34fb8d8051771aee00174a91b09ca9"

    const val operationName: String = "canRevokeDemandResponsiveTransportAgreement"

    /**
     * No variables are declared here, which is why c writes nothing. Adding one means writing it
     * in c too.
     */
    val document: String
      get() = "query canRevokeDemandResponsiveTransportAgreement { canRevokeDemandResponsiveTransportAgreement }"

    // Builds response data from the builder block, filling the rest through the resolver.
    fun buildQuery(resolver: l0_2 = P_2(TypeRegistry.types), block: (QueryBuilder.() -> Unit) = { }): CanRevokeDemandResponsiveTransportAgreementQuery.Data = b(QueryOperation, block, RevokeAgreementAdapters.Data, CanRevokeDemandResponsiveTransportAgreementQuerySelections.root, "Query", resolver, ExecutionContextHolder.getDefaultContext())
  }
}
