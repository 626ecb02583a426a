/*
 * Gives the `FinalizeForgotPasswordProblem` schema type as a companion constant, and the companion
 * serves as the factory for its builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * Schema type `FinalizeForgotPasswordProblem` and the factory for its builders.
 */
public class FinalizeForgotPasswordProblemFields {
  public companion object : BuilderFactory<FinalizeForgotPasswordProblemQuery> {
    /**
     * Built once, carrying only the type name.
     */
    public val type: ObjectType = ObjectType.Builder("FinalizeForgotPasswordProblem").build()

    /**
     * Each call returns a new `FinalizeForgotPasswordProblemQuery` builder bound to the given
     * adapters.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordProblemQuery =
        FinalizeForgotPasswordProblemQuery(customScalarAdapters)
  }
}
