/*
 * Exposes the IconReference ObjectType descriptor and, as a BuilderFactory, creates a new
 * IconReferenceQuery on each newBuilder call with the given customScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class IconReferenceType {
  public companion object : BuilderFactory<IconReferenceQuery> {
    public val type: ObjectType = ObjectType.Builder("IconReference").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): IconReferenceQuery {
      return IconReferenceQuery(customScalarAdapters)
    }
  }
}
