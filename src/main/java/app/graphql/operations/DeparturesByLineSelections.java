/*
 * Builds, once when the class loads, the Apollo compiled selection tree for a departuresByLine
 * root field that takes three variables and returns an object whose id and list of estimated calls
 * are read. The static block runs from leaf to root: first the estimated-call selections, then the
 * line object that embeds them, then the root field that embeds that. getSelections gives every
 * caller the same root list from a static field, and INSTANCE carries no fields of its own.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.ServiceJourneyFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DeparturesByLineUpdatesType;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DeparturesByLineSelections {
    public static final DeparturesByLineSelections INSTANCE = new DeparturesByLineSelections();
    private static final List<CompiledSelection> departuresByLineSelections;
    private static final List<CompiledSelection> estimatedCallSelections;
    private static final List<CompiledSelection> lineSelections;

    private DeparturesByLineSelections() {
    }

    /**
     * Returns the stored list itself rather than a new one, so all callers share one instance.
     */
    public final List<CompiledSelection> getSelections() {
        return departuresByLineSelections;
    }

    static {
        // __typename sits beside the EstimatedCall fragment, so the shared ServiceJourneyFields
        // selections apply only to elements whose __typename is EstimatedCall.
        estimatedCallSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("EstimatedCall", CollectionsKt.listOf("EstimatedCall")).selections(ServiceJourneyFields.Instance.getFields()).build()});
        // The wrappers make id an ID! and estimatedCalls an [EstimatedCall!]!: an empty list is
        // accepted, but a null list or a null element is not.
        lineSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("estimatedCalls", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EstimatedCallType.Companion.getType())))).selections(estimatedCallSelections).build()});
        DeparturesByLineUpdatesType.Companion companion = DeparturesByLineUpdatesType.Companion;
        SubscriptionTypes.Companion subscriptionTypes = SubscriptionTypes.Companion;
        // Each argument binds a schema argument definition from SubscriptionTypes to an operation
        // variable by name, so these variable names must match those declared by the operation
        // that uses this tree.
        departuresByLineSelections = CollectionsKt.listOf(new CompiledField.Builder("departuresByLine", new CompiledNotNullType(companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(subscriptionTypes.getIdVariableValue()).value(new CompiledVariable("departuresPerLine")).build(), new CompiledArgument.Builder(subscriptionTypes.getDeparturesPerLineVariableValue()).value(new CompiledVariable("id")).build(), new CompiledArgument.Builder(subscriptionTypes.getIncludeCancelledTripsVariableValue()).value(new CompiledVariable("includeCancelledTrips")).build())).selections(lineSelections).build());
    }
}
