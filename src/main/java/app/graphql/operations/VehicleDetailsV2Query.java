/*
 * Builds the compiled tree for vehicleDetails_v2, which takes the vehicle variable. When the
 * result's __typename is VehicleDetails_v2, it selects the shared LocationFields list. The root
 * field is not wrapped in CompiledNotNullType, so a null result fits the tree. The fragments field
 * is set by its initializer before the static block runs and attaches it.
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
import app.graphql.selections.LocationFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehicleDetailsV2Query {
   @org.jetbrains.annotations.NotNull
   public static final VehicleDetailsV2Query instance = new VehicleDetailsV2Query();
   /**
    * __typename is selected next to the fragment so the parser can decide whether the
    * VehicleDetails_v2 condition matches; when it does not, the fragment's fields are skipped.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> fragments = CollectionsKt.listOf(new CompiledSelection[] {
         (CompiledSelection)(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
         (CompiledSelection)(new CompiledFragment.Builder("VehicleDetails_v2", CollectionsKt.listOf("VehicleDetails_v2"))).selections(LocationFields.Instance.getFields()).build()
      });
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleDetailsV2Query() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The argument definition comes from OperationVariables and is bound to the operation
      // variable named vehicle.
      List arguments = CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getVehicle())).value(new CompiledVariable("vehicle")).build());
      query = CollectionsKt.listOf((new CompiledField.Builder("vehicleDetails_v2", VehicleDetailsType.Companion.getType())).arguments(arguments).selections(fragments).build());
   }
}
