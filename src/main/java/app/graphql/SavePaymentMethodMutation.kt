/*
 * Describes a GraphQL mutation that calls the server field savePaymentMethod_v2 with a transaction
 * id and returns the result as a PaymentMethodFragment. The client sends queryDocument with the
 * variables that TransactionAdapter writes, and parses the reply with the adapter from adapter();
 * rootField points at the mutation's root selections. The companion can build a Data from a fake
 * resolver, with "Mutation" as the root type name.
 */
package app.graphql

import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.PaymentMethodFragment
import app.graphql.adapters.PaymentMethodAdapters
import app.graphql.adapters.TransactionAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

/**
 * transactionId is a plain String with no Optional wrapper, matching the non-null String!
 * variable, which has no default and so cannot be left out.
 */
data class SavePaymentMethodMutation(
  val transactionId: String,
) : Mutation<SavePaymentMethodMutation.Data> {
  data class Data(
    val savePaymentMethod_v2: SavePaymentMethod_v2,
  ) : Mutation.Data {
  }

  data class SavePaymentMethod_v2(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment,
  ) {
  }

  override fun document(): String = queryDocument()

  override fun adapter(): Adapter<Data> = PaymentMethodAdapters.SavePaymentMethodAdapter.obj(false)

  /**
   * The full package name is needed because the simple name resolves to this class; note that the
   * member there is named instance, not INSTANCE as in the query file.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      MutationSelections.MUTATION_TYPE)
          .selections(app.graphql.operations.SavePaymentMethodMutation.instance.rootSelections)
          .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    TransactionAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  companion object {
    const val operationId: String =
        "cf0ab4e88e4687f9ab846d34bb1c7690728d6ddfd437113a0289e68bdd946630"

    const val operationName: String = "savePaymentMethod"

    /**
     * Both fragments must be defined because paymentMethodFragment spreads paymentCardFragment. id
     * and type are selected for any PaymentMethod_v2, while maskedNumber, cardType, expiryDate and
     * name arrive only when the concrete type is PaymentCard_v2.
     */
    fun queryDocument(): String = """mutation savePaymentMethod(${'$'}transactionId: String!) { savePaymentMethod_v2(transactionId: ${'$'}transactionId) { __typename ...paymentMethodFragment } }  fragment paymentCardFragment on PaymentCard_v2 { maskedNumber cardType expiryDate name }  fragment paymentMethodFragment on PaymentMethod_v2 { __typename id type ... on PaymentCard_v2 { __typename ...paymentCardFragment } }"""

    // Builds response data through the given fake resolver.
    fun parseData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(MutationSelections, block,
            PaymentMethodAdapters.SavePaymentMethodAdapter,
            app.graphql.operations.SavePaymentMethodMutation.instance.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext(),)
  }
}
