/*
 * Describes the selection tree for the sendReceiptEmail mutation: one root field, given an order
 * id from the operation variable orderId, that returns a non-null string scalar. The list is built
 * in the field initializer and returned by getDefinitions.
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

public final class SendReceiptEmailMutation {
   public static final SendReceiptEmailMutation INSTANCE = new SendReceiptEmailMutation();
   /**
    * The result is a scalar, so no nested selections are attached. The single argument is taken
    * from the orderId variable at execution time.
    */
   private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
      (new CompiledField.Builder("sendReceiptEmail", new CompiledNotNullType(StringScalarType.Companion.getType())))
         .arguments(
            CollectionsKt.listOf(
               new CompiledArgument.Builder(MutationSelections.ADAPTER.getOrderIdField4())
                  .value(new CompiledVariable("orderId"))
                  .build()
            )
         )
         .build()
   );

   private SendReceiptEmailMutation() {
   }

   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
