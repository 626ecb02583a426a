package app.graphql.selections;

import java.util.List;

/**
 * Selection tree for a bike station. stationFields is the top level, with coordinateFields under
 * location and rentalFields under price.
 */
public final class BikeStationFields {
   
   @annotations.NotNull
   public static final BikeStationFields INSTANCE = new BikeStationFields();
   
   @annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> coordinateFields;
   
   @annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> rentalFields;
   
   @annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> stationFields;
   
   static {
      // Both coordinates are non-null floats.
      coordinateFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("latitude", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
      // The four timing and overtime values use IntType, while unlockPrice uses the float type, so
      // unlockPrice is the only field here that can carry a fraction. Every field in this list is
      // required.
      rentalFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("maxRentalTime", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimePrice", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeChargeInterval", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("overtimeAfterMinutes", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("unlockPrice", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
      // Every field here is non-null, including the nested location and price objects, so none of
      // them is expected to come back null. coordinateFields and rentalFields are assigned above
      // because selections() takes them on this line.
      stationFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("id", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vendor", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.LocationType.Companion.getType())).selections(coordinateFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("capacity", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("bikesAvailable", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("docksAvailable", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("deepLinkUrl", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("price", com.apollographql.apollo.api.CompiledGraphQL.notNull(no.calvadex.lib.api.operations.type.PelbeTecPriceType.Companion.getType())).selections(rentalFields).build() });
   }
   
   private BikeStationFields() {
   }
   
   @annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getStationFields() {
      return this.stationFields;
   }
}
