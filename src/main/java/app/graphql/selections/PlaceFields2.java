package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a place, embedded by LegFields for both from and to.
 */
public final class PlaceFields2 {
    @k9.l_2
    public static final app.graphql.selections.PlaceFields2 INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> coordinateFields;
    @k9.l_2
    private static final List<CompiledSelection> selections;

    private PlaceFields2() {
    }

    static {
        app.graphql.selections.PlaceFields2 instance = new app.graphql.selections.PlaceFields2();
        INSTANCE = instance;
        // This must be assigned before selections, which embeds it under location.
        coordinateFields = F_2.Q(new CompiledField.Builder("latitude", D_2.b(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("longitude", D_2.b(FloatScalarType.Companion.getFloatType())).build());
        // location selects the coordinates directly, with no __typename field or fragment, unlike
        // the nested objects in the other sets.
        selections = F_2.Q(new CompiledField.Builder("location", D_2.b(LocationType.Companion.b())).selections(instance.coordinateFields).build(), new CompiledField.Builder("name", D_2.b(StringScalarType.Companion.getType())).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
