/*
 * Builds the compiled selection tree for the changeTicketDevice_v3 field once, at class load, and
 * exposes it through getOperations on the shared instance. The tree has the same shape as the
 * ticket cancel tree: one argument fed from the ticketId variable, and a selection of only the
 * non-null id of the returned ticket. The private constructor and public instance keep callers to
 * the one object.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.TicketV3Type;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ChangeTicketDeviceQuery {
   @org.jetbrains.annotations.NotNull
   public static final ChangeTicketDeviceQuery instance = new ChangeTicketDeviceQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> idField;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private ChangeTicketDeviceQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Assigned first because the outer field reads idField. A blank final static cannot be read
      // before it is assigned, so swapping the steps would not compile.
      List list = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())))
            .build()
         );
      idField = list;
      // The argument definition comes from the shared MutationSelections adapter, and its value is
      // bound to the variable named ticketId. That name must match the variable the operation
      // declares.
      list = CollectionsKt.listOf(
            (
                  new CompiledField.Builder("changeTicketDevice_v3", new CompiledNotNullType(TicketV3Type.Companion.getType()))
               )
               .arguments(
                  CollectionsKt.listOf(
                     new CompiledArgument.Builder(
                              MutationSelections.ADAPTER.getTicketIdField4()
                           )
                        .value(new CompiledVariable("ticketId"))
                        .build()
                  )
               )
               .selections(idField)
               .build()
         );
      query = list;
   }
}
