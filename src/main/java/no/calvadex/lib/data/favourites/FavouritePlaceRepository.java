/*
 * Declares storage of favourite places and line favourites as suspending functions, plus two
 * Flows. One Flow streams the local list, and the other wraps a remote list in Resource, which can
 * also carry loading or error state. Writes yield Outcome<Unit>, while local reads yield bare
 * values that may be null. DefaultImpls lets Java callers omit the optional line input of
 * saveFavouritePlace.
 */
package no.calvadex.lib.data.favourites;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.LineFavoriteInput;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.common.Resource;

public interface FavouritePlaceRepository {
  /**
   * Changes the line favourite of an existing place, described by the LineFavoriteInput.
   */
  @NotNull
  Object updateLineFavourite(
          @NotNull
          FavouritePlace favouritePlace,
          @NotNull
          LineFavoriteInput input,
          @NotNull
          Continuation<? super Outcome<Unit>> continuation);

  /**
   * Emits the locally stored list again whenever it changes; no continuation is needed because
   * collecting the Flow drives it.
   */
  @NotNull
  Flow<List<FavouritePlace>> observeFavouritePlacesLocal();

  /**
   * Delivers null when no place has this id.
   */
  @Nullable
  Object getFavouritePlace(
          @NotNull
          String id,
          @NotNull
          Continuation<? super FavouritePlace> continuation);

  /**
   * Looks a place up by HOME, WORK or OTHER, and delivers null when none is stored.
   */
  @Nullable
  Object getFavouritePlaceWithType(
          @NotNull
          FavouritePlaceType placeType,
          @NotNull
          Continuation<? super FavouritePlace> continuation);

  @NotNull
  Object deleteFavouritePlace(
          @NotNull
          String id,
          @NotNull
          Continuation<? super Outcome<Unit>> continuation);

  /**
   * Needs both the place id and the line input, so a single line can be removed without deleting
   * the place.
   */
  @NotNull
  Object deleteLineFavourite(
          @NotNull
          String id,
          @NotNull
          LineFavoriteInput input,
          @NotNull
          Continuation<? super Outcome<Unit>> continuation);

  /**
   * Delivers the number of stored places as an Integer.
   */
  @Nullable
  Object count(
          @NotNull
          Continuation<? super Integer> continuation);

  /**
   * The line input may be null, which saves the place without a line favourite.
   */
  @NotNull
  Object saveFavouritePlace(
          @NotNull
          FavouritePlace favouritePlace,
          @Nullable
          LineFavoriteInput input,
          @NotNull
          Continuation<? super Outcome<Unit>> continuation);

  /**
   * Unlike the local Flow, each emission is wrapped in Resource.
   */
  @NotNull
  Flow<Resource<List<FavouritePlace>>> observeFavouritePlacesRemote();

  /**
   * Saves many places in one call, and on success delivers the list of places as they are
   * returned.
   */
  @NotNull
  Object createFavouritePlaces(
          @NotNull
          List<FavouritePlace> places,
          @NotNull
          Continuation<? super Outcome<? extends List<FavouritePlace>>> continuation);

  @NotNull
  Object updateFavouritePlace(
          @NotNull
          FavouritePlace favouritePlace,
          @NotNull
          Continuation<? super Outcome<Unit>> continuation);

  /**
   * Delivers true or false inside Outcome, so a failed check is distinct from false.
   */
  @NotNull
  Object getIsFavouriteLine(
          @NotNull
          String id,
          @NotNull
          LineFavoriteInput input,
          @NotNull
          Continuation<? super Outcome<Boolean>> continuation);

  @Nullable
  Object getLocalFavouriteStops(
          @NotNull
          Continuation<? super List<FavouritePlace>> continuation);

  /**
   * Holds the static entry point used when saveFavouritePlace is called with its default argument
   * left out.
   */
  final class DefaultImpls {
    public static Object saveFavouritePlace$default(
            FavouritePlaceRepository favouritePlaceRepository,
            FavouritePlace favouritePlace,
            LineFavoriteInput lineFavoriteInput,
            Continuation continuation,
            int mask,
            Object handler) {
      // Hands all arguments, mask included, to FavouritePlaceSaveDefaults, which applies the
      // default.
      return FavouritePlaceSaveDefaults.saveFavouritePlace$default(
              favouritePlaceRepository, favouritePlace, lineFavoriteInput, continuation, mask, handler);
    }
  }
}
