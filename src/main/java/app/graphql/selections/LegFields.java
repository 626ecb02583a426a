/*
 * Builds one leg's selection: a required duration, required from and to places, required departure
 * and arrival times, and a path string. Each nested object reads __typename plus an inline
 * fragment; places draw their fields from DrtLocationFragmentSelections and times from
 * TimestampFields. The four child lists are assigned first and the top-level list last, since it
 * reads them back through the instance reference.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection set for a walking leg. DemandResponsiveTransportTripSelections embeds it for both pickUpWalkLeg
 * and dropOffWalkLeg, so any change affects both legs.
 */
public final class LegFields {
    /**
     * The only object of this class. DemandResponsiveTransportTripSelections reads it to embed the
     * leg selection.
     */
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.LegFields INSTANCE;
    /**
     * Child list for arrivalTime: __typename plus the DemandResponsiveTransport_Time fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> arrivalTimeFields;
    /**
     * Child list for departureTime, the same shape as arrivalTimeFields but a separate list.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> departureTimeFields;
    /**
     * Child list for from: __typename plus the DemandResponsiveTransport_Place fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> fromPlaceFields;
    /**
     * Top-level leg selection, built after the four child lists it embeds.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    /**
     * Child list for to, identical in shape to fromPlaceFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> toPlaceFields;

    /**
     * Private so INSTANCE remains the single object.
     */
    private LegFields() {
    }

    static {
        // The four child lists below are read back through this reference when selections is
        // built; moving that build earlier would embed null lists.
        app.graphql.selections.LegFields instance = new app.graphql.selections.LegFields();
        INSTANCE = instance;
        // The first access to DrtLocationFragmentSelections.INSTANCE initializes that class, so
        // its location fields are ready here.
        fromPlaceFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(app.graphql.selections.DrtLocationFragmentSelections.INSTANCE.getSelections()).build());
        // A separate copy of fromPlaceFields. Both copies embed the same
        // DrtLocationFragmentSelections list, so a change there reaches both places.
        toPlaceFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Place", CollectionsKt.listOf("DemandResponsiveTransport_Place")).selections(app.graphql.selections.DrtLocationFragmentSelections.INSTANCE.getSelections()).build());
        // Time fields come from TimestampFields through its lowercase instance field and
        // getFields, not INSTANCE and getSelections.
        departureTimeFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(app.graphql.selections.TimestampFields.instance.getFields()).build());
        // Duplicates departureTimeFields as a separate list object with the same TimestampFields
        // content.
        arrivalTimeFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(app.graphql.selections.TimestampFields.instance.getFields()).build());
        // Every field here is passed through CompiledNotNullType. path is selected as a plain string with no
        // nested selection.
        selections = CollectionsKt.listOf(new CompiledField.Builder("duration", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("from", new CompiledNotNullType(DemandResponsiveTransportPlaceType.Companion.getType())).selections(instance.fromPlaceFields).build(), new CompiledField.Builder("to", new CompiledNotNullType(DemandResponsiveTransportPlaceType.Companion.getType())).selections(instance.toPlaceFields).build(), new CompiledField.Builder("departureTime", new CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(instance.departureTimeFields).build(), new CompiledField.Builder("arrivalTime", new CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(instance.arrivalTimeFields).build(), new CompiledField.Builder("path", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
    }

    /**
     * Returns the single shared list, so both walking legs embed the same object.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
