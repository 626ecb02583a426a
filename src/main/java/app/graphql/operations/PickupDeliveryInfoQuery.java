/*
 * Builds the compiled selection tree for pickupDeliveryInfo. The field takes a code variable and
 * returns a non-null result whose fields come from the shared PickupDeliveryInfoFragmentSelections
 * list. Java runs static field initializers and static blocks in textual order, so fragments is
 * already set when the static block attaches it to the root field. getOperations returns the same
 * root list on every call.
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
import no.calvadex.lib.api.operations.type.PickupDeliveryInfoType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PickupDeliveryInfoFragmentSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PickupDeliveryInfoQuery {
   @org.jetbrains.annotations.NotNull
   public static final PickupDeliveryInfoQuery instance = new PickupDeliveryInfoQuery();
   /**
    * The PickupDeliveryInfoFragmentSelections selections apply only when the returned __typename is PickupDeliveryInfo.
    * Selecting __typename here is what allows that match.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> fragments = CollectionsKt.listOf(new CompiledSelection[] {
         (CompiledSelection)(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
         (CompiledSelection)(new CompiledFragment.Builder("PickupDeliveryInfo", CollectionsKt.listOf("PickupDeliveryInfo")))
            .selections(PickupDeliveryInfoFragmentSelections.instance.getTicketFields())
            .build()
      });
   /**
    * Assigned only in the static block below, after fragments has been set by its initializer.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private PickupDeliveryInfoQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The argument definition comes from OperationVariables, and its value is bound to the
      // operation variable named code. That variable name must match the one the operation
      // declares.
      List arguments = CollectionsKt.listOf(
         (new CompiledArgument.Builder(OperationVariables.Companion.getCode2())).value(new CompiledVariable("code")).build()
      );
      query = CollectionsKt.listOf(
         new CompiledField.Builder("pickupDeliveryInfo", new CompiledNotNullType(PickupDeliveryInfoType.Companion.getType())).arguments(arguments).selections(fragments).build()
      );
   }
}
