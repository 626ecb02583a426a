package no.calvadex.app.feature.fentetix.common.usecases;

import k9.m_2;

import no.calvadex.lib.data.fentetix.FenteTixRental;

/**
 * Reads the current rental from the current value of the rental flow.
 * */
public final class CurrentRentalKt {
   @m_2
   public static FenteTixRental readCurrentRental(FenteTixRentalUseCase useCase) {
      return (FenteTixRental)useCase.getRentalFlow().getValue();
   }

   public static FenteTixRental currentRental(FenteTixRentalUseCase useCase) {
      return readCurrentRental(useCase);
   }
}
