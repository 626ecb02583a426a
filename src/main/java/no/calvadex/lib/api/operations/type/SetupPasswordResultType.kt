/*
 * Describes the SetupPasswordResult union of the LoginViaCredentialsResult and
 * SetupPasswordProblem types, and each newBuilder call creates a new SetupPasswordResultBuilder
 * bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class SetupPasswordResultType {
  public companion object : BuilderFactory<SetupPasswordResultBuilder> {
    public val type: UnionType = UnionType("SetupPasswordResult",
        LoginViaCredentialsResultType.type, SetupPasswordProblemType.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SetupPasswordResultBuilder =
        SetupPasswordResultBuilder(customScalarAdapters)
  }
}
