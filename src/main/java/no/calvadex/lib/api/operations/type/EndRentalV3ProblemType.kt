/*
 * Declares the EndRentalV3Problem object type, and its companion serves as a BuilderFactory that
 * hands out EndRentalV3ProblemFields builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class EndRentalV3ProblemType {
  public companion object : BuilderFactory<EndRentalV3ProblemFields> {
    public val type: ObjectType = ObjectType.Builder("EndRentalV3Problem").build()

    /**
     * Each call returns a new builder, so builders never share state between callers.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EndRentalV3ProblemFields =
        EndRentalV3ProblemFields(customScalarAdapters)
  }
}
