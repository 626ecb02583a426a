package no.calvadex.app.feature.fentetix.common.usecases;

import org.jetbrains.annotations.Nullable;

import no.calvadex.lib.data.fentetix.FenteTixRental;

/**
 * Reads the current rental from the current value of the rental flow.
 * */
public final class CurrentRentalKt {
   @Nullable
   public static FenteTixRental readCurrentRental(FenteTixRentalUseCase useCase) {
      return useCase.getRentalFlow().getValue();
   }

   public static FenteTixRental currentRental(FenteTixRentalUseCase useCase) {
      return readCurrentRental(useCase);
   }
}
