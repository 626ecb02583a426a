/*
 * Publishes the GraphQL object type named FailedFavoritePlace and acts as the factory that creates
 * FailedFavoritePlace builders tied to given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class FailedFavoritePlaceType {
  public companion object : BuilderFactory<FailedFavoritePlace> {
    public val type: ObjectType = ObjectType.Builder("FailedFavoritePlace").build()

    /**
     * Each call constructs a new builder that carries the supplied adapters.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FailedFavoritePlace =
        FailedFavoritePlace(customScalarAdapters)
  }
}
