/*
 * Builds the selection for a route and everything beneath it, in Apollo's compiled form. A route
 * carries its id, duration, distance and a non-null list of legs. Each leg adds its own duration,
 * distance, an optional encoded polyline and transport-mode details, and those details carry a
 * colour pair resolved through ThemeVariantFields. The static block builds the lists from the
 * innermost outward, because each final list must be assigned before a later list embeds it.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LegType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RouteFields {

    /**
     * The empty private constructor reads no static list, so creating INSTANCE before the static
     * block runs is harmless; callers reach the selection through INSTANCE's getter.
     */
    public static final RouteFields INSTANCE = new RouteFields();
    private static final List<CompiledSelection> routeFields;
    private static final List<CompiledSelection> colorTypeFields;
    private static final List<CompiledSelection> textColorTypeFields;
    private static final List<CompiledSelection> colorsFields;
    private static final List<CompiledSelection> transportModeFields;
    private static final List<CompiledSelection> legFields;

    private RouteFields() {}

    static {
        // Color fragments
        colorTypeFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                .build()
        );

        // Has the same content as colorTypeFields but is built as its own list, so the textColor
        // selection can change without touching color.
        textColorTypeFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                .build()
        );

        // Both color and textColor are non-null Color values, and each has its own nested
        // selection that applies ThemeVariantFields when __typename is Color.
        colorsFields = CollectionsKt.listOf(
            new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType()))
                .selections(colorTypeFields)
                .build(),
            new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType()))
                .selections(textColorTypeFields)
                .build()
        );

        // transportMode is selected with no nested fields, while colors reaches the colour pair
        // through colorsFields.
        transportModeFields = CollectionsKt.listOf(
            new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
            new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType()))
                .selections(colorsFields)
                .build()
        );

        // encodedPolyLine is the only nullable field in a leg; duration and distance are Int! and
        // transportMode_v2 is a non-null TransportModeDetails.
        legFields = CollectionsKt.listOf(
            new CompiledField.Builder("duration", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("distance", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("transportMode_v2", new CompiledNotNullType(TransportModeDetails.Companion.getType()))
                .selections(transportModeFields)
                .build(),
            new CompiledField.Builder("encodedPolyLine", StringScalarType.Companion.getType()).build()
        );

        // legs is wrapped twice in CompiledNotNullType, once around the element type and once
        // around the CompiledListType. This gives a non-null list of non-null legs, so neither the
        // list nor any element in it is declared nullable.
        routeFields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
            new CompiledField.Builder("duration", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("distance", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("legs", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LegType.Companion.getType()))))
                .selections(legFields)
                .build()
        );
    }

    @NotNull
    public final List<CompiledSelection> getRouteFields() {
        return routeFields;
    }
}
