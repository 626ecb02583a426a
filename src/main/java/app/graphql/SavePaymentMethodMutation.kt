package app.graphql

import U1.h_2
import app.fragments.PaymentMethodFragment
import app.graphql.adapters.PaymentMethodAdapters
import app.graphql.adapters.TransactionAdapter
import app.graphql.selections.SavePaymentMethodMutationSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import com.apollographql.apollo.api.z0_2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * transactionId is non-null and has no default, to match `String!` in the document.
 */
data class SavePaymentMethodMutation(
  val transactionId: String,
) : z0_2<SavePaymentMethodMutation.Data> {
  data class Data(
    val savePaymentMethod_v2: SavePaymentMethod_v2,
  ) : z0_2.a_2 {
  }

  /**
   * The fragment asks for card fields only through `... on PaymentCard_v2`, so other
   * PaymentMethod_v2 types select only __typename, id and type.
   */
  data class SavePaymentMethod_v2(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment,
  ) {
  }

  override fun a(): String = queryDocument()

  override fun adapter(): a_2<Data> = b_2.h(PaymentMethodAdapters.SavePaymentMethodAdapter, false)

  override fun b(): B_2 = B_2.a_2("data",
      MutationSelections.type())
          .g(SavePaymentMethodMutationSelections.rootSelections)
          .c()

  override fun c(writer: h_2, customScalarAdapters: K_2,
      withDefaults: Boolean) {
    TransactionAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  /**
   * parseData passes "Mutation" as the root type name, which must agree with the `mutation`
   * keyword in queryDocument.
   */
  companion object {
    const val operationId: String =
        "cf0ab4e88e4687f9ab846d34bb1c7690728d6ddfd437113a0289e68bdd946630"

    const val operationName: String = "savePaymentMethod"

    /**
     * Both fragments must be defined here: the operation spreads paymentMethodFragment, which in
     * turn spreads paymentCardFragment.
     */
    fun queryDocument(): String = """mutation savePaymentMethod(${'$'}transactionId: String!) { savePaymentMethod_v2(transactionId: ${'$'}transactionId) { __typename ...paymentMethodFragment } }  fragment paymentCardFragment on PaymentCard_v2 { maskedNumber cardType expiryDate name }  fragment paymentMethodFragment on PaymentMethod_v2 { __typename id type ... on PaymentCard_v2 { __typename ...paymentCardFragment } }"""

    // Builds response data through the given fake resolver.
    fun parseData(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = n0_2.b(
            MutationSelections,
            block,
            PaymentMethodAdapters.SavePaymentMethodAdapter,
            SavePaymentMethodMutationSelections.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext(),
    )
  }
}
