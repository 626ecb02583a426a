package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2

/**
 * All information needed to update a favorite place. Every field is absent unless set.
 */
public data class UpdateFavoritePlaceInput_v2(
  public val type: I0_2<FavoritePlaceType> = I0_2.a_2.b,
  public val description: I0_2<String> = I0_2.a_2.b,
  public val placeId: I0_2<String> = I0_2.a_2.b,
  public val geoPlaceId: I0_2<String> = I0_2.a_2.b,
  public val location: I0_2<LocationInput> = I0_2.a_2.b,
  public val lines: I0_2<List<LineFavoriteInput>> = I0_2.a_2.b,
)
