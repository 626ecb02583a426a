/*
 * Declares the getFeatureFlagData query with no variables, which requests profile_v2 with its id
 * and its userGroups list. The query object gives the Apollo runtime the document text, id, name
 * and root field, and ProfileQueryAdapter parses the response into Data. The companion's buildData
 * builds fake Data through that same adapter, using ProfileV2Query.instance.selections, a
 * FakeResolver and the default execution context. Tests can then get a typed profile without a
 * network call.
 */
package app.graphql

import app.graphql.operations.ProfileV2Query
import app.graphql.adapters.FeatureFlagDataAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class FeatureFlagDataQuery : Query<FeatureFlagDataQuery.Data> {
  companion object {
    /** The operation id. */
    const val OPERATION_ID: String =
        "e01b28aeb058e97c0cbed230ed1930419b72a1a4e429789efe45dc4bdbedb77a"

    /** The name of the operation. */
    const val OPERATION_NAME: String = "getFeatureFlagData"

    /**
     * Builds [Data] for [FeatureFlagDataQuery] using the supplied [resolver] (default resolver
     * uses [TypeRegistry.types]).
     */
    fun buildData(
        resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
        block: QueryOperation.() -> Unit = {},
    ): Data =
        com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            FeatureFlagDataAdapters.ProfileQueryAdapter,
            ProfileV2Query.instance.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

    /**
     * The text sent by document(). It names the same two fields as Profile_v2, and a change here
     * needs matching changes to that class and to the shared selections.
     */
    fun queryString(): String = "query getFeatureFlagData { profile_v2 { id userGroups } }"
  }

  override fun document(): String = queryString()

  override fun adapter(): Adapter<FeatureFlagDataQuery.Data> =
      FeatureFlagDataAdapters.ProfileQueryAdapter.obj()

  /**
   * Shares ProfileV2Query.instance.selections with buildData, so fake data follows the same field set.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(ProfileV2Query.instance.selections).build()

  override fun id(): String = OPERATION_ID

  /**
   * The body is empty because the operation takes no variables, so nothing is serialized.
   */
  override fun serializeVariables(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit {
  }

  /**
   * All instances are equal because they hold no state. hashCode uses the class hash so that it
   * agrees with equals.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == FeatureFlagDataQuery::class.java

  /**
   * Returns a hash code for this object that conforms to the general contract of [Any.hashCode].
   */
  override fun hashCode(): Int = FeatureFlagDataQuery::class.hashCode()

  override fun name(): String = OPERATION_NAME

  /**
   * profile_v2 is nullable, so callers must handle a missing profile. When it is present, id and
   * userGroups are non-null, though userGroups may be an empty list.
   */
  data class Data(
    val profile_v2: Profile_v2?,
  ) : Query.Data

  data class Profile_v2(
      val id: String,
      val userGroups: List<String>,
  )
}
