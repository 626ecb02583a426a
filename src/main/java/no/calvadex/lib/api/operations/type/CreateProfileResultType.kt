package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

/**
 * The union type CreateProfileResult_v2.
 */
public class CreateProfileResultType {
  /**
   * Creates [GenericOperationA] builders for CreateProfileResult_v2 objects.
   */
  public companion object : BuilderFactory<GenericOperationA> {
    /**
     * The union type CreateProfileResult_v2 with its member types.
     */
    public val type: UnionType = UnionType(
        "CreateProfileResult_v2",
        *arrayOf<ObjectType>(
          LoginType.type,
          CreateProfileProblemQuery.type
        )
      )

    /**
     * Each call returns a new builder bound to the given adapters. Both union member types share
     * this one builder type.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): GenericOperationA =
        GenericOperationA(customScalarAdapters)
  }
}
