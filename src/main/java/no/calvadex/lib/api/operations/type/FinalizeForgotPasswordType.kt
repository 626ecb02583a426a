/*
 * Holds the descriptor for the FinalizeForgotPassword object type, and the companion doubles as
 * the BuilderFactory, so callers pass scalar adapters to newBuilder and receive a fresh
 * FinalizeForgotPasswordQuery builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class FinalizeForgotPasswordType {
  public companion object : BuilderFactory<FinalizeForgotPasswordQuery> {
    public val type: ObjectType = ObjectType.Builder("FinalizeForgotPassword").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordQuery =
        FinalizeForgotPasswordQuery(customScalarAdapters)
  }
}
