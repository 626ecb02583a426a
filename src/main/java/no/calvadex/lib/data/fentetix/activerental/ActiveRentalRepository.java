/*
 * Declares suspending calls that track active rentals by id. A rental is added with its vendor,
 * product type and three starting flags, and it can then be read, checked, updated one flag at a
 * time and ended or removed. Reads deliver ActiveRentalStatus rather than the database entity used
 * by ActiveRentalDao.
 */
package no.calvadex.lib.data.fentetix.activerental;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.vehiclerental.model.RentalProductType;

public interface ActiveRentalRepository {
   /**
    * The three booleans give the starting values of the payment-summary, parking-image and
    * second-attempt flags.
    */
   @Nullable
   Object addRental(
           @NotNull
           String rentalId,
           @NotNull
           Vendor vendor,
           @NotNull
           RentalProductType productType,
           boolean paymentSummaryShown,
           boolean capturedParkingImage,
           boolean isSecondAttemptAtParkingPicture,
           @NotNull
           Continuation<? super Unit> continuation);

   /**
    * Delivers the status of the rental with this id.
    */
   @Nullable
   Object getRentalState(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super ActiveRentalStatus> continuation);

   /**
    * Takes no id and delivers a single ActiveRentalStatus.
    */
   @Nullable
   Object getCurrentRental(
           @NotNull
           Continuation<? super ActiveRentalStatus> continuation);

   /**
    * Delivers a Boolean for the given id without returning the status itself.
    */
   @Nullable
   Object isRentalActive(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super Boolean> continuation);

   @Nullable
   Object isPaymentSummaryShown(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super Boolean> continuation);

   /**
    * Changes only the payment-summary flag of the given rental.
    */
   @Nullable
   Object setPaymentSummaryShown(
           @NotNull
           String rentalId,
           boolean shown,
           @NotNull
           Continuation<? super Unit> continuation);

   @Nullable
   Object setSecondAttemptAtParkingPicture(
           @NotNull
           String rentalId,
           boolean secondAttempt,
           @NotNull
           Continuation<? super Unit> continuation);

   /**
    * endRental, removeRental and deleteRental all take only a rental id and deliver Unit.
    */
   @Nullable
   Object endRental(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super Unit> continuation);

   @Nullable
   Object removeRental(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super Unit> continuation);

   @Nullable
   Object deleteRental(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super Unit> continuation);
}
