/*
 * Builds the compiled tree for the pickupDelivery field: a single root field with one argument
 * taken from the pickupCode variable and a non-null string result. Because the result is a scalar,
 * the field has no selections.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PickupDeliveryQuery {
   @org.jetbrains.annotations.NotNull
   public static final PickupDeliveryQuery instance = new PickupDeliveryQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private PickupDeliveryQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The argument name comes from the definition read off the MutationSelections adapter, while
      // the value is bound to the variable pickupCode.
      List arguments = CollectionsKt.listOf(
         (new CompiledArgument.Builder(MutationSelections.ADAPTER.getCodeField6())).value(new CompiledVariable("pickupCode")).build()
      );
      query = CollectionsKt.listOf(
         new CompiledField.Builder("pickupDelivery", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(arguments).build()
      );
   }
}
