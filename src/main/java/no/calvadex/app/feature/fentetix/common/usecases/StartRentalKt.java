/*
 * Resolves default arguments for RentalUseCases.startRental and then calls the interface method
 * with the resolved values.
 */
package no.calvadex.app.feature.fentetix.common.usecases;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import no.calvadex.lib.data.evehicle.model.Vendor;

public final class StartRentalKt {
  /**
   * Only bit 4 of mask is read. For example, mask 4 with checkAvailability true passes false,
   * while rentalId, vendor, onMessage and continuation pass through unchanged.
   */
  public static Object startRental(RentalUseCases useCases, String rentalId, Vendor vendor, boolean checkAvailability, Function1 onMessage, Continuation continuation, int mask, Object handler) {
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startRental");
    }
    // checkAvailability defaults to false when its bit is set in the mask
    return useCases.startRental(rentalId, vendor, (mask & 4) != 0 ? false : checkAvailability, onMessage, continuation);
  }
}
