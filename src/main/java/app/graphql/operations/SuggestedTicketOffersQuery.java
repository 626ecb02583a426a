/*
 * Describes the selection tree for the suggestedTicketOffers query, which takes a preferred
 * passenger type and returns a non-null list of non-null TicketOffer_v2 objects read through a
 * fragment of shared ticket-offer selections. The static block builds the fragment list first and
 * then the root field that embeds it, and getDefinitions returns the root list.
 */
package app.graphql.operations;

import app.graphql.selections.TicketOfferFields;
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
import no.calvadex.lib.api.operations.type.TicketOfferV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class SuggestedTicketOffersQuery {
   public static final SuggestedTicketOffersQuery INSTANCE = new SuggestedTicketOffersQuery();
   private static final List<CompiledSelection> ticketOfferFields;
   private static final List<CompiledSelection> rootFields;

   private SuggestedTicketOffersQuery() {
   }

   static {
      // __typename is read next to the TicketOffer_v2 fragment so that the reader can confirm each
      // list element matches the fragment's type condition before it applies the TicketOfferFields
      // selections.
      ticketOfferFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("TicketOffer_v2", CollectionsKt.listOf("TicketOffer_v2")))
               .selections(TicketOfferFields.instance.getTicketOfferFields())
               .build()
         }
      );
      // Because elements are non-null, an empty list is valid but a null entry is not. The single
      // argument is bound to the preferredPassengerType variable.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("suggestedTicketOffers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketOfferV2Type.Companion.getType())))))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument.Builder(OperationVariables.Companion.getPreferredPassengerType())
                     .value(new CompiledVariable("preferredPassengerType"))
                     .build()
               )
            )
            .selections(ticketOfferFields)
            .build()
      );
   }

   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
