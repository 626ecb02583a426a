package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType;
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferResultType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for createTicketFromOffer, built once at class init.
 */
public final class CreateTicketFromOfferMutation {

    @NotNull
    public static final CreateTicketFromOfferMutation instance = new CreateTicketFromOfferMutation();

    private CreateTicketFromOfferMutation() {
    }

    @NotNull
    private static final List<H_2> typeFields = CollectionsKt.listOf(
            new a_2("type", D_2.b(CreateTicketFromOfferProblemType.Companion.getType())).c()
    );

    @NotNull
    private static final List<H_2> idFields = CollectionsKt.listOf(
            new a_2("id", D_2.b(IdScalarType.Companion.getType())).c()
    );

    /**
     * The outcome is either CreateTicketFromOfferProblem with its type, or Ticket_v3 with only its
     * id. __typename tells which one arrived.
     */
    @NotNull
    private static final List<H_2> offerFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("CreateTicketFromOfferProblem", CollectionsKt.listOf("CreateTicketFromOfferProblem"))
                    .g(typeFields)
                    .a(),
            new C_2.a_2("Ticket_v3", CollectionsKt.listOf("Ticket_v3"))
                    .g(idFields)
                    .a()
    });

    /**
     * The input object carries only offerId, bound to the offerId variable. Any other input field
     * is never sent from this selection.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("createTicketFromOffer", D_2.b(CreateTicketFromOfferResultType.Companion.getType()))
                    .b(CollectionsKt.listOf(new w_2.a_2(MutationSelections.ADAPTER.getCreateTicketFromOfferInputField())
                            .b(MapsKt.mapOf(TuplesKt.to("offerId", new J_2("offerId"))))
                            .a()))
                    .g(offerFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
