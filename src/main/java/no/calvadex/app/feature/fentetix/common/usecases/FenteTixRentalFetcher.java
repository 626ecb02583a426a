/*
 * Declares fetching a rental either by id or as the current one. Both are continuation-passing
 * calls whose result, an Outcome wrapping a FenteTixRental, comes back through the Continuation or
 * as the returned Object.
 */
package no.calvadex.app.feature.fentetix.common.usecases;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.fentetix.FenteTixRental;

/**
 * Use case that fetches details about current or for a particular rentalId
 * */
public interface FenteTixRentalFetcher {
  @Nullable
  Object fetchRental(@NotNull String rentalId, @NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

  @Nullable
  Object fetchCurrentRental(@NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);
}
