package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

/**
 * The union type CreateProfileResult_v2.
 */
public class CreateProfileResultType {
  /**
   * Creates [GenericOperationA] builders for CreateProfileResult_v2 objects.
   */
  public companion object : q_2<GenericOperationA> {
    /**
     * The union type CreateProfileResult_v2 with its member types.
     */
    public val type: T0_2 = T0_2(
        "CreateProfileResult_v2",
        arrayOf<F0_2>(
          LoginType.type,
          CreateProfileProblemQuery.type
        )
      )

    /**
     * Each call returns a new builder bound to the given adapters. Both union member types share
     * this one builder type.
     */
    public override fun a(customScalarAdapters: K_2): GenericOperationA =
        GenericOperationA(customScalarAdapters)
  }
}
