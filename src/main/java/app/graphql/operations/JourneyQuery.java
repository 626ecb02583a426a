/*
 * Builds the selection tree for the journey_v2 root field from the leaves upward: stop and colour
 * selections first, then the lineColor wrapper, then the journey fields, and finally the root with
 * its id and operatingDate arguments. Every list is a static final built once in declaration
 * order, so each must sit below everything it nests. Moving ROOT_SELECTIONS above
 * JOURNEY_SELECTIONS, for instance, would leave it holding null. The singleton's getSelections
 * hands back the finished root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.QuayCallFields;
import app.graphql.selections.ThemeVariantFields;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.JourneyStopV2Type;
import no.calvadex.lib.api.operations.type.JourneyV2Type;
import no.calvadex.lib.api.operations.type.LineColorType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class JourneyQuery {

    @org.jetbrains.annotations.NotNull
    public static final JourneyQuery INSTANCE = new JourneyQuery();

    /**
     * Each element of stops is read through the JourneyStop_v2 fragment, whose fields come from
     * QuayCallFields. __typename is selected first so the fragment can be matched.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> JOURNEY_STOP_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "__typename",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder(
                    "JourneyStop_v2",
                    kotlin.collections.CollectionsKt.listOf("JourneyStop_v2")
            ).selections(QuayCallFields.INSTANCE.getSelections()).build()
    });

    /**
     * COLOR_SELECTIONS and COLOR_FRAGMENT_SELECTIONS have identical contents; this one feeds color
     * and the other feeds textColor. Both pull theme fields from
     * ThemeVariantFields.getThemeFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "__typename",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder(
                    "Color",
                    kotlin.collections.CollectionsKt.listOf("Color")
            ).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
    });

    /**
     * Used only by textColor, so editing just one of the two colour lists makes color and
     * textColor select different fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_FRAGMENT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "__typename",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder(
                    "Color",
                    kotlin.collections.CollectionsKt.listOf("Color")
            ).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
    });

    /**
     * Both color and textColor are non-null ColorType fields, so a lineColor in a response always
     * carries both.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_FIELDS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "color",
                    new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())
            ).selections(COLOR_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "textColor",
                    new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())
            ).selections(COLOR_FRAGMENT_SELECTIONS).build()
    });

    /**
     * lineColor is the only field selected on line, and it is non-null, so the journey's line
     * yields exactly one colour pair.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> LINE_COLOR_SELECTIONS = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "lineColor",
                    new com.apollographql.apollo.api.CompiledNotNullType(LineColorType.Companion.getSchemaType())
            ).selections(COLOR_FIELDS).build()
    );

    /**
     * id is non-null, but encodedPolyline is not wrapped in CompiledNotNullType, so a journey may
     * come back without a polyline. stops is a non-null list of non-null stops and may still be
     * empty. line is non-null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> JOURNEY_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "id",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "encodedPolyline",
                    StringScalarType.Companion.getType()
            ).build(),
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "stops",
                    new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(JourneyStopV2Type.Companion.getType())))
            ).selections(JOURNEY_STOP_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "line",
                    new com.apollographql.apollo.api.CompiledNotNullType(LineType.Companion.getLineType())
            ).selections(LINE_COLOR_SELECTIONS).build()
    });

    /**
     * The root type is not wrapped in CompiledNotNullType, so the whole journey_v2 result may be
     * null and readers must allow for that. The id and operatingDate arguments use the getId3 and
     * getOperatingDate2 definitions and are bound to $id and $operatingDate.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "journey_v2",
            JourneyV2Type.Companion.getType()
    ).arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getId3()).value(new com.apollographql.apollo.api.CompiledVariable("id")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getOperatingDate2()).value(new com.apollographql.apollo.api.CompiledVariable("operatingDate")).build()
    })).selections(JOURNEY_SELECTIONS).build());

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private JourneyQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the root built at class load; every call gets the same list.
        return ROOT_SELECTIONS;
    }
}
