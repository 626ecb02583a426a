/*
 * Builds the compiled tree for vehicleRentals_v2, which takes the rentalStates and vendor
 * variables and returns a non-null list of non-null rentals. Each element is read as a
 * VehicleRental or a PelbeTecRental by __typename. The per-element selections are built bottom up,
 * in the same order as the single-rental tree. First come two inner lists of __typename plus a
 * type fragment over the shared RentalSummary or RentalDetails selections. Then comes an outer
 * list of __typename plus one fragment per type wrapping those lists. Only the root field's name,
 * list type and arguments differ.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.RentalResponseType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.RentalDetails;
import app.graphql.selections.RentalSummary;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehicleRentalsQuery {
   @org.jetbrains.annotations.NotNull
   public static final VehicleRentalsQuery instance = new VehicleRentalsQuery();
   /**
    * Inner list for VehicleRental: __typename and a VehicleRental fragment over the RentalSummary
    * selections.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> vehicleRentalFragment;
   /**
    * Read only by the outer PelbeTecRental fragment built later in the static block.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> pelbeTecRentalFragment;
   /**
    * Applied to every element of the returned list, not to the list itself.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> rentalFragments;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleRentalsQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // first and second are overwritten for each list, so a value must be copied into its list
      // before the next assignment.
      CompiledSelection built = (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())))
         .build();
      CompiledSelection first = built;
      built = (new CompiledFragment.Builder("VehicleRental", CollectionsKt.listOf("VehicleRental")))
         .selections(RentalSummary.instance.getSelections())
         .build();
      CompiledSelection second = built;
      vehicleRentalFragment = CollectionsKt.listOf(new CompiledSelection[]{first, second});
      built = (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())))
         .build();
      first = built;
      built = (new CompiledFragment.Builder("PelbeTecRental", CollectionsKt.listOf("PelbeTecRental")))
         .selections(RentalDetails.instance.getSelections())
         .build();
      second = built;
      // Inner list for PelbeTecRental: __typename plus the RentalDetails selections.
      pelbeTecRentalFragment = CollectionsKt.listOf(new CompiledSelection[]{first, second});
      // Outer level: a fresh __typename and one fragment per type, each holding the whole inner
      // list for that type, so each type condition is applied at both levels.
      built = (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())))
         .build();
      first = built;
      built = (new CompiledFragment.Builder("VehicleRental", CollectionsKt.listOf("VehicleRental")))
         .selections(vehicleRentalFragment)
         .build();
      second = built;
      built = (new CompiledFragment.Builder("PelbeTecRental", CollectionsKt.listOf("PelbeTecRental")))
         .selections(pelbeTecRentalFragment)
         .build();
      CompiledSelection third = built;
      rentalFragments = CollectionsKt.listOf(new CompiledSelection[]{first, second, third});
      // The type reads from the inside out: each rental is non-null and the list is non-null, so
      // an empty list fits but a null list or a null element does not. Both argument definitions
      // come from OperationVariables, in the order rentalStates then vendor, bound to variables of
      // those names.
      built = (
            new CompiledField.Builder("vehicleRentals_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RentalResponseType.Companion.getType()))))
         )
         .arguments(
            CollectionsKt.listOf(
               new CompiledArgument[]{
                  (
                        new CompiledArgument.Builder(OperationVariables.Companion.getRentalStates())
                     )
                     .value(new CompiledVariable("rentalStates"))
                     .build(),
                  (
                        new CompiledArgument.Builder(OperationVariables.Companion.getVendor4())
                     )
                     .value(new CompiledVariable("vendor"))
                     .build()
               }
            )
         )
         .selections(rentalFragments)
         .build();
      // first now holds the root field; the __typename it held earlier is already inside
      // rentalFragments.
      first = built;
      query = CollectionsKt.listOf(first);
   }
}
