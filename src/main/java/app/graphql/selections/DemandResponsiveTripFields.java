package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Holds the compiled selection set for a demand-responsive trip. The single instance and the
 * private constructor keep these lists shared across the whole process.
 */
public final class DemandResponsiveTripFields {
   @l_2
   public static final DemandResponsiveTripFields instance = new DemandResponsiveTripFields();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> placeSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> placeSelectionsInline;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> timeSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> timeSelectionsInline;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> tripSelections;

   static {
       // Each object field selects __typename next to its fragment, because a fragment applies
       // only when the returned type name is one of its listed possible types. The place and time
       // lists must be assigned before tripSelections, which reads them. Reading a blank static
       // final before assignment will not compile.
       placeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(PlaceFields2.INSTANCE.getSelections()).build());
       // Same content as placeSelections, but used for "to". Edit both together so from and to
       // stay identical.
       placeSelectionsInline = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(PlaceFields2.INSTANCE.getSelections()).build());
       timeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.INSTANCE.getFields()).build());
       // Same content as timeSelections, but used for pickUpTime. Keep the two in step.
       timeSelectionsInline = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.INSTANCE.getFields()).build());
       // Every field here is declared non-null, so the response must carry all six.
       tripSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("duration", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("from", com.apollographql.apollo.api.CompiledGraphQL.notNull(DemandResponsiveTransportPlaceType.Companion.getType())).selections(placeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("to", com.apollographql.apollo.api.CompiledGraphQL.notNull(DemandResponsiveTransportPlaceType.Companion.getType())).selections(placeSelectionsInline).build(), new com.apollographql.apollo.api.CompiledField.Builder("dropOffTime", com.apollographql.apollo.api.CompiledGraphQL.notNull(DemandResponsiveTransportTimeType.Companion.getType())).selections(timeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickUpTime", com.apollographql.apollo.api.CompiledGraphQL.notNull(DemandResponsiveTransportTimeType.Companion.getType())).selections(timeSelectionsInline).build(), new com.apollographql.apollo.api.CompiledField.Builder("path", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
   }

   private DemandResponsiveTripFields() {
   }

   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getTripSelections() {
      return tripSelections;
   }
}
