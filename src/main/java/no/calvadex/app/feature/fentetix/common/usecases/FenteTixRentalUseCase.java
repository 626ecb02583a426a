/*
 * Declares a holder of the current FenteTixRental. setRental and reset change it, getRentalFlow
 * exposes it as a StateFlow, and loadRental suspends to yield a Flow of rentals for a given id.
 */
package no.calvadex.app.feature.fentetix.common.usecases;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.fentetix.FenteTixRental;

public interface FenteTixRentalUseCase {
  void setRental(@NotNull FenteTixRental rental);

  @Nullable
  FenteTixRental getRental();

  @NotNull
  Object loadRental(@NotNull String rentalId, @NotNull Continuation<? super Flow<? extends FenteTixRental>> continuation);

  @NotNull
  StateFlow<FenteTixRental> getRentalFlow();

  void reset();

  public static final class DefaultImpls {
    /**
     * Deprecated fallback that reads the rental flow's current value through CurrentRentalKt, so
     * it returns null whenever the flow holds none.
     */
    @Deprecated
    @Nullable
    public static FenteTixRental getRental(@NotNull FenteTixRentalUseCase useCase) {
      return CurrentRentalKt.currentRental(useCase);
    }
  }
}
