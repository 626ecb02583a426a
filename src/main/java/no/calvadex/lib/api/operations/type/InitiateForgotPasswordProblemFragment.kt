/*
 * Its companion object holds the ObjectType for the InitiateForgotPasswordProblem type condition,
 * built once, and acts as a BuilderFactory whose newBuilder returns a new
 * InitiateForgotPasswordQuery for the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class InitiateForgotPasswordProblemFragment {
  public companion object : BuilderFactory<InitiateForgotPasswordQuery> {
    public val typeCondition: ObjectType = ObjectType.Builder("InitiateForgotPasswordProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordQuery =
        InitiateForgotPasswordQuery(customScalarAdapters)
  }
}
