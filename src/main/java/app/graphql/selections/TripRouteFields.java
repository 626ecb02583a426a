/*
 * Builds the selection for a trip between zones: fromZone, toZone and a non-null list of
 * alternatives, each alternative holding a route of zones and a payableDistance. Each zone-typed
 * position (from, to and every route element) selects __typename plus a Zone_v2 fragment whose
 * fields come from NamedEntityFields. The static block assigns the zone lists first, then
 * routeFields, then tripFields, because each parent reads its child list when it is built.
 */
package app.graphql.selections;

import java.util.List;

public final class TripRouteFields {
   
   @org.jetbrains.annotations.NotNull
   public static final TripRouteFields INSTANCE = new TripRouteFields();
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> fromZoneFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> toZoneFields;
   
   /**
    * Used for each element of a route; same contents as the from and to zone lists.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> routeZoneFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> routeFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> tripFields;
   
   static {
      // __typename is requested so the Zone_v2 fragment, which lists only the type name Zone_v2,
      // can be applied when the returned object's type matches.
      com.apollographql.apollo.api.CompiledSelection selections = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build();
      com.apollographql.apollo.api.CompiledSelection selections2 = new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build();
      // Each of the three zone lists gets its own CompiledField and CompiledFragment objects with
      // identical contents, so changing one zone's selection leaves the others as they are.
      fromZoneFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[] { selections, selections2 });
      toZoneFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[] { new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build() });
      routeZoneFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[] { new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build() });
      // route is a non-null list of non-null zones, so neither the list nor any element may be
      // null; payableDistance is a non-null Int.
      routeFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("route", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ZoneV2Type.Factory.getType())))).selections(routeZoneFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("payableDistance", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build() });
      // alternatives uses the same non-null list of non-null elements pattern, each element
      // described by routeFields, giving three levels: trip, alternative, route zone.
      tripFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("fromZone", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ZoneV2Type.Factory.getType())).selections(fromZoneFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("toZone", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ZoneV2Type.Factory.getType())).selections(toZoneFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("alternatives", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ZonesBetweenAlternativeType.Companion.getType())))).selections(routeFields).build() });
   }
   
   private TripRouteFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getTripFields() {
      // Returns the shared top-level list; the child lists have no getters.
      return this.tripFields;
   }
}
