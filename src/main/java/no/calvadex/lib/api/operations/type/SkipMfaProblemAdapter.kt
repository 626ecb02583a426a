/*
 * Exposes SkipMfaProblem type info and a factory that creates SkipMfaProblemQuery builders from
 * the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class SkipMfaProblemAdapter {
  public companion object : BuilderFactory<SkipMfaProblemQuery> {
    public val TYPE_INFO: ObjectType = ObjectType.Builder("SkipMfaProblem").build()

    /**
     * Each call returns a new builder, and nothing is cached.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SkipMfaProblemQuery =
        SkipMfaProblemQuery(customScalarAdapters)
  }
}
