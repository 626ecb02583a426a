package app.graphql

import app.fragments.ProfileFragment
import app.graphql.adapters.ProfileInputAdapter
import app.graphql.adapters.ProfileUpdateAdapters
import app.graphql.selections.UpdateUserProfileMutationSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.I0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.z0_2
import java.io.IOException
import json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationBuilder
import no.calvadex.lib.api.operations.type.MutationOperation

/**
 * Each property fills one $-variable in document: the first three go into the input object, while
 * editToken is passed as a separate argument.
 */
data class UpdateUserProfileMutation (
  val firstName: I0_2<String> = I0_2.a_2,
  val lastName: I0_2<String> = I0_2.a_2,
  val email: I0_2<String> = I0_2.a_2,
  val editToken: I0_2<String> = I0_2.a_2,
) : z0_2<UpdateUserProfileMutation.Data> {
  override fun a(): String = document

  override fun adapter(): a_2<Data> = ProfileUpdateAdapters.Data.h()

  override fun b(): B_2 = B_2.a_2("data", MutationOperation.type).g(UpdateUserProfileMutationSelections.root).c()

  @Throws(IOException::class)
  override fun c(writer: JsonWriter, customScalarAdapters: K_2, withDefaultValues: Boolean) {
    ProfileInputAdapter.writeProfileInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Repeats operationId literally; change both together.
   */
  override fun id(): String = "814c34071c57df861e3370f53f0ce60035726ecd1430e9a67f1bd705e66e4f48"

  override fun name(): String = "updateUserProfile"

  /**
   * updateProfile_v2 may be null, so callers must check it before reading the profile.
   */
  data class Data(
    val updateProfile_v2: UpdateProfile_v2?,
  ) : z0_2.a_2

  data class UpdateProfile_v2(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )

  companion object {
    const val operationId: String = "814c34071c57df861e3370f53f0ce60035726ecd1430e9a67f1bd705e66e4f48"

    const val operationName: String = "updateUserProfile"

    /**
     * The fragment definition sits in the same string because the selection spreads
     * ...profileFragment, and GraphQL rejects a document that spreads an undefined fragment.
     */
    val document: String
      get() = "mutation updateUserProfile(\$firstName: String, \$lastName: String, \$email: String, \$editToken: String) { updateProfile_v2(input: { firstName: \$firstName lastName: \$lastName email: \$email } , editToken: \$editToken) { __typename ...profileFragment } }  fragment profileFragment on Profile_v2 { id firstName lastName phone email emailVerificationStatus mfa needsToAcceptTerms trackingId userGroups }"

    // Builds response data from the builder block, filling the rest through the resolver.
    fun buildMutation(resolver: l0_2 = P_2(TypeRegistry.types), block: (MutationBuilder.() -> Unit) = { }): UpdateUserProfileMutation.Data = b(MutationOperation, block, ProfileUpdateAdapters.Data, UpdateUserProfileMutationSelections.root, "Mutation", resolver, ExecutionContextHolder.getDefaultContext())
  }
}
