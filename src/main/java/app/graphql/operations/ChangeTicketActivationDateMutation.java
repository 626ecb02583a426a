/*
 * Describes the changeTicketActivationDate_v2 mutation. The variables activationDate and ticketId
 * are bound to the field's two arguments, and the returned non-null ticket is read back as its id
 * and activationDate. The child list is fixed by its initializer. The root list is assigned in the
 * static block, using argument definitions taken from MutationSelections.ADAPTER.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.TicketV3Type;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ChangeTicketActivationDateMutation {
    @org.jetbrains.annotations.NotNull
    public static final ChangeTicketActivationDateMutation INSTANCE = new ChangeTicketActivationDateMutation();

    /**
     * Both selected fields are wrapped in CompiledNotNullType, so a returned ticket is expected to
     * carry both an id and an activation date.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> changeTicketFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("activationDate", new CompiledNotNullType(DateTimeISOType.Companion.getType())).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private ChangeTicketActivationDateMutation() {
    }

    static {
        MutationSelections.ADAPTER adapter = MutationSelections.ADAPTER;
        // Each CompiledVariable names an operation variable by string, so activationDate and
        // ticketId must match the variable names used when the mutation is sent. The argument
        // definitions come from getNewActivationDateField and getTicketIdField3, in that order.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("changeTicketActivationDate_v2", new CompiledNotNullType(TicketV3Type.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(adapter.getNewActivationDateField()).value(new CompiledVariable("activationDate")).build(), new CompiledArgument.Builder(adapter.getTicketIdField3()).value(new CompiledVariable("ticketId")).build()})).selections(changeTicketFields).build());
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
