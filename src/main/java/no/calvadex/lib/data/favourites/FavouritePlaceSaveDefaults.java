/*
 * Applies the Kotlin default-argument convention for saveFavouritePlace and then makes the real
 * call on the given repository.
 */
package no.calvadex.lib.data.favourites;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.LineFavoriteInput;

public final class FavouritePlaceSaveDefaults {
  public static Object saveFavouritePlace$default(
      FavouritePlaceRepository favouritePlaceRepository,
      FavouritePlace favouritePlace,
      LineFavoriteInput lineFavoriteInput,
      Continuation continuation,
      int mask,
      Object handler) {
    // A non-null handler marks a super call with default arguments, which this path rejects.
    if (handler != null) {
      throw new UnsupportedOperationException(
          "Super calls with default arguments not supported in this target, function: saveFavouritePlace");
    }
    // Bit value 2 marks the second parameter as omitted; for example, mask 2 saves with a null
    // input, while mask 0 passes the caller's input through.
    if ((mask & 2) != 0) {
      lineFavoriteInput = null;
    }
    return favouritePlaceRepository.saveFavouritePlace(favouritePlace, lineFavoriteInput, continuation);
  }
}
