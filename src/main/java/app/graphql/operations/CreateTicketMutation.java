/*
 * Describes the response shape that the createTicket mutation requests, as an Apollo compiled
 * selection tree: the ticket type, a price read through a Price_v2 fragment, and a list of
 * deliveries with their id and pickup flag. The static block builds the nested selection lists
 * from the leaves upward and keeps only the top-level list in rootFields, which getDefinitions
 * returns. Because the parent lists embed the child lists, the children must be assigned first,
 * and the compiler rejects any read of a final field that has not yet been assigned.
 */
package app.graphql.operations;

import app.graphql.selections.PriceAmount;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.CreatedDeliveryType;
import no.calvadex.lib.api.operations.type.DeliveryType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateTicketMutation {
   public static final CreateTicketMutation INSTANCE = new CreateTicketMutation();
   private static final List<CompiledSelection> priceFields;
   private static final List<CompiledSelection> ticketFields;
   private static final List<CompiledSelection> createTicketFields;
   private static final List<CompiledSelection> rootFields;

   private CreateTicketMutation() {
   }

   static {
      // __typename is requested next to the Price_v2 fragment so the response reader can check the
      // concrete type against the fragment's type condition before it applies the PriceAmount
      // selections.
      priceFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("Price_v2", CollectionsKt.listOf("Price_v2"))).selections(PriceAmount.instance.getSelections()).build()
         }
      );
      // Used below as the per-element selection of the deliveries list, so each delivery object
      // yields exactly these two non-null fields.
      ticketFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("isPickup", new CompiledNotNullType(BooleanType.Companion.getType()))).build()
         }
      );
      // The deliveries type is a non-null list of non-null Delivery, so the server must return a
      // list, which may be empty, with no null entries.
      createTicketFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("type", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition()))).selections(priceFields).build(),
            (new CompiledField.Builder("deliveries", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeliveryType.Companion.getType())))))
               .selections(ticketFields)
               .build()
         }
      );
      // The single createTicket argument is not a literal value; it is bound by name to the
      // operation variable createTicketInput when the mutation is executed.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("createTicket", new CompiledNotNullType(CreatedDeliveryType.Factory.getType())))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument.Builder(MutationSelections.ADAPTER.getTicketsField())
                     .value(new CompiledVariable("createTicketInput"))
                     .build()
               )
            )
            .selections(createTicketFields)
            .build()
      );
   }

   /**
    * Returns the shared prebuilt list itself rather than a new one, so the same tree is handed to
    * each caller.
    */
   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
