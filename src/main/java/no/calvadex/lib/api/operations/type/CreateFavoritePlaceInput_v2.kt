/*
 * Input for creating a favorite place: type and placeId are required, and the other fields default
 * to Optional.Absent so an omitted field differs from an explicit null.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class CreateFavoritePlaceInput_v2(
  val type: FavoritePlaceType,
  val description: Optional<String?> = Optional.Absent,
  public val placeId: String,
  public val geoPlaceId: Optional<String?> = Optional.Absent,
  public val location: Optional<LocationInput?> = Optional.Absent,
  public val lines: Optional<List<LineFavoriteInput>?> = Optional.Absent,
)
