/*
 * Describes the getOperationalFlags query, which takes no variables and returns a list of flags,
 * each with a name and an enabled state. adapter() decodes the reply into Data. rootField and
 * execute both take their selections from OperationalFlagsQuery.instance, so the decoded shape and
 * the test-built shape come from the same field list. execute fills a Data locally through a
 * FakeResolver, which defaults to one over TypeRegistry.types.
 */
package app.graphql

import app.graphql.operations.OperationalFlagsQuery
import app.graphql.adapters.OperationalFlagsAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class GetOperationalFlagsQuery : Query<GetOperationalFlagsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = app.graphql.adapters.OperationalFlagsAdapters.OperationalFlagsAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(OperationalFlagsQuery.instance.selections).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This query has no variables.
  }

  /**
   * The class has no state, so equality is decided by the exact runtime class alone and any two
   * instances compare equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetOperationalFlagsQuery::class

  /**
   * This matches equals: every instance returns the same hash, the one for the class object.
   */
  override fun hashCode(): Int = GetOperationalFlagsQuery::class.hashCode()

  data class Data(
    val operationalFlags: List<OperationalFlag>
  ) : Query.Data

  /**
   * Each element of operationalFlags pairs a flag name with whether it is on, as selected by "name
   * enabled" in the document.
   */
  data class OperationalFlag(
    val name: String, 
    val enabled: Boolean
  )

  companion object {
    const val OPERATION_ID: String = "14bae81a49cc8322242d8cc54afdb8859860742e90f53063579066f373842919"

    const val OPERATION_NAME: String = "getOperationalFlags"

    val OPERATION_DOCUMENT: String
      get() = "query getOperationalFlags { operationalFlags { name enabled } }"

    /**
     * OperationVariables.Companion is the first argument here, where the mutation files pass
     * MutationSelections.ADAPTER, and "Query" names the root type that the resolver fills.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = {}): Data = buildData(OperationVariables.Companion, block, OperationalFlagsAdapters.OperationalFlagsAdapter, OperationalFlagsQuery.instance.selections, "Query", resolver, ExecutionContextHolder.defaultContext)}
}
