/*
 * Declares the FinalizeForgotPasswordResult union over its two member types, and lets the
 * companion act as a factory that produces QueryAdapter builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class FinalizeForgotPasswordResultType {
  companion object : BuilderFactory<QueryAdapter> {
    val type: UnionType = UnionType("FinalizeForgotPasswordResult",
        FinalizeForgotPasswordType.type, FinalizeForgotPasswordProblemFields.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QueryAdapter =
        QueryAdapter(customScalarAdapters)
  }
}
