/*
 * The companion describes the QuayOnFavoritePlace object type, with no interfaces, and as a
 * BuilderFactory creates QuayOnFavoritePlace instances from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class QuayOnFavoritePlaceType {
  companion object : com.apollographql.apollo.api.BuilderFactory<QuayOnFavoritePlace> {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("QuayOnFavoritePlace").build()

    override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): QuayOnFavoritePlace = QuayOnFavoritePlace(customScalarAdapters)
  }
}
