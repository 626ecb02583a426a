/*
 * Builds, once at class load, the nested Apollo selection tree for a bike station: nine station
 * fields, of which location is expanded with a two-field coordinate list and price with a
 * five-field rental list. The child lists are assigned first in the static block so that the
 * parent fields can hand them to selections(); only the top-level list is reachable, through
 * getStationFields on the single INSTANCE. Every field declared here is wrapped in
 * CompiledNotNullType, so none is marked nullable.
 */
package app.graphql.selections;

import java.util.List;

public final class BikeStationFields {
   
   @org.jetbrains.annotations.NotNull
   public static final BikeStationFields INSTANCE = new BikeStationFields();
   
   /**
    * Child selection for the location field, private and reached only through stationFields.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> coordinateFields;
   
   /**
    * Child selection for the price field: five fields, four Int and one Float (unlockPrice).
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> rentalFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> stationFields;
   
   static {
      // Must be assigned before stationFields, because the location entry reads this static field
      // at that point; were the order swapped it would pass the field's default null.
      coordinateFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("latitude", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
      rentalFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("maxRentalTime", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimePrice", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeChargeInterval", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeAfterMinutes", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("unlockPrice", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
      // Fields appear in this order in the selection: id, vendor, name, location, capacity,
      // bikesAvailable, docksAvailable, deepLinkUrl, price; only location and price carry
      // sub-selections.
      stationFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vendor", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.LocationType.Companion.getType())).selections(coordinateFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("capacity", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("bikesAvailable", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("docksAvailable", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("deepLinkUrl", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("price", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PelbeTecPriceType.Companion.getType())).selections(rentalFields).build() });
   }
   
   private BikeStationFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getStationFields() {
      // Returns the same list object on every call, so all callers share the one list built in the
      // static block.
      return this.stationFields;
   }
}
