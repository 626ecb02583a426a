package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.TripSelections;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StoredTripResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for getStoredTrip, built once and shared.
 */
public final class GetStoredTripQuery {

    @NotNull
    public static final GetStoredTripQuery instance = new GetStoredTripQuery();

    private GetStoredTripQuery() {
    }

    /**
     * Trip fields are read only under the StoredTripResult type condition, next to __typename.
     */
    @NotNull
    private static final List<H_2> storedTripFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("StoredTripResult", CollectionsKt.listOf("StoredTripResult"))
                    .g(TripSelections.INSTANCE.getTripRootFields())
                    .a()
    });

    /**
     * The single id argument is bound to the operation variable named id.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("getStoredTrip", D_2.b(StoredTripResultType.ADAPTER.getType()))
                    .b(CollectionsKt.listOf(new w_2.a_2(OperationVariables.companion.getIdVariable())
                            .b(new J_2("id"))
                            .a()))
                    .g(storedTripFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
