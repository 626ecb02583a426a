package no.calvadex.app.feature.fentetix.common.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import location.GeoPoint;

import no.calvadex.lib.data.evehicle.model.Vendor;

import app.rental.result.OrderUseCaseResult;
import app.rental.result.RentalLookupResult;
import app.rental.result.RentalReturnResult;

public interface RentalUseCases {
  /**
   * Progress text is reported through onMessage, and the call resolves to an OrderUseCaseResult.
   */
  @k9.m_2
  Object startRental(@k9.l_2 String rentalId, @k9.l_2 Vendor vendor, boolean checkAvailability, @k9.l_2 o4.l_2<? super String, Unit> onMessage, @k9.l_2 Continuation<? super OrderUseCaseResult> continuation);

  @k9.m_2
  Object endRental(@k9.l_2 String rentalId, @k9.m_2 GeoPoint location, @k9.l_2 Vendor vendor, @k9.l_2 Continuation<? super RentalReturnResult> continuation);

  @k9.m_2
  Object checkAvailability(boolean skipActiveRentalCheck, @k9.l_2 Continuation<? super RentalLookupResult> continuation);

  public static final class DefaultImpls {
    /**
     * Mask bit 4 marks checkAvailability as omitted, which then becomes false. Other bits are
     * ignored, and handler must be null.
     */
    public static Object startRental$default(RentalUseCases useCases, String rentalId, Vendor vendor, boolean checkAvailability, o4.l_2 onMessage, Continuation continuation, int mask, Object handler) {
      return StartRentalKt.startRental(useCases, rentalId, vendor, checkAvailability, onMessage, continuation, mask, handler);
    }
  }
}
