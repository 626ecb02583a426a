/*
 * Room data access for the micro_mobility_active_rental_status table, with rows keyed by id. It
 * lets callers insert or replace a rental, read one rental or all of them, change one boolean flag
 * per call and delete by id. Every method suspends and takes a Continuation.
 */
package no.calvadex.lib.data.fentetix.activerental;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ActiveRentalDao {
   /**
    * The conflict value 1 is Room's REPLACE strategy, so inserting an existing id overwrites the
    * whole row.
    */
   @Insert(
          onConflict = 1
   )
   @Nullable
   Object insertRental(
           @NotNull
           ActiveRentalStatusEntity rental,
           @NotNull
           Continuation<? super Unit> continuation);

   /**
    * A single-row Room query with no matching id delivers null.
    */
   @Query("SELECT * FROM micro_mobility_active_rental_status WHERE id = :rentalId")
   @Nullable
   Object getActiveRental(
           @NotNull
           String rentalId,
           @NotNull
           Continuation<? super ActiveRentalStatusEntity> continuation);

   /**
    * Each update sets one column for one id; an id with no row changes nothing and raises no
    * error.
    */
   @Query("UPDATE micro_mobility_active_rental_status SET paymentSummaryEventLogged = :paymentSummaryEventLogged WHERE id = :rentalId")
   @Nullable
   Object updatePaymentSummaryEventLogged(
           @NotNull
           String rentalId,
           boolean paymentSummaryEventLogged,
           @NotNull
           Continuation<? super Unit> continuation);

   @Query("UPDATE micro_mobility_active_rental_status SET paymentSummaryShown = :paymentSummaryShown WHERE id = :rentalId")
   @Nullable
   Object updatePaymentSummaryShown(
           @NotNull
           String rentalId,
           boolean paymentSummaryShown,
           @NotNull
           Continuation<? super Unit> continuation);

   @Query("UPDATE micro_mobility_active_rental_status SET capturedParkingImage = :capturedParkingImage WHERE id = :rentalId")
   @Nullable
   Object updateCapturedParkingImage(
           @NotNull
           String rentalId,
           boolean capturedParkingImage,
           @NotNull
           Continuation<? super Unit> continuation);

   @Query("UPDATE micro_mobility_active_rental_status SET isSecondAttemptAtParkingPicture = :isSecondAttemptAtParkingPicture WHERE id = :rentalId")
   @Nullable
   Object updateSecondAttemptAtParkingPicture(
           @NotNull
           String rentalId,
           boolean isSecondAttemptAtParkingPicture,
           @NotNull
           Continuation<? super Unit> continuation);

   /**
    * Delivers every stored row, or an empty list when the table is empty.
    */
   @Query("SELECT * FROM micro_mobility_active_rental_status")
   @Nullable
   Object getAllActiveRentals(
           @NotNull
           Continuation<? super List<ActiveRentalStatusEntity>> continuation);

   /**
    * Deleting an id that is not present removes nothing.
    */
   @Query("DELETE FROM micro_mobility_active_rental_status WHERE id = :id")
   @Nullable
   Object deleteRental(
           @NotNull
           String id,
           @NotNull
           Continuation<? super Unit> continuation);
}
