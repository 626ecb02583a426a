/*
 * Assembles the selection for a ride: eleven top-level fields, with startStation expanded into
 * lock fields and totalPrice into price fields, which in turn expand discounts into discount
 * fields. The static block builds these from the innermost level outward, lockFields and
 * discountFields first, then priceFields, then rideFields, since each parent reads the already
 * assigned child list. Only rideFields is exposed, through getRideFields on the shared INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

public final class RideFragmentFields {
   
   @org.jetbrains.annotations.NotNull
   public static final RideFragmentFields INSTANCE = new RideFragmentFields();
   
   /**
    * Selection under startStation: a non-null id and a nullable lockNumber.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> lockFields;
   
   /**
    * Selection for each discounts element; percentage is the only nullable field of the four.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> discountFields;
   
   /**
    * Selection under totalPrice; grossAmountBeforeDiscounts is nullable here, unlike the three
    * amounts before it.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> priceFields;
   
   /**
    * Top-level ride selection returned by getRideFields; its child lists are private.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> rideFields;
   
   static {
      // Assigned ahead of rideFields, whose startStation entry reads it; a later assignment would
      // leave that entry with a null selection.
      lockFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("lockNumber", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build() });
      // Must run before priceFields, whose discounts entry passes this list to selections().
      discountFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("percentage", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("amount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build() });
      // discounts wraps its element type in CompiledListType but not in CompiledNotNullType, so
      // both the list and each element may be null, the reverse of the non-null lists used in the
      // trip route selection.
      priceFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("grossAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatPercentage", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("grossAmountBeforeDiscounts", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("discounts", new com.apollographql.apollo.api.CompiledListType(no.calvadex.lib.api.operations.type.DiscountsType.Companion.getType())).selections(discountFields).build() });
      // Of the eleven fields, id, status, startStation, supplier and vehicleType are non-null,
      // while endedAt, overtimeAt, startedAt, reservedAmount, paymentStatus and totalPrice may be
      // null, so a ride with no end time or price still fits the selection.
      rideFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("endedAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("reservedAmount", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("startedAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.RentalStatus.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("startStation", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PelbeTecStationType.Companion.getType())).selections(lockFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("supplier", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.Vendor2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vehicleType", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.VehicleType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentStatus", no.calvadex.lib.api.operations.type.RentalPaymentStatus2.Companion.getDefinition()).build(), new com.apollographql.apollo.api.CompiledField.Builder("totalPrice", no.calvadex.lib.api.operations.type.PriceWithVatInfoAndPercentageType.Companion.getType()).selections(priceFields).build() });
   }
   
   private RideFragmentFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getRideFields() {
      // Returns the same shared list on each call.
      return this.rideFields;
   }
}
