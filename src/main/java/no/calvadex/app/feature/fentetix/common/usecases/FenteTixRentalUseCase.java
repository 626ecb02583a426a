package no.calvadex.app.feature.fentetix.common.usecases;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import k9.l_2;
import k9.m_2;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.fentetix.FenteTixRental;

public interface FenteTixRentalUseCase {
  void setRental(@l_2 FenteTixRental rental);

  @m_2
  FenteTixRental getRental();

  @m_2
  Object loadRental(@l_2 String rentalId, @l_2 Continuation<? super Flow<? extends FenteTixRental>> continuation);

  @l_2
  StateFlow<FenteTixRental> getRentalFlow();

  void reset();

  /**
   * getRental here reads the rental flow's current value, so by default getRental and
   * getRentalFlow report the same rental.
   */
  public static final class DefaultImpls {
    @Deprecated
    @m_2
    public static FenteTixRental getRental(@l_2 FenteTixRentalUseCase useCase) {
      return CurrentRentalKt.currentRental(useCase);
    }
  }
}
