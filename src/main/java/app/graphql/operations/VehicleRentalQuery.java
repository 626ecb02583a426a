/*
 * Builds the compiled tree for vehicleRental_v2, which takes the rentalId variable and returns a
 * non-null result. The static initializer works bottom up. For each type it first builds a list of
 * __typename and a fragment with that type's shared selections. It then wraps both lists in a
 * second level of fragments under a fresh __typename, and attaches that top list to the root
 * field. The locals built, first, second and third are reused at every step, so each is meaningful
 * only until it is copied into a list.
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
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selections for vehicleRental_v2. The result is either a VehicleRental or a
 * PelbeTecRental, told apart by __typename.
 */
public final class VehicleRentalQuery {
   @org.jetbrains.annotations.NotNull
   public static final VehicleRentalQuery instance = new VehicleRentalQuery();
   /**
    * __typename plus a VehicleRental fragment over the RentalSummary selections; this is the inner
    * level under the outer VehicleRental fragment.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> vehicleRentalFragment;
   /**
    * __typename plus a PelbeTecRental fragment over the RentalDetails selections; this is the
    * inner level under the outer PelbeTecRental fragment.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> pelbeTecRentalFragment;
   /**
    * The root field's selection set: __typename and one fragment per result type, each wrapping
    * its inner list.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> rentalFragments;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleRentalQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Each list gets its own freshly built __typename field rather than sharing one object.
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
      // Same shape for PelbeTecRental, using the RentalDetails selections.
      pelbeTecRentalFragment = CollectionsKt.listOf(new CompiledSelection[]{first, second});
      // The outer level: a fresh __typename and two fragments, each holding a whole inner list, so
      // each type condition is applied both here and again inside the inner list.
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
      // The rentalId argument definition comes from OperationVariables. The root is non-null, so a
      // null rental does not fit this tree.
      built = (new CompiledField.Builder("vehicleRental_v2", new CompiledNotNullType(RentalResponseType.Companion.getType())))
         .arguments(CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getRentalId())).value(new CompiledVariable("rentalId")).build()))
         .selections(rentalFragments)
         .build();
      first = built;
      query = CollectionsKt.listOf(first);
   }
}
