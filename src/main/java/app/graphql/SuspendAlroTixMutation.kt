/*
 * Wraps a GraphQL mutation that sends one alroTixId and reads back __typename plus the
 * AlroTixFragment fields. The companion supplies the query text, id and name to the Mutation
 * overrides. parse builds fake data through SuspendAlroTixDataAdapter and the
 * SuspendAlroTixMutation selections, and adapter and rootField use those same two pieces.
 * serializeVariables hands the id to AlroTixIdVariablesAdapter.
 */
package app.graphql

import app.fragments.AlroTixFragment
import app.graphql.adapters.AlroTixIdVariablesAdapter
import app.graphql.adapters.SuspendAlroTixAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * Suspends one recurring sale by id. The reply is a AlroTix fragment, so the updated state
 * is read from alroTixFragment.
 */
data class SuspendAlroTixMutation(
  val alroTixId: String,
) : Mutation<SuspendAlroTixMutation.SuspendAlroTixMutationData> {
  companion object {
    /**
     * Returned by id(), next to the text that document() returns.
     */
    const val OPERATION_ID: String = "12ab03e8627a837be01d1e9e7648486fd66fdd47eb223b22d7e396333a10c696"

    /**
     * AlroTixFragment spreads messageFragment through notice, and messageFragment spreads
     * textFragment. All three must be defined in this text for the document to be valid GraphQL.
     */
    val document: String
      get() = "mutation suspendAlroTix(\$alroTixId: ID!) { suspendAlroTix(id: \$alroTixId) { __typename ...AlroTixFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }"

    const val OPERATION_NAME: String = "suspendAlroTix"

    // Builds fake response data for this mutation from the given resolver.
    fun parse(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {
    }): SuspendAlroTixMutationData {
      // The block sets values on a MutationOperation, and the resolver fills in the rest. By
      // default it uses TypeRegistry.types. The result is read through the same adapter and
      // selections as a live reply.
      return buildData(
          MutationSelections.ADAPTER,
          block,
          SuspendAlroTixAdapter.SuspendAlroTixDataAdapter,
          app.graphql.operations.SuspendAlroTixMutation.INSTANCE.selections,
          "Mutation",
          resolver,
          ExecutionContextHolder.getDefaultContext())
    }
  }

  override fun document(): String = document

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the data adapter as the object Adapter that the Mutation contract returns.
   */
  override fun adapter(): Adapter<SuspendAlroTixMutationData> = SuspendAlroTixAdapter.SuspendAlroTixDataAdapter.obj()

  /**
   * Uses INSTANCE.selections, the same tree that parse reads, so real replies and fake ones share
   * one field layout.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
      .selections(app.graphql.operations.SuspendAlroTixMutation.INSTANCE.selections).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
    // Writes alroTixId as the ID! variable. The writer's IOException passes straight
    // through.
    AlroTixIdVariablesAdapter.writeAlroTixId(writer, this, customScalarAdapters, withKeys)
  }

  data class SuspendAlroTixMutationData(
    val suspendAlroTix: SuspendAlroTix,
  ) : Mutation.Data {
    /**
     * Prints under the name Data and shows only suspendAlroTix.
     */
    override fun toString(): String = "Data(suspendAlroTix=$suspendAlroTix)"
  }

  /**
   * Both fields are non-null. The document requests __typename next to the AlroTixFragment spread,
   * so each reply fills both.
   */
  data class SuspendAlroTix(
    val __typename: String,
    val alroTixFragment: AlroTixFragment,
  )
}
