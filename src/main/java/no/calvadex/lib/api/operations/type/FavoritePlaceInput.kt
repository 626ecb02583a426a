/*
 * Gathers FavoritePlace_v2 fields, including nested maps for lines, quays and the place, into the
 * inherited field map and wraps that map in a FavoritePlaceV2 on build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.TicketStatusAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for the GraphQL type `FavoritePlace_v2`.
 */
@DataBuilderDsl
class FavoritePlaceInput(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<FavoritePlaceV2>(customScalarAdapters) {
  override fun build(): FavoritePlaceV2 = FavoritePlaceV2(__fields)

  /**
   * The backticks only quote the name, and the map key is still id.
   */
  var `id`: String by __fields

  var description: String? by __fields

  var geoPlaceId: String by __fields

  /**
   * Stored through the enum adapter of [FavoritePlaceType].
   */
  var type: FavoritePlaceType by BuilderProperty(TicketStatusAdapter)

  /**
   * Nested entries are maps that are already built, and they are stored as given without
   * conversion.
   */
  var favoriteLines: List<FavoriteLineMap> by __fields

  var quays: List<QuayOnFavoritePlaceMap> by __fields

  var place: IPlace_v2Map by __fields

  init {
    __typename = "FavoritePlace_v2"
  }
}
