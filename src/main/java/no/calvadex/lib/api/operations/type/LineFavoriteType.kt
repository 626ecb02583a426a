/*
 * Exposes the object type named LineFavorite and, acting as a builder factory, hands out a new
 * LineFavoriteBuilder bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class LineFavoriteType {
  public companion object : BuilderFactory<LineFavoriteBuilder> {
    public val type: ObjectType = ObjectType.Builder("LineFavorite").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LineFavoriteBuilder =
        LineFavoriteBuilder(customScalarAdapters)
  }
}
