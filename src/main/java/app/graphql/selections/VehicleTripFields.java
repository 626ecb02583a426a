/*
 * Builds the selection for a vehicle trip: thirteen top-level fields, with totalPrice expanded
 * into four price fields and the price's discounts into four fields held in paymentFields.
 * paymentFields is assigned first, then priceFields, then vehicleFields, because each parent
 * passes its already assigned child to selections(). The shape resembles the ride selection but
 * drops startStation and grossAmountBeforeDiscounts and adds vehicleId, vehicleCode and orderRef.
 */
package app.graphql.selections;

import java.util.List;

public final class VehicleTripFields {
   
   @org.jetbrains.annotations.NotNull
   public static final VehicleTripFields INSTANCE = new VehicleTripFields();
   
   /**
    * Despite the name, this is the selection for each discounts element; it holds the same four
    * fields as the ride discount selection, in a different order.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> paymentFields;
   
   /**
    * Selection under totalPrice: three non-null amounts and a nullable discounts list.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> priceFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> vehicleFields;
   
   static {
      // percentage is the only nullable field; amount, description and type are non-null.
      paymentFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("amount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("percentage", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build() });
      // discounts is a list whose elements and whose list itself may be null, each element
      // selected by paymentFields, so this line must follow the assignment of paymentFields.
      priceFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("grossAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatPercentage", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("discounts", new com.apollographql.apollo.api.CompiledListType(no.calvadex.lib.api.operations.type.DiscountsType.Companion.getType())).selections(paymentFields).build() });
      // Six fields are non-null (id, vehicleId, vehicleCode, vehicleType, supplier, status) and
      // seven may be null (endedAt, startedAt, overtimeAt, reservedAmount, paymentStatus,
      // orderRef, totalPrice); only totalPrice has a sub-selection.
      vehicleFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vehicleId", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vehicleCode", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vehicleType", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.VehicleType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("endedAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("startedAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeAt", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("reservedAmount", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("supplier", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.Vendor2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.RentalStatus.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentStatus", no.calvadex.lib.api.operations.type.RentalPaymentStatus2.Companion.getDefinition()).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderRef", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("totalPrice", no.calvadex.lib.api.operations.type.PriceWithVatInfoAndPercentageType.Companion.getType()).selections(priceFields).build() });
   }
   
   private VehicleTripFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getVehicleFields() {
      // Returns the shared top-level list; paymentFields and priceFields are reachable only as
      // sub-selections inside it.
      return this.vehicleFields;
   }
}
