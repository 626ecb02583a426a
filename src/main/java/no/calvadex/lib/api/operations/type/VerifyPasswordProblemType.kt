/*
 * The companion exposes the VerifyPasswordProblem object type descriptor and, as a BuilderFactory,
 * creates VerifyPasswordProblemQuery builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class VerifyPasswordProblemType {
  companion object : BuilderFactory<VerifyPasswordProblemQuery> {
    val type: ObjectType = ObjectType.Builder("VerifyPasswordProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VerifyPasswordProblemQuery = VerifyPasswordProblemQuery(customScalarAdapters)
  }
}
