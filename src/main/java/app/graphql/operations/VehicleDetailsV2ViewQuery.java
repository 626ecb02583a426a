/*
 * Builds a second compiled tree for the same vehicleDetails_v2 field and vehicle argument. It
 * differs from the location variant only in what the VehicleDetails_v2 fragment selects, here the
 * shared VehicleDetailFields list. The root result stays nullable, and __typename is selected so
 * the fragment's type condition can be checked.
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
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleDetailsType;
import app.graphql.selections.VehicleDetailFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehicleDetailsV2ViewQuery {
   @org.jetbrains.annotations.NotNull
   public static final VehicleDetailsV2ViewQuery instance = new VehicleDetailsV2ViewQuery();
   /**
    * Because fragments is a field initializer placed before the static block, it is already set
    * when the block builds the root field from it.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> fragments = CollectionsKt.listOf(new CompiledSelection[]{
      (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
      (new CompiledFragment.Builder("VehicleDetails_v2", CollectionsKt.listOf("VehicleDetails_v2"))).selections(
            VehicleDetailFields.instance.getFields()
         )
         .build()
   });
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleDetailsV2ViewQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The argument definition and variable name are the same as in the location variant, so
      // callers pass the same vehicle variable to either tree.
      List arguments = CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getVehicle()))
            .value(new CompiledVariable("vehicle"))
            .build()
         );
      query = CollectionsKt.listOf(
            new CompiledField.Builder("vehicleDetails_v2", VehicleDetailsType.Companion.getType()).arguments(arguments).selections(fragments).build()
         );
   }
}
