/*
 * Describes a GraphQL mutation that updates a user's first name, last name and email under an edit
 * token, and returns the updated profile through a fragment. Each of the four constructor
 * properties is an Optional that defaults to Absent, and ProfileInputAdapter writes them out as
 * variables when the mutation is sent. Apollo then reads the response into Data using rootField's
 * selections and adapter(). buildMutation builds Data locally from a builder block and a fake
 * resolver.
 */
package app.graphql

import app.graphql.operations.UpdateProfileMutation
import app.fragments.ProfileFragment
import app.graphql.adapters.ProfileInputAdapter
import app.graphql.adapters.ProfileUpdateAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import java.io.IOException
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.MutationOperation

data class UpdateUserProfileMutation (
  val firstName: Optional<String> = Optional.Absent,
  val lastName: Optional<String> = Optional.Absent,
  val email: Optional<String> = Optional.Absent,
  val editToken: Optional<String> = Optional.Absent,
) : Mutation<UpdateUserProfileMutation.Data> {
  override fun document(): String = document

  override fun adapter(): Adapter<Data> = ProfileUpdateAdapters.UpdateProfileAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(UpdateProfileMutation.INSTANCE.selections).build()

  /**
   * Any IOException comes from writing to the JsonWriter.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes this so that the adapter can read the four Optional properties; withDefaultValues is
    // forwarded unchanged.
    ProfileInputAdapter.writeProfileInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Returns the same literal as operationId in the companion, so the two must stay identical.
   */
  override fun id(): String = "814c34071c57df861e3370f53f0ce60035726ecd1430e9a67f1bd705e66e4f48"

  override fun name(): String = "updateUserProfile"

  /**
   * updateProfile_v2 is nullable, so callers must handle a response that carries no profile.
   */
  data class Data(
    val updateProfile_v2: UpdateProfile_v2?,
  ) : Mutation.Data

  /**
   * __typename comes from its selection in document, and profileFragment holds the fields listed
   * in the profileFragment definition on Profile_v2.
   */
  data class UpdateProfile_v2(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )

  companion object {
    const val operationId: String = "814c34071c57df861e3370f53f0ce60035726ecd1430e9a67f1bd705e66e4f48"

    const val operationName: String = "updateUserProfile"

    /**
     * firstName, lastName and email are grouped into a single input object, while editToken is
     * passed as a separate argument; the fragment definition follows the operation so that the
     * spread can resolve.
     */
    val document: String
      get() = "mutation updateUserProfile(\$firstName: String, \$lastName: String, \$email: String, \$editToken: String) { updateProfile_v2(input: { firstName: \$firstName lastName: \$lastName email: \$email } , editToken: \$editToken) { __typename ...profileFragment } }  fragment profileFragment on Profile_v2 { id firstName lastName phone email emailVerificationStatus mfa needsToAcceptTerms trackingId userGroups }"

    // Builds response data from the builder block, filling the rest through the resolver.
    fun buildMutation(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: (MutationOperation.() -> Unit) = { }): UpdateUserProfileMutation.Data = buildData(MutationSelections, block, ProfileUpdateAdapters.UpdateProfileAdapter, UpdateProfileMutation.INSTANCE.selections, "Mutation", resolver, ExecutionContextHolder.getDefaultContext())
  }
}
