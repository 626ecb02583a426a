/*
 * Describes a GraphQL query with no variables that fetches the current profile through
 * profileFragment and parses it with ProfileRootAdapter into Data. The query has no state of its
 * own, so every instance is interchangeable, and equals and hashCode reflect that.
 */
package app.graphql

import app.fragments.ProfileFragment
import app.graphql.adapters.ProfileAdapters
import app.schema.TypeRegistry
import app.graphql.operations.ProfileQuerySelections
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
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class ProfileQuery : Query<ProfileQuery.Data> {
  override fun document(): String = document

  override fun name(): String = "getProfile"

  /**
   * Duplicates the operationId constant below, so both must stay identical.
   */
  override fun id(): String = "f18f2a0f745d3ab22356d8758ea10028a4cfba583fa93509e737b1eda28c68fb"

  override fun adapter(): Adapter<Data> = ProfileAdapters.ProfileRootAdapter.obj()

  /**
   * Builds the root "data" field with the profile selections, which must match the fields
   * requested in the document.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(ProfileQuerySelections.instance.profileSelections).build()

  /**
   * Writes nothing because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
  }

  /**
   * profile_v2 is nullable, so a null profile in the response yields Data(null) rather than a
   * parse error.
   */
  data class Data(
    val profile_v2: Profile_v2?,
  ) : Query.Data

  data class Profile_v2(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )

  /**
   * Any two ProfileQuery objects are equal because the class has no fields to compare.
   */
  override fun equals(other: Any?): Boolean {
    if (other === null || !(other is ProfileQuery)) {
      return false
    }
    return true
  }

  /**
   * Uses the class's hash so that all equal instances share one hash code, as equals requires.
   */
  override fun hashCode(): Int = ProfileQuery::class.hashCode()

  companion object {
    const val operationId: String = "f18f2a0f745d3ab22356d8758ea10028a4cfba583fa93509e737b1eda28c68fb"

    val document: String
      get() = "query getProfile { profile_v2 { __typename ...profileFragment } }  fragment profileFragment on Profile_v2 { id firstName lastName phone email emailVerificationStatus mfa needsToAcceptTerms trackingId userGroups }"

    // Builds response data from fake values supplied by the resolver.
    fun build(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = { }): Data =
        buildData(OperationVariables, block, ProfileAdapters.ProfileRootAdapter, ProfileQuerySelections.instance.profileSelections, "Query", resolver, ExecutionContextHolder.getDefaultContext())

    const val operationName: String = "getProfile"
  }
}
