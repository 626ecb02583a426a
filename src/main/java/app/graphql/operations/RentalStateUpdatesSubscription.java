/*
 * Builds the selection tree for the rentalStateUpdates subscription. The subscription is keyed by
 * the rentalId variable, and each non-null update carries the rental id and its state.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.RentalStateUpdateType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RentalStateUpdatesSubscription {
    @org.jetbrains.annotations.NotNull
    public static final RentalStateUpdatesSubscription instance = new RentalStateUpdatesSubscription();

    /**
     * Both fields are non-null, so every update must include the rental id and a
     * VehicleRentalState2 state value.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalStateFields = CollectionsKt.listOf(new CompiledField.Builder("rentalId", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("state", new CompiledNotNullType(no.calvadex.lib.api.operations.type.VehicleRentalState2.Companion.getType())).build());

    /**
     * The argument's definition comes from SubscriptionTypes.Companion. Its value is the rentalId
     * variable, which a subscriber must supply under that name.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalStateUpdatesSelections = CollectionsKt.listOf(new CompiledField.Builder("rentalStateUpdates", new CompiledNotNullType(RentalStateUpdateType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(SubscriptionTypes.Companion.getRentalIdVariableValue()).value(new CompiledVariable("rentalId")).build())).selections(rentalStateFields).build());

    private RentalStateUpdatesSubscription() {
    }

    /**
     * Returns the one list built at class load.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getRentalStateUpdatesSelections() {
        return rentalStateUpdatesSelections;
    }
}
