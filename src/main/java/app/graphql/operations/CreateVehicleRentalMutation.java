/*
 * Describes the selection tree for the createVehicleRental mutation, whose non-null VehicleRental
 * result is read through a fragment that reuses the RentalSummary selections. The static block
 * builds the fragment wrapper first and then the root field that embeds it, and getDefinitions
 * returns that root list unchanged.
 */
package app.graphql.operations;

import app.graphql.selections.RentalSummary;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleRentalType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateVehicleRentalMutation {
   public static final CreateVehicleRentalMutation INSTANCE = new CreateVehicleRentalMutation();
   private static final List<CompiledSelection> vehicleRentalFields;
   private static final List<CompiledSelection> rootFields;

   private CreateVehicleRentalMutation() {
   }

   static {
      // __typename lets the response reader match the returned object against the VehicleRental
      // type condition before it applies the RentalSummary selections.
      vehicleRentalFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("VehicleRental", CollectionsKt.listOf("VehicleRental")))
               .selections(RentalSummary.instance.getSelections())
               .build()
         }
      );
      // The argument's value comes from the operation variable vehicleToOrder at execution time,
      // so a caller must supply that variable for the request to carry any order data.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("createVehicleRental", new CompiledNotNullType(VehicleRentalType.Companion.getType())))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument.Builder(MutationSelections.ADAPTER.getVehicleToOrderField())
                     .value(new CompiledVariable("vehicleToOrder"))
                     .build()
               )
            )
            .selections(vehicleRentalFields)
            .build()
      );
   }

   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
