/*
 * Holds the compiled selection tree for the cancelTicket_v3 field. The tree is built once in the
 * static initializer, and getOperations on the single instance hands out that same list on every
 * call. The field takes one argument bound to the operation variable ticketId and selects only the
 * non-null id of the returned ticket.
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

public final class CancelTicketQuery {
   @org.jetbrains.annotations.NotNull
   public static final CancelTicketQuery instance = new CancelTicketQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> idField;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private CancelTicketQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The id list is assigned before the outer field is built because selections(idField) reads
      // it. A blank final static cannot be read before it is assigned, so swapping these steps
      // would not compile.
      List list = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())))
            .build()
         );
      idField = list;
      // CompiledNotNullType marks the mutation's ticket result as non-null in the compiled tree.
      list = CollectionsKt.listOf(
            new CompiledField.Builder("cancelTicket_v3", new CompiledNotNullType(TicketV3Type.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder(MutationSelections.ADAPTER.getTicketIdField2())).value(new CompiledVariable("ticketId")).build())).selections(idField).build()
         );
      query = list;
   }
}
