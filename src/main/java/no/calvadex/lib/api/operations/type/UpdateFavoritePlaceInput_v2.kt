package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

/**
 * All information needed to update a favorite place. Every field is absent unless set.
 */
public data class UpdateFavoritePlaceInput_v2(
  public val type: Optional<FavoritePlaceType?> = Optional.Absent,
  public val description: Optional<String?> = Optional.Absent,
  public val placeId: Optional<String?> = Optional.Absent,
  public val geoPlaceId: Optional<String?> = Optional.Absent,
  public val location: Optional<LocationInput?> = Optional.Absent,
  public val lines: Optional<List<LineFavoriteInput>?> = Optional.Absent,
)
