/*
 * Assembles the compiled selection for stopPlace_v2, queried by an id variable, which walks from a
 * nullable stop place through its quays to each quay's departures, grouped by line. Along the way
 * it reads each quay's transport mode with a color pair and each line's color pair; every color is
 * a Color object read with ThemeVariantFields after a __typename check. The static block must run
 * from leaf to root: color fragments, then color pairs, then transport mode and line, then
 * departures, quays and the root, since each list is embedded in one built after it. getSelections
 * only returns the finished root list.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.ThemeVariantFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.DeparturesByLineType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LineColorType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlaceSelections {
    public static final StopPlaceSelections INSTANCE = new StopPlaceSelections();
    /**
     * The color and textColor pair read for a line's lineColor.
     */
    private static final List<CompiledSelection> colorPairSelections;
    /**
     * Sub-selection for the transport mode's textColor field.
     */
    private static final List<CompiledSelection> colorTypeSelections;
    /**
     * Sub-selection for the transport mode's color field.
     */
    private static final List<CompiledSelection> colorTypenameSelections;
    /**
     * The color and textColor pair read for a quay's transport mode.
     */
    private static final List<CompiledSelection> colorsSelections;
    private static final List<CompiledSelection> departuresSelections;
    private static final List<CompiledSelection> lineColorTypeSelections;
    private static final List<CompiledSelection> lineColorTypenameSelections;
    /**
     * The id of each departures entry plus its line object.
     */
    private static final List<CompiledSelection> lineSelections;
    private static final List<CompiledSelection> quaysSelections;
    /**
     * The fields read for each line: id, publicCode, destinationDisplay and lineColor.
     */
    private static final List<CompiledSelection> stopPlaceLinesSelections;
    private static final List<CompiledSelection> stopPlaceSelections;
    private static final List<CompiledSelection> transportModeSelections;

    private StopPlaceSelections() {
    }

    /**
     * Each call returns the same static root list.
     */
    public final List<CompiledSelection> getSelections() {
        return stopPlaceSelections;
    }

    static {
        // A color value is read by taking __typename first and applying ThemeVariantFields only
        // when the type is Color.
        colorTypenameSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        // This list is built separately with the same two entries as colorTypenameSelections; it
        // serves textColor, while that one serves color.
        colorTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        // Both colors are required objects, and each is read through its own __typename and Color
        // fragment list.
        colorsSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorTypenameSelections).build(), new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorTypeSelections).build()});
        // transportMode has no sub-selection, so it is read as a leaf value, while colors is a
        // required object read with colorsSelections.
        transportModeSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(), new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorsSelections).build()});
        // The line colors repeat the transport-mode color structure, but each uses its own list
        // instance.
        lineColorTypenameSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        lineColorTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        // Both line colors are required; each is read through the two lists built just above.
        colorPairSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(lineColorTypenameSelections).build(), new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(lineColorTypeSelections).build()});
        // All four line fields are declared non-null, and lineColor takes its type from
        // LineColorType.Companion.getSchemaType().
        stopPlaceLinesSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("publicCode", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("destinationDisplay", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("lineColor", new CompiledNotNullType(LineColorType.Companion.getSchemaType())).selections(colorPairSelections).build()});
        // Each departures entry pairs its own id with the required line object read through
        // stopPlaceLinesSelections.
        lineSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("line", new CompiledNotNullType(LineType.Companion.getLineType())).selections(stopPlaceLinesSelections).build()});
        // For each quay, publicCode is required and description nullable, and departures is typed
        // [DeparturesByLine!]!, so a quay with no departures yields an empty list, while a null
        // entry is not allowed.
        departuresSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("publicCode", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("transportMode_v2", new CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportModeSelections).build(), new CompiledField.Builder("departures", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeparturesByLineType.Companion.getType())))).selections(lineSelections).build()});
        // A stop place yields its name and a non-null list of non-null quays, each read with
        // departuresSelections.
        quaysSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("quays", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(QuayType.Companion.getType())))).selections(departuresSelections).build()});
        StopPlaceType.Companion companion = StopPlaceType.Companion;
        // stopPlace_v2 is not wrapped in CompiledNotNullType, so the typed response allows null
        // for it; the id variable is bound through OperationVariables.Companion.getId().
        CompiledField.Builder selections = new CompiledField.Builder("stopPlace_v2", companion.getStopPlaceType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getId()).value(new CompiledVariable("id")).build())).selections(quaysSelections);
        // The root list holds exactly one element, the built stopPlace_v2 field.
        stopPlaceSelections = CollectionsKt.listOf(selections.build());
    }
}
