package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType;
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferResultType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for createTicketFromOffer, built once at class init.
 */
public final class CreateTicketFromOfferMutation {

    @NotNull
    public static final CreateTicketFromOfferMutation instance = new CreateTicketFromOfferMutation();

    private CreateTicketFromOfferMutation() {
    }

    @NotNull
    private static final List<CompiledSelection> typeFields = CollectionsKt.listOf(
            new CompiledField.Builder("type", new CompiledNotNullType(CreateTicketFromOfferProblemType.Companion.getType())).build()
    );

    @NotNull
    private static final List<CompiledSelection> idFields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build()
    );

    /**
     * The outcome is either CreateTicketFromOfferProblem with its type, or Ticket_v3 with only its
     * id. __typename tells which one arrived.
     */
    @NotNull
    private static final List<CompiledSelection> offerFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("CreateTicketFromOfferProblem", CollectionsKt.listOf("CreateTicketFromOfferProblem"))
                    .selections(typeFields)
                    .build(),
            new CompiledFragment.Builder("Ticket_v3", CollectionsKt.listOf("Ticket_v3"))
                    .selections(idFields)
                    .build()
    });

    /**
     * The input object carries only offerId, bound to the offerId variable. Any other input field
     * is never sent from this selection.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("createTicketFromOffer", new CompiledNotNullType(CreateTicketFromOfferResultType.Companion.getType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getCreateTicketFromOfferInputField())
                            .value(MapsKt.mapOf(TuplesKt.to("offerId", new CompiledVariable("offerId"))))
                            .build()))
                    .selections(offerFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
