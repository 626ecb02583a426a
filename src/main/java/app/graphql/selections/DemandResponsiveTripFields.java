/*
 * Describes, as Apollo compiled selections, which fields a query reads from a demand-responsive
 * trip: a non-null integer duration, non-null from and to places, non-null drop-off and pick-up
 * times, and a non-null path string. Each place and time field carries its own sub-list made of a
 * __typename field plus a fragment whose selections come from another class's getter. Every list
 * is built once in the static initializer and held in a static field. Callers reach the finished
 * trip selection only through getTripSelections on the single instance.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class DemandResponsiveTripFields {
   /**
    * Sole instance; the constructor is private and all state lives in static fields, so this only
    * gives callers a handle to the getter.
    */
   @NotNull
   public static final DemandResponsiveTripFields instance = new DemandResponsiveTripFields();

   /**
    * Sub-selection for the from field; placeSelectionsInline holds the same content for the to
    * field, so an edit to one should be copied to the other.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> placeSelections;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> placeSelectionsInline;

   /**
    * Sub-selection for dropOffTime; timeSelectionsInline holds the same content for pickUpTime.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> timeSelections;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> timeSelectionsInline;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> tripSelections;

   static {
       // The fragment's type condition and its one possible type are both
       // DemandResponsiveTransport_Place, so the location fields apply when the returned
       // __typename is that type; __typename is requested so the result can be matched against it.
       placeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(DrtLocationFragmentSelections.INSTANCE.getSelections()).build());
       placeSelectionsInline = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(DrtLocationFragmentSelections.INSTANCE.getSelections()).build());
       // The time fragment takes its fields from TimestampFields, read once here at class load,
       // with DemandResponsiveTransport_Time as both condition and possible type.
       timeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.instance.getFields()).build());
       timeSelectionsInline = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.instance.getFields()).build());
       // Assigned last because from, to, dropOffTime and pickUpTime take the four lists assigned
       // above as their sub-selections; duration and path are scalars with none.
       tripSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("from", new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportPlaceType.Companion.getType())).selections(placeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("to", new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportPlaceType.Companion.getType())).selections(placeSelectionsInline).build(), new com.apollographql.apollo.api.CompiledField.Builder("dropOffTime", new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(timeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickUpTime", new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(timeSelectionsInline).build(), new com.apollographql.apollo.api.CompiledField.Builder("path", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
   }

   private DemandResponsiveTripFields() {
   }

   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getTripSelections() {
      // Returns the shared static list, which already includes the nested place and time lists.
      return tripSelections;
   }
}
