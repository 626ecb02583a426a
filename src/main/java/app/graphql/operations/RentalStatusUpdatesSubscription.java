/*
 * Selection tree for the rentalStatusUpdates subscription. An id variable selects the rental, and
 * each non-null event reports that id and a RentalStatus value.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.RentalStatusUpdateType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RentalStatusUpdatesSubscription {
    @org.jetbrains.annotations.NotNull
    public static final RentalStatusUpdatesSubscription instance = new RentalStatusUpdatesSubscription();

    /**
     * Both fields are non-null. There is no __typename or fragment here, so the result is read as
     * a single concrete type.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalStatusFields = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("status", new CompiledNotNullType(no.calvadex.lib.api.operations.type.RentalStatus.Companion.getType())).build());

    /**
     * The variable here is named id, not rentalId as in RentalStateUpdatesSubscription, so callers
     * must use the matching name for each subscription.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalStatusUpdatesSelections = CollectionsKt.listOf(new CompiledField.Builder("rentalStatusUpdates", new CompiledNotNullType(RentalStatusUpdateType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(SubscriptionTypes.Companion.getIdVariableValue()).value(new CompiledVariable("id")).build())).selections(rentalStatusFields).build());

    private RentalStatusUpdatesSubscription() {
    }

    /**
     * Returns the shared list.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getRentalStatusUpdatesSelections() {
        return rentalStatusUpdatesSelections;
    }
}
