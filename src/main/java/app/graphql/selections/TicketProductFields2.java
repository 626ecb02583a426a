package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a ticket product whose details arrive as one of four concrete types. Only
 * productSelections is exposed.
 */
public final class TicketProductFields2 {
   @l_2
   public static final TicketProductFields2 instance = new TicketProductFields2();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> zoneTicketSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> areaTicketSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> stopToStopSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> collectionSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> productSelections;

   static {
       // drabeNexAllowed, requiresOtherTicket, duration, groupTicketAllowed and
       // maxNumberOfTravellers repeat in the zone, area and stop-to-stop lists, in a different
       // order in each. A change to one must be copied to the others. Only zone tickets add
       // numberOfZones and isValidAllZones.
       zoneTicketSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("numberOfZones", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isValidAllZones", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build());
       // area is a non-null list of non-null strings. An empty list satisfies it; a null list or a
       // null entry does not.
       areaTicketSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("area", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())))).build());
       // Stop-to-stop details add both end stop places, and each is required.
       stopToStopSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", com.apollographql.apollo.api.CompiledGraphQL.notNull(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPlaceFrom", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPlaceTo", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
       // Collection details select only a count and none of the shared ticket fields.
       collectionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("nrOfProducts", com.apollographql.apollo.api.CompiledGraphQL.notNull(IntType.Companion.getType())).build());
       // __typename decides which of the four fragments applies. Each type condition names a
       // single type, so at most one fragment contributes fields. A details type outside these
       // four yields only __typename. The four lists above must already be assigned, since a blank
       // static final cannot be read before assignment.
       productSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductZoneToZoneProductDetails", CollectionsKt.listOf("ProductZoneToZoneProductDetails")).selections(zoneTicketSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductAreaTicketProductDetails", CollectionsKt.listOf("ProductAreaTicketProductDetails")).selections(areaTicketSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductStopToStopTicketProductDetails", CollectionsKt.listOf("ProductStopToStopTicketProductDetails")).selections(stopToStopSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductStopToStopTicketCollectionProductDetails", CollectionsKt.listOf("ProductStopToStopTicketCollectionProductDetails")).selections(collectionSelections).build());
   }

   private TicketProductFields2() {
   }

   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getProductSelections() {
      return productSelections;
   }
}
