/*
 * Builds the Apollo compiled selection for product details whose concrete type varies. It requests
 * __typename and then four fragments, one each for zone-to-zone, area, stop-to-stop and
 * stop-to-stop collection products. Each fragment names a single type as both its condition and
 * its only possible type, so the __typename in a response decides which fragment's fields are
 * read. The static initializer builds the per-type lists first and then wires them into
 * productSelections. That is the only list a caller can reach, through the single instance's
 * getter.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ProductDetailsFragmentSelections {
   /**
    * Single shared instance; the private constructor leaves no other way to reach the getter.
    */
   @NotNull
   public static final ProductDetailsFragmentSelections instance = new ProductDetailsFragmentSelections();

   /**
    * Fields read when __typename is ProductZoneToZoneProductDetails.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> zoneTicketSelections;

   /**
    * Fields read for ProductAreaTicketProductDetails; its area field is a non-null list of
    * non-null strings.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> areaTicketSelections;

   /**
    * Fields read for ProductStopToStopTicketProductDetails, ending with the non-null strings
    * stopPlaceFrom and stopPlaceTo.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> stopToStopSelections;

   /**
    * Fields read for ProductStopToStopTicketCollectionProductDetails: only the non-null integer
    * nrOfProducts, with none of the ticket fields the other three lists share.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> collectionSelections;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> productSelections;

   static {
       // drabeNexAllowed, requiresOtherTicket, duration, groupTicketAllowed and
       // maxNumberOfTravellers repeat in the zone, area and stop-to-stop lists, in a different
       // order in each. A change to one must be copied to the others. Only zone tickets add
       // numberOfZones and isValidAllZones.
       zoneTicketSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("numberOfZones", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isValidAllZones", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build());
       areaTicketSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("area", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build());
       stopToStopSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("drabeNexAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiresOtherTicket", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("groupTicketAllowed", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTravellers", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPlaceFrom", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPlaceTo", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
       collectionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("nrOfProducts", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build());
       // Assigned after the four per-type lists because each fragment takes one of them as its
       // selections. For example, a __typename of ProductAreaTicketProductDetails yields the six
       // area fields and nothing from the zone, stop-to-stop or collection fragments. A __typename
       // matching none of the four type conditions yields only __typename itself.
       productSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductZoneToZoneProductDetails", CollectionsKt.listOf("ProductZoneToZoneProductDetails")).selections(zoneTicketSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductAreaTicketProductDetails", CollectionsKt.listOf("ProductAreaTicketProductDetails")).selections(areaTicketSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductStopToStopTicketProductDetails", CollectionsKt.listOf("ProductStopToStopTicketProductDetails")).selections(stopToStopSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ProductStopToStopTicketCollectionProductDetails", CollectionsKt.listOf("ProductStopToStopTicketCollectionProductDetails")).selections(collectionSelections).build());
   }

   private ProductDetailsFragmentSelections() {
   }

   /**
    * Returns the shared static list holding __typename and all four fragments.
    */
   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getProductSelections() {
      return productSelections;
   }
}
