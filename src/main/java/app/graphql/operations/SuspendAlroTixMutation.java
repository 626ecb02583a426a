package app.graphql.operations;

import java.util.List;

import app.graphql.selections.ContractFields;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Holds the selection tree for the suspendAlroTix mutation.
 */
public final class SuspendAlroTixMutation {

    @org.jetbrains.annotations.NotNull
    public static final SuspendAlroTixMutation INSTANCE = new SuspendAlroTixMutation();

    /**
     * __typename is selected first so the response can be matched against the AlroTix
     * fragment, whose fields come from ContractFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> RECURRING_SALE_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("AlroTix", kotlin.collections.CollectionsKt.listOf("AlroTix")).selections(ContractFields.instance.getFields()).build()
    });

    /**
     * This field must stay below RECURRING_SALE_SELECTIONS. Java runs static initializers in
     * source order, so a list referenced before it is built would be captured as null. The single
     * argument is bound to the "alroTixId" variable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "suspendAlroTix",
            new com.apollographql.apollo.api.CompiledNotNullType(AlroTixType.Companion.getType())
    ).arguments(kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField13())
                    .value(new com.apollographql.apollo.api.CompiledVariable("alroTixId")).build()
    )).selections(RECURRING_SALE_SELECTIONS).build());

    private SuspendAlroTixMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return ROOT_SELECTIONS;
    }
}
