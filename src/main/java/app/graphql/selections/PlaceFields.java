/*
 * Selects a place through a fragment on IPlace_v2, which applies to Place_v2 and StopPlace_v2
 * objects, plus its transport modes with their text and background colors. Leaf lists are assigned
 * first and fields last, because each builder stores the inner list reference it is given at that
 * moment. The tree matches the LineFields one without its zones and situations.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for a place together with its transport modes and their colors.
public final class PlaceFields {
    /**
     * Assigned before the static block; the empty constructor does not read the lists.
     */
    public static final PlaceFields instance = new PlaceFields();

    private static final List<CompiledSelection> colorTypeFields;
    private static final List<CompiledSelection> colorsTypeFields;
    private static final List<CompiledSelection> colorsFields;
    private static final List<CompiledSelection> transportFields;
    private static final List<CompiledSelection> fields;

    static {
        // __typename is read so that the Color fragment's ThemeVariantFields selections apply only
        // to objects whose runtime type is Color.
        colorTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
        });

        // Identical to colorTypeFields; used for textColor.
        colorsTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
        });

        // color and textColor are both required.
        colorsFields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorTypeFields).build(),
                new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorsTypeFields).build()
        });

        // transportMode is an enum and needs no sub-selection; colors is an object and takes
        // colorsFields.
        transportFields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorsFields).build()
        });

        // transportModes_v2 reads as [TransportModeDetails!]!, so neither the list nor any entry
        // may be null, though the list may be empty. __typename comes first so the IPlace_v2
        // fragment can be matched.
        fields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("IPlace_v2", CollectionsKt.listOf(new String[] {"Place_v2", "StopPlace_v2"}))
                        .selections(PlaceSelections.INSTANCE.getFields())
                        .build(),
                new CompiledField.Builder(
                        "transportModes_v2",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransportModeDetails.Companion.getType())))
                ).selections(transportFields).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the same shared list instance to every caller.
        return fields;
    }

    private PlaceFields() {}
}
