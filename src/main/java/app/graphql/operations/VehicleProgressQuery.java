/*
 * Builds the compiled tree for vehicleProgress, which takes two arguments bound to the date and id
 * variables. It returns a non-null result whose VehicleProgress fragment selects the shared
 * VehicleProgressFields list. The fragment list is built by its field initializer before the
 * static block adds the arguments and the root field.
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
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import no.calvadex.lib.api.operations.type.VehicleProgressType;
import selections.VehicleProgressFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehicleProgressQuery {
   @org.jetbrains.annotations.NotNull
   public static final VehicleProgressQuery instance = new VehicleProgressQuery();
   /**
    * __typename is selected next to the fragment so its VehicleProgress type condition can be
    * tested against the response.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> fragments = CollectionsKt.listOf(new CompiledSelection[] {
         (CompiledSelection)(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
         (CompiledSelection)(new CompiledFragment.Builder("VehicleProgress", CollectionsKt.listOf("VehicleProgress"))).selections(VehicleProgressFields.Instance.getSelections()).build()
      });
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleProgressQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Filled by index, so the argument order is fixed. The definition from
      // getQuayIdVariableValue takes the date variable, and the one from getTripIdVariableValue
      // takes the id variable. This pairing is set only here; swapping an index would bind each
      // variable to the other argument.
      CompiledArgument[] argumentArray = new CompiledArgument[2];
      SubscriptionTypes.Companion types = SubscriptionTypes.Companion;
      argumentArray[0] = (new CompiledArgument.Builder(types.getQuayIdVariableValue())).value(new CompiledVariable("date")).build();
      argumentArray[1] = (new CompiledArgument.Builder(types.getTripIdVariableValue())).value(new CompiledVariable("id")).build();
      List arguments = CollectionsKt.listOf(argumentArray);
      // The root field is non-null, so a null vehicleProgress does not fit this tree.
      query = CollectionsKt.listOf(new CompiledField.Builder("vehicleProgress", new CompiledNotNullType(VehicleProgressType.Companion.getType())).arguments(arguments).selections(fragments).build());
   }
}
