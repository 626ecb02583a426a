/*
 * Declares starting, ending and availability-checking of rentals as continuation-passing calls
 * that return Object, with results typed OrderUseCaseResult, RentalReturnResult and
 * RentalLookupResult. startRental also takes an onMessage callback that receives strings, and
 * endRental accepts a null location.
 */
package no.calvadex.app.feature.fentetix.common.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import location2.GeoPoint;

import no.calvadex.lib.data.evehicle.model.Vendor;

import app.rental.result.OrderUseCaseResult;
import app.rental.result.RentalLookupResult;
import app.rental.result.RentalReturnResult;

public interface RentalUseCases {
  @NotNull
  Object startRental(@NotNull String rentalId, @NotNull Vendor vendor, boolean checkAvailability, @NotNull Function1<? super String, Unit> onMessage, @NotNull Continuation<? super OrderUseCaseResult> continuation);

  @NotNull
  Object endRental(@NotNull String rentalId, @Nullable GeoPoint location, @NotNull Vendor vendor, @NotNull Continuation<? super RentalReturnResult> continuation);

  @NotNull
  Object checkAvailability(boolean skipActiveRentalCheck, @NotNull Continuation<? super RentalLookupResult> continuation);

  public static final class DefaultImpls {
    /**
     * Entry point for calls that leave some startRental arguments at their defaults. It forwards
     * unchanged to StartRentalKt.startRental, where mask bit 4 resets checkAvailability to false
     * and a non-null handler throws.
     */
    public static Object startRental$default(RentalUseCases useCases, String rentalId, Vendor vendor, boolean checkAvailability, Function1 onMessage, Continuation continuation, int mask, Object handler) {
      return StartRentalKt.startRental(useCases, rentalId, vendor, checkAvailability, onMessage, continuation, mask, handler);
    }
  }
}
