/*
 * Exposes, through one shared instance, the selection tree for a mutation that creates a rental.
 * The enableDiscount and station variables feed its two arguments, and the non-null result is read
 * through the RentalDetails field set.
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
import no.calvadex.lib.api.operations.type.PelbeTecRentalType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for the createPelbeTecRental mutation. Inner lists are declared before the lists
 * that use them.
 */
public final class CreatePelbeTecRentalMutation {
    /**
     * The instance is declared before the lists, which does no harm because the empty constructor
     * reads none of them.
     */
    @org.jetbrains.annotations.NotNull
    public static final CreatePelbeTecRentalMutation instance = new CreatePelbeTecRentalMutation();

    /**
     * The RentalDetails selections apply only when __typename is PelbeTecRental, so edits to that
     * shared set change this mutation's result too.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> pelbeTecRentalFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PelbeTecRental", CollectionsKt.listOf("PelbeTecRental")).selections(app.graphql.selections.RentalDetails.instance.getSelections()).build());

    /**
     * The argument definitions come from MutationSelections.ADAPTER. Their values are variables,
     * so a request must define enableDiscount and station under exactly those names.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> createPelbeTecRentalSelections = CollectionsKt.listOf(new CompiledField.Builder("createPelbeTecRental", new CompiledNotNullType(PelbeTecRentalType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getEnableDiscountField()).value(new CompiledVariable("enableDiscount")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getStationField()).value(new CompiledVariable("station")).build())).selections(pelbeTecRentalFields).build());

    private CreatePelbeTecRentalMutation() {
    }

    /**
     * Returns the tree built when the class was first loaded; every caller gets the same list.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getCreatePelbeTecRentalSelections() {
        return createPelbeTecRentalSelections;
    }
}
