/*
 * Input object for creating a favourite place; optional fields default to Optional.Absent and stay
 * out of the input unless set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class CreateFavoritePlaceInput_v3(
  val type: FavoritePlaceType,
  val description: Optional<String?> = Optional.Absent,
  val placeId: String,
  val geoPlaceId: Optional<String?> = Optional.Absent,
  val location: LocationInput,
  val lines: Optional<List<LineFavoriteInput>?> = Optional.Absent,
)
