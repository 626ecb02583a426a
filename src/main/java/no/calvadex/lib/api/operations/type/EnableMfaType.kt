/*
 * Exposes the EnableMfa object type, and its companion acts as a builder factory that creates
 * EnableMfaQuery builders with the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class EnableMfaType {
  public companion object : BuilderFactory<EnableMfaQuery> {
    val type: ObjectType = ObjectType.Builder("EnableMfa").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EnableMfaQuery = EnableMfaQuery(customScalarAdapters)
  }
}
