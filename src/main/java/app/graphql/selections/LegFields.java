package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a walking leg. DemandResponsiveTripFields2 embeds it for both pickUpWalkLeg
 * and dropOffWalkLeg, so any change affects both legs.
 */
public final class LegFields {
    @k9.l_2
    public static final app.graphql.selections.LegFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> arrivalTimeFields;
    @k9.l_2
    private static final List<CompiledSelection> departureTimeFields;
    @k9.l_2
    private static final List<CompiledSelection> fromPlaceFields;
    @k9.l_2
    private static final List<CompiledSelection> selections;
    @k9.l_2
    private static final List<CompiledSelection> toPlaceFields;

    private LegFields() {
    }

    static {
        app.graphql.selections.LegFields instance = new app.graphql.selections.LegFields();
        INSTANCE = instance;
        // All four nested lists must be assigned before selections is built below, because it
        // reads them. from and to each get their own list even though the contents match.
        fromPlaceFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Place", F_2.l("DemandResponsiveTransport_Place")).selections(app.graphql.selections.PlaceFields2.INSTANCE.getSelections()).build());
        toPlaceFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Place", F_2.l("DemandResponsiveTransport_Place")).selections(app.graphql.selections.PlaceFields2.INSTANCE.getSelections()).build());
        // departureTimeFields and arrivalTimeFields select identical TimestampFields content under
        // a DemandResponsiveTransport_Time fragment.
        departureTimeFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", F_2.l("DemandResponsiveTransport_Time")).selections(app.graphql.selections.TimestampFields.instance.getFields()).build());
        arrivalTimeFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", F_2.l("DemandResponsiveTransport_Time")).selections(app.graphql.selections.TimestampFields.instance.getFields()).build());
        // Every field here is passed through D_2.b. path is selected as a plain string with no
        // nested selection.
        selections = F_2.Q(new CompiledField.Builder("duration", D_2.b(IntType.Companion.getType())).build(), new CompiledField.Builder("from", D_2.b(DemandResponsiveTransportPlaceType.Companion.b())).selections(instance.fromPlaceFields).build(), new CompiledField.Builder("to", D_2.b(DemandResponsiveTransportPlaceType.Companion.b())).selections(instance.toPlaceFields).build(), new CompiledField.Builder("departureTime", D_2.b(DemandResponsiveTransportTimeType.Companion.b())).selections(instance.departureTimeFields).build(), new CompiledField.Builder("arrivalTime", D_2.b(DemandResponsiveTransportTimeType.Companion.b())).selections(instance.arrivalTimeFields).build(), new CompiledField.Builder("path", D_2.b(StringScalarType.Companion.getType())).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
