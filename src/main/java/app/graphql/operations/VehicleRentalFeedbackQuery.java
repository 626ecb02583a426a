/*
 * Builds the compiled tree for vehicleRentalFeedback: a root field with two arguments, bound to
 * the rentalId and userFeedback variables, and a non-null boolean result, so there is no nested
 * selection set.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehicleRentalFeedbackQuery {
   @org.jetbrains.annotations.NotNull
   public static final VehicleRentalFeedbackQuery instance = new VehicleRentalFeedbackQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private VehicleRentalFeedbackQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Both argument definitions come from the MutationSelections adapter. The array order,
      // rentalId then userFeedback, becomes the order of the argument list.
      List arguments = CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(MutationSelections.ADAPTER.getRentalIdField2())).value(new CompiledVariable("rentalId")).build(), (new CompiledArgument.Builder(MutationSelections.ADAPTER.getUserFeedbackField())).value(new CompiledVariable("userFeedback")).build()});
      // A scalar result needs no selections call; the field's whole response is the one boolean.
      query = CollectionsKt.listOf(new CompiledField.Builder("vehicleRentalFeedback", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(arguments).build());
   }
}
